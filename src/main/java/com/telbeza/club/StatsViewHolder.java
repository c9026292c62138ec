/*
 * Caches a row's title and each pie graph with its inner and bottom labels;
 * MatchTypeStats.createView stores it as the row tag.
 */
package com.telbeza.club;

import android.widget.TextView;

import com.echo.holographlibrary.PieGraph;

class StatsViewHolder
{
		TextView title;
		PieGraph winsGraph;
		TextView winsInnerLabel;
		TextView winsBottomLabel;
		PieGraph setsGraph;
		TextView setsInnerLabel;
		TextView setsBottomLabel;
		PieGraph gamesGraph;
		TextView gamesInnerLabel;
		TextView gamesBottomLabel;
}
