/*
 * Click listener that opens PlayerHead2HeadActivity for the profile activity's player. It reads
 * the player at click time and passes it under the "player" extra.
 */
package com.telbeza.player;

import android.content.Intent;
import android.view.View;

class PlayerHead2HeadClickListener implements View.OnClickListener {
    final PlayerProfileActivity activity;

    PlayerHead2HeadClickListener(PlayerProfileActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent(PlayerProfileActivity.instance, PlayerHead2HeadActivity.class);
        intent.putExtra("player", this.activity.player);
        this.activity.startActivity(intent);
    }
}
