/*
 * Handles taps on the category top list. A team entry with several players opens
 * TeamPlayersActivity, an entry with a single player is passed to activity.openPlayer, and
 * anything else is ignored.
 */
package com.telbeza.ranking;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.telbeza.player.Player;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.player.TeamPlayersActivity;

class RankingCategoryTopClickListener implements AdapterView.OnItemClickListener
{
	final RankingCategoryTopActivity activity;

	RankingCategoryTopClickListener(RankingCategoryTopActivity rankingCategoryTopActivity)
	{
		activity = rankingCategoryTopActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		Object item = parent.getItemAtPosition(position);
		// A null item, such as the loading footer that was added without data, ends the tap here.
		if(item == null)
		{
			return;
		}
		if(item.getClass() == PlayerRankingEntry.class)
		{
			PlayerRankingEntry teamRankingEntry = (PlayerRankingEntry) item;
			// Entries whose player list is null or empty start nothing.
			if(teamRankingEntry.getPlayers() != null)
			{
				if(teamRankingEntry.getPlayers().size() > 1)
				{
					Intent intent = new Intent(RankingCategoryTopActivity.instance, TeamPlayersActivity.class);
					intent.putExtra("team", teamRankingEntry);
					intent.putExtra("ranking", activity.ranking);
					intent.putExtra("rankingCategory", activity.rankingCategory);
					activity.startActivity(intent);
				}
				else if(teamRankingEntry.getPlayers().size() == 1)
				{
					// The single player is cast from the entry's untyped list.
					Player player = (Player) teamRankingEntry.getPlayers().get(0);
					activity.openPlayer(player, null, activity.rankingCategory);
				}
			}
		}
	}
}
