/*
 * Selects the tapped tournament in the single list activity by handing the row's item to
 * selectTournament.
 */
package com.telbeza.tournament;

import android.view.View;
import android.widget.AdapterView;

/* package */ class SingleListItemClickListener implements AdapterView.OnItemClickListener {

    final TournamentSingleListActivity activity;

    /* package */ SingleListItemClickListener(final TournamentSingleListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Object item = parent.getItemAtPosition(position);

        // Only rows whose class is exactly TournamentSummary are handled; any other item,
        // including a subclass, is ignored.
        if (item.getClass() == TournamentSummary.class) {
            activity.selectTournament((TournamentSummary)item);
        }
    }
}
