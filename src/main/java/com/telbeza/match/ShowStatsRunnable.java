/*
 * Updates the statistics screen after loading. It checks whether the loaded statistics hold
 * anything to show. If not, it hides the stats layout and reveals the no-results text; if so, it
 * shows and renders the stats and selects the set totals button. In both cases it dismisses the
 * progress dialog.
 */
package com.telbeza.match;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

class ShowStatsRunnable implements Runnable {
    final MatchStatisticsActivity activity;

    ShowStatsRunnable(MatchStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // The statistics were loaded by loadStatistics, which posts this runnable.
        boolean hasData = false;
        // With a positive sort order, any set counts as data; otherwise the first set, cast to
        // SetScore, must also contain at least one game.
        if ( ApplicationController.getSettings().getSortOrder() > 0 ) {
            if ( activity.statistics.getSets().size() != 0 ) {
                hasData = true;
            }
        } else if ( activity.statistics.getSets().size() != 0 ) {
            if ( activity.statistics.getSets().size() > 0
                    && ((SetScore) activity.statistics.getSets().get(0)).getGames().size() != 0 ) {
                hasData = true;
            }
        }

        if ( !hasData ) {
            ( ( LinearLayout ) activity.matchActivity.findViewById(R.id.stats)).setVisibility(View.GONE);
            ( ( TextView ) activity.matchActivity.findViewById(R.id.noresults)).setVisibility(View.VISIBLE);
        } else {
            ( ( LinearLayout ) activity.matchActivity.findViewById(R.id.stats)).setVisibility(View.VISIBLE);
            // data was retrieved.

            activity.showStatistics();

            // Passing setTotals to setClicked makes the totals view the first selection after
            // loading.
            RadioButton setTotals = (RadioButton) activity.matchActivity.findViewById(R.id.setTotals);
            activity.setClicked(setTotals);
        }

        // The null check covers a run for which no dialog was created.
        if ( activity.progressDialog != null ) {
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }
}
