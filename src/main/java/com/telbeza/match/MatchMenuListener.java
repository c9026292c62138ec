/*
 * Popup menu handler mirroring MatchMenuAltListener for team 1: item 201 adds a player to team 1,
 * and item 101 opens club team 1, or club team 2 when home and away are reversed. The click is
 * never reported as consumed, because every path, including unknown ids, returns false.
 */
package com.telbeza.match;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.telbeza.tennisTE.R;

class MatchMenuListener implements PopupMenu.OnMenuItemClickListener {
    final MatchEditActivity activity;

    MatchMenuListener(MatchEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch(menuItem.getItemId()) {
            case 201: {
                this.activity.addPlayerToTeam1();
                break;
            }
            case 101: {
                try {
                    // The club team is opened through the static currentActivity, not the activity
                    // held by this listener.
                    if(MatchEditActivity.currentActivity.subMatch.getMatch().isReverseHomeAway()) {
                        MatchEditActivity.currentActivity.openClubTeam(MatchEditActivity.currentActivity.tournament, MatchEditActivity.currentActivity.subMatch.getMatch().getClubTeam2(), null);
                        return false;
                    }
                    MatchEditActivity.currentActivity.openClubTeam(MatchEditActivity.currentActivity.tournament, MatchEditActivity.currentActivity.subMatch.getMatch().getClubTeam1(), null);
                    return false;
                }
                catch(Exception exception) {
                    // A failure shows the generalError string as a toast, where the alternate menu
                    // only prints the stack trace.
                    exception.printStackTrace();
                    this.activity.showToast(MatchEditActivity.currentActivity.getString(R.string.generalError));
                    return false;
                }
            }
            default: {
                return false;
            }
        }
        return false;
    }
}
