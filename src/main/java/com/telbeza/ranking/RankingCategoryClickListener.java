/*
 * Opens RankingCategoryTopActivity for a tapped category row and passes the current ranking and
 * the category as intent extras.
 */
package com.telbeza.ranking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RankingCategoryClickListener implements AdapterView.OnItemClickListener
{
	final RankingCategoryActivity activity;

	RankingCategoryClickListener(RankingCategoryActivity rankingCategoryActivity)
	{
		activity = rankingCategoryActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		//Start the activity with the RankingCategoryTop
		Object item = parent.getItemAtPosition(position);
		// Rows of any other class are ignored and start nothing.
		if(item.getClass() == RankingCategory.class)
		{
			// The context is the static instance rather than the stored activity, so it is
			// whichever RankingCategoryActivity was created last.
			Intent intent = new Intent(RankingCategoryActivity.instance, RankingCategoryTopActivity.class);
			intent.putExtra("ranking", activity.ranking);
			intent.putExtra("rankingCategory", (RankingCategory) item);
			activity.startActivity(intent);
		}
	}
}
