/*
 * Caches the labels and three pie graphs of a head-to-head row so they need not be looked up
 * again; it holds no logic.
 */
package com.telbeza.player;

import android.widget.TextView;

import com.echo.holographlibrary.PieGraph;

class HeadToHeadViewHolder {
	TextView matchesLabel;
	TextView winsBottomLabel;
	TextView winsInnerLabel;
	TextView secondLabel;
	TextView numLossesLabel;
	TextView numWinsLabel;
	TextView secondSubLabel;

	PieGraph winsPieGraph;
	TextView thirdLabel;
	PieGraph secondPieGraph;
	TextView thirdSubLabel;
	PieGraph thirdPieGraph;
}
