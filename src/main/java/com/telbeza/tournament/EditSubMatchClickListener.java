/*
 * Opens the match editor for the sub-match a fragment shows, first refusing with a long toast when
 * the app version is not supported. Otherwise it passes the sub-match, the tournament and the
 * caller name to MatchEditActivity and closes the host activity.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.telbeza.match.MatchEditActivity;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;

class EditSubMatchClickListener implements View.OnClickListener {
	final SubmatchPlayersFragment fragment;
	
	EditSubMatchClickListener(SubmatchPlayersFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (!TournamentSubmatchPlayersActivity.instance.app.isVersionSupported())
		{
			TournamentSubmatchPlayersActivity.instance.showToast(String.format(TournamentSubmatchPlayersActivity.instance.getString(R.string.minVersionRequiredForEdit), "" + ApplicationController.getSettings().getDisplayMode()), Toast.LENGTH_LONG);
			return;
		}
		
		// Nothing happens unless the sub-match, its parent match and the tournament are all
		// present.
		if (this.fragment.subMatch != null && this.fragment.subMatch.getMatch() != null && this.fragment.tournament != null) {
			Intent intent = new Intent(TournamentSubmatchPlayersActivity.instance, MatchEditActivity.class);

			intent.putExtra("subMatch", this.fragment.subMatch);
			intent.putExtra("tournament", this.fragment.tournament);
			intent.putExtra("activityName", "TournamentSubmatchPlayersActivity");
			
			this.fragment.startActivity(intent, null);
			this.fragment.activity.finish();
		}
	}
}
