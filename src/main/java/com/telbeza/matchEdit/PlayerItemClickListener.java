/*
 * Handles a tap on a player in the search results. It checks whether the player is already on the
 * roster of this club team's side in the match, then shows either an information dialog or a
 * yes/no dialog. The yes button starts the add through ConfirmAddPlayerListener.
 */
package com.telbeza.matchEdit;

import android.annotation.TargetApi;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;
import com.telbeza.tennisTE.R;

class PlayerItemClickListener implements AdapterView.OnItemClickListener {
    final SelectPlayerFragment activity;
    PlayerItemClickListener(SelectPlayerFragment activity) {
        this.activity = activity;
    }
    @Override
    @TargetApi(11)
    public void onItemClick(AdapterView arg0, View view, int arg2, long arg3) {
        final Object obj = arg0.getItemAtPosition(arg2);
        // Only rows whose class is exactly Player open a dialog; null or other rows do nothing.
        if (obj != null && obj.getClass() == Player.class) {
            final Player player = (Player)obj;

            AlertDialog.Builder builder = new AlertDialog.Builder(activity.activity);
            boolean status = false ;
            // Without a sub-match, its match or a tournament, or with a club team matching neither
            // side, status stays false and the add dialog is shown.
            if (activity.subMatch != null && activity.subMatch.getMatch() != null && activity.tournament != null) {
                // check the roster of the side this team plays on, swapped when home/away is reversed
                if (activity.clubTeam.getTeamId() == activity.subMatch.getMatch().getClubTeam1().getTeamId()) {
                    if (activity.subMatch.getMatch().isReverseHomeAway()) {
                        // contains relies on Player's equals to decide whether the player is
                        // already listed.
                        status = activity.subMatch.getMatch().getClubTeam2().getPlayers().contains(player);
                    } else
                        status = activity.subMatch.getMatch().getClubTeam1().getPlayers().contains(player);
                }else if (activity.clubTeam.getTeamId() == activity.subMatch.getMatch().getClubTeam2().getTeamId()) {
                    if (activity.subMatch.getMatch().isReverseHomeAway()) {
                        status = activity.subMatch.getMatch().getClubTeam1().getPlayers().contains(player);
                    } else
                        status = activity.subMatch.getMatch().getClubTeam2().getPlayers().contains(player);
                }
            }

            // An existing player gets only an OK button, so nothing is added; in the other branch
            // yes runs ConfirmAddPlayerListener and no just closes.
            if (status) {
                builder.setTitle(activity.activity.getString(R.string.add));
                // Both messages put the player's display name, then the club team's name, into the
                // format string.
                builder.setMessage(String.format(activity.activity.getString(R.string.addXalreadyInTeamX), player.getDisplayName(), activity.clubTeam.getName()));
                builder.setNegativeButton(activity.activity.getString(R.string.ok), null);
            } else {
                builder.setTitle(activity.activity.getString(R.string.add));
                builder.setMessage(String.format(activity.activity.getString(R.string.addXtoX), player.getDisplayName(), activity.clubTeam.getName()));
                builder.setPositiveButton(activity.activity.getString(R.string.yes), new ConfirmAddPlayerListener(this, player));
                builder.setNegativeButton(activity.activity.getString(R.string.no), null);
            }
            builder.show();
        }
    }
}
