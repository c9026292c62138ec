package com.telbeza.ranking;

import com.telbeza.sportapp.EndlessScrollListener;

class RankingCategoryTopScrollListener extends EndlessScrollListener
{

	final RankingCategoryTopActivity activity;

	RankingCategoryTopScrollListener(RankingCategoryTopActivity rankingCategoryTopActivity)
	{
		activity = rankingCategoryTopActivity;
	}

	@Override
	public void onLoadMore(int page, int totalItemsCount) 
	{
		// Triggered only when new data needs to be appended to the list
		activity.page += 1;
		new RankingCategoryTopLoader(activity, activity.rankingCategory, null).execute(new Integer[] { activity.page });
	}
}
