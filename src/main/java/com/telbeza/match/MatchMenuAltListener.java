/*
 * Popup menu handler for team 2: item 201 asks the activity to add a player to team 2, and item
 * 101 opens a club team through the static MatchEditActivity.currentActivity. Every path returns
 * false, and other item ids are ignored.
 */
package com.telbeza.match;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class MatchMenuAltListener implements PopupMenu.OnMenuItemClickListener {
    final MatchEditActivity activity;

    MatchMenuAltListener(MatchEditActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch(menuItem.getItemId()) {
            case 201: {
                this.activity.addPlayerToTeam2();
                break;
            }
            case 101: {
                try {
                    // When the match has home and away reversed, club team 1 is opened instead of
                    // club team 2; openClubTeam always gets a null third argument. An exception
                    // here is only printed, and the user sees no message.
                    if(MatchEditActivity.currentActivity.subMatch.getMatch().isReverseHomeAway()) {
                        MatchEditActivity.currentActivity.openClubTeam(MatchEditActivity.currentActivity.tournament, MatchEditActivity.currentActivity.subMatch.getMatch().getClubTeam1(), null);
                        return false;
                    }
                    MatchEditActivity.currentActivity.openClubTeam(MatchEditActivity.currentActivity.tournament, MatchEditActivity.currentActivity.subMatch.getMatch().getClubTeam2(), null);
                    return false;
                }
                catch(Exception exception) {
                    exception.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }
}
