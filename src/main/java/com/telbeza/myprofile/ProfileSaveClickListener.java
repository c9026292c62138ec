/*
 * On a click, copies the logged-in user's names, member id and organization person code into a new
 * Player and opens it through the activity's openPlayer.
 */
package com.telbeza.myprofile;

import android.view.View;

import com.telbeza.player.Player;

class ProfileSaveClickListener implements View.OnClickListener {

    final MyInfoActivity_New activity;

    ProfileSaveClickListener(MyInfoActivity_New activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Player player = new Player();
        player.setFirstName(activity.app.getLoginUser().getFirstName());
        player.setMiddleName(activity.app.getLoginUser().getMiddleName());
        player.setLastName(activity.app.getLoginUser().getLastName());
        // Needs a logged-in user with an organization person; otherwise this line throws a
        // NullPointerException.
        player.setPlayerCode(activity.app.getLoginUser().getOrganizationPerson().getCode());
        player.setMemberId(activity.app.getLoginUser().getMemberId());

        activity.openPlayer(player);
    }
}
