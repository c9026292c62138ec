package com.telbeza.myprofile;

import android.view.View;

import com.telbeza.player.Player;

/**
 * Builds a Player from the session's profile and opens it.
 */
class ProfileSaveClickListener implements View.OnClickListener {

    final MyInfoActivity_New activity;

    ProfileSaveClickListener(MyInfoActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Player player = new Player();
        player.setFirstName(activity.session.getTitle().getFirstName());
        player.setMiddleName(activity.session.getTitle().getMiddleName());
        player.setLastName(activity.session.getTitle().getLastName());
        // Needs an organization person on the session's profile, otherwise this call fails.
        player.setPlayerCode(activity.session.getTitle().getOrganizationPerson().getPlayerCode());
        player.setMemberId(activity.session.getTitle().getMemberId());

        activity.openPlayer(player);
    }
}
