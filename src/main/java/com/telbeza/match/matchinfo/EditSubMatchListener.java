/*
 * Click handler for the edit button of a team match. When the app version is supported, it picks a
 * sub-match and opens the player screen for it, passing the tournament; otherwise it shows a
 * toast.
 */
package com.telbeza.match.matchinfo;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.match.SubMatch;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSubmatchPlayersActivity;

import java.io.Serializable;
import java.util.ArrayList;

class EditSubMatchListener implements View.OnClickListener {
    final TeamMatchInfoFragment fragment;

    @Override
    public void onClick(View v) {
        // The display mode from the settings is put into the version-required message as a string.
        if (!((ApplicationController) ApplicationController.getAppContext()).isVersionSupported()) {
            ((parentActivity) fragment.activity).showToast(String.format(fragment.activity.getString(R.string.minVersionRequiredForEdit), "" + ApplicationController.getSettings().getDisplayMode()), 1);
        } else {
            // The first sub-match with a winner of zero or less is opened and the method returns;
            // with winners 1, 0 and 2, the second one is chosen.
            for (SubMatch match : (ArrayList<SubMatch>) fragment.match.getSubMatches()) {
                if (match.getWinner() <= 0) {
                    // Links the sub-match back to its parent team match before it goes into the
                    // intent.
                    if (match.getMatch() == null) {
                        match.setMatch(fragment.match);
                    }

                    if (fragment.tournament != null) {
                        Intent intent = new Intent(fragment.activity, TournamentSubmatchPlayersActivity.class);
                        intent.putExtra("tournament", fragment.tournament);
                        intent.putExtra("subMatch", match);
                        fragment.startActivity(intent, null);
                        return;
                    } else {
                        // With no tournament the loop moves on to the next undecided sub-match and
                        // can end in the fallback below.
                        Log.e("TeamMatchInfoFragment", "TeamMatchInfoFragment :: Cannot go 2 matchedit, tournament is null");
                    }
                }
            }

            // Fallback when nothing was opened above: the first sub-match is opened, but only when
            // the list is not empty.
            if (fragment.match.getSubMatches().size() > 0) {
                Intent intent = new Intent(fragment.activity, TournamentSubmatchPlayersActivity.class);
                intent.putExtra("tournament", fragment.tournament);
                intent.putExtra("subMatch", (Serializable) fragment.match.getSubMatches().get(0));
                fragment.startActivity(intent, null);
            }
        }
    }
    EditSubMatchListener(TeamMatchInfoFragment fragment) {
        this.fragment = fragment;

    }
}
