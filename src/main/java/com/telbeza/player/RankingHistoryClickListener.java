/*
 * Item-click listener for the ranking history list; clicks do nothing, and the activity passed in
 * is not kept.
 */
package com.telbeza.player;

import android.view.View;
import android.widget.AdapterView;

class RankingHistoryClickListener implements AdapterView.OnItemClickListener {
    RankingHistoryClickListener(PlayerRankingHistoryActivity playerRankingHistoryActivity) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
