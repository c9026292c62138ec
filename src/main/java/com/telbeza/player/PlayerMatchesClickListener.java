/*
 * Click listener that opens PlayerProfileMatchesActivity for the profile activity's player. It
 * reads the player at click time and passes it under the "player" extra.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;

class PlayerMatchesClickListener implements View.OnClickListener {
    final PlayerProfileActivity activity;

    PlayerMatchesClickListener(PlayerProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(PlayerProfileActivity.instance, PlayerProfileMatchesActivity.class);
        intent.putExtra("player", this.activity.player);
        this.activity.startActivity(intent);
    }
}
