/*
 * Click handler on MyInfoActivity that builds a Player from the shown profile's name parts, person
 * code and member id, and opens that player through the activity.
 */
package com.telbeza.myprofile;

import android.view.View;

import com.telbeza.player.Player;

class ProfileSaveListener implements View.OnClickListener {
    final MyInfoActivity activity;

    ProfileSaveListener(MyInfoActivity myInfoActivity) {
        this.activity = myInfoActivity;
    }

    public void onClick(View view) {
        Player player = new Player();
        player.setFirstName(this.activity.playerProfile.getFirstName());
        player.setMiddleName(this.activity.playerProfile.getMiddleName());
        player.setLastName(this.activity.playerProfile.getLastName());
        // The profile's organization person code serves as the player code.
        player.setPlayerCode(this.activity.playerProfile.getOrganizationPersonCode());
        player.setMemberId(this.activity.playerProfile.getMemberId());
        this.activity.openPlayer(player);
    }
}
