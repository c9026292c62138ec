/*
 * Routes a tapped row to the next screen. A Ranking opens its category list, and a RankingCategory
 * opens its top list directly, together with the ranking it belongs to.
 */
package com.telbeza.ranking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RankingsClickListener implements AdapterView.OnItemClickListener
{
	final RankingsActivity activity;

	RankingsClickListener(RankingsActivity rankingsActivity)
	{
		activity = rankingsActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		Object item = parent.getItemAtPosition(position);
		Intent intent = null;
		// Classes are compared exactly, so a subclass matches neither branch, leaves intent null
		// and starts nothing.
		if(item.getClass() == Ranking.class)
		{
			intent = new Intent(RankingsActivity.instance, RankingCategoryActivity.class);
			intent.putExtra("ranking", (Ranking) item);
		}
		else if(item.getClass() == RankingCategory.class)
		{
			RankingCategory rankingCategory = (RankingCategory)item;
			intent = new Intent(RankingsActivity.instance, RankingCategoryTopActivity.class);
			intent.putExtra("ranking", rankingCategory.getRanking());
			intent.putExtra("rankingCategory", rankingCategory);
		}
		if(intent != null)
		{
			activity.startActivity(intent);
		}
	}
}
