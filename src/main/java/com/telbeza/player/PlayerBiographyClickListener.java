/*
 * Click listener that opens PlayerBiographyActivity for the profile activity's player. It reads
 * the player at click time and passes it under the "player" extra.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;

class PlayerBiographyClickListener implements View.OnClickListener {
    final PlayerProfileActivity activity;

    PlayerBiographyClickListener(PlayerProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(PlayerProfileActivity.instance, PlayerBiographyActivity.class);
        intent.putExtra("player", this.activity.player);
        this.activity.startActivity(intent);
    }
}
