package com.telbeza.ranking;

import android.widget.TextView;

//VIew holder for the RankHistoryItem
class RankHistoryViewHolder
{
	/**
	 * Caches the row's text views so that recycled rows skip findViewById.
	 */
	TextView yearNrView;
	TextView weekNrView;
	TextView rankView;
	TextView pointsView;
}
