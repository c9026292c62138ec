/*
 * Yes-button handler of the add-player dialog. It starts AddPlayerTask when the chosen player has
 * a non-zero id or a player code; otherwise it shows a general error toast and logs the case.
 */
package com.telbeza.matchEdit;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import com.telbeza.player.Player;
import com.telbeza.tennisTE.R;

class ConfirmAddPlayerListener implements DialogInterface.OnClickListener {
    final PlayerItemClickListener parent;
    final Player player;
    ConfirmAddPlayerListener(PlayerItemClickListener parent, Player player) {
        this.parent = parent;
        this.player = player;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Either identifier is enough, so an id of 0 with a non-empty code still goes ahead.
        if (player.getXtpId() != 0 || !TextUtils.isEmpty(player.getPlayerCode())) {
            // Same order that AddPlayerTask reads: player id, player code, then the selected club
            // team's id, all as strings.
            new AddPlayerTask(parent.activity).execute(new String[]{""+player.getXtpId(), player.getPlayerCode(), ""+parent.activity.clubTeam.getTeamId()});
        } else {
            parent.activity.activity.postToast(parent.activity.activity.getString(R.string.generalError));
            Log.e(AddPlayerActivity.TAG, "no or invalid player selected");
        }
    }
}
