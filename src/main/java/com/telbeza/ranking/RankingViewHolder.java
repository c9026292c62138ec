/*
 * Caches the name, year-week and rank TextViews of a ranking row.
 */
package com.telbeza.ranking;

import android.widget.TextView;

//Contains a ranking
class RankingViewHolder
{
	TextView nameView;
	TextView yearWeekView;
	TextView currentRankView;
}
