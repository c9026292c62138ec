/*
 * Deletes a match comment on the server in the background while a progress dialog is shown over
 * TournamentParentActivity.current. On success, it reopens the activity's match with the same
 * tournament and event info and then finishes the current screen. On failure, it shows an alert
 * with the server's message. A null comment gives a null result, so only the dialog is dismissed.
 */
package com.telbeza.match;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telbeza.common.ApiResult;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;

class SaveMatchTask2 extends AsyncTask<MatchComment, Void, ApiResult> {
	final 	TeamMatchActivity activity;
	private MatchComment	matchToSave;
	private ProgressDialog	progressDialog;
	
	SaveMatchTask2(TeamMatchActivity activity,SaveMatchClickListener listener) { 
		this.activity = activity;
	}
	
	@Override
	protected ApiResult doInBackground(MatchComment... params) {
		matchToSave = params[0];
		ApiResult result = null;
		if ( matchToSave != null ) { 
			// This task removes the comment on the server, and on success reopens the match
			// and closes the screen.
			result = matchToSave.deleteComment();
		}
		return result;
	}

	protected void onPostExecute(ApiResult result) {
		// The dialog opened in onPreExecute is dismissed for every outcome, before the result is
		// checked.
		progressDialog.dismiss();
		if ( result != null ) {
			if ( result.isSuccess() ) { 
				// The match is reopened before this screen finishes.
				activity.openMatch(activity.match.getTournament(),activity.match,activity.match.getEventInfo());
				activity.finish();
			} else { 
				// The alert is built on TournamentParentActivity.current, the same context as the
				// progress dialog.
				android.support.v7.app.AlertDialog.Builder b = new android.support.v7.app.AlertDialog.Builder(TournamentParentActivity.current);
				b.setTitle(TournamentParentActivity.current.getString(R.string.failed));
				b.setMessage(result.getMessage());
				b.setNegativeButton(TournamentParentActivity.current.getString(R.string.ok), null);
				b.show();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(TournamentParentActivity.current,TournamentParentActivity.current.getString(R.string.pleasewait),String.format("%s...",TournamentParentActivity.current.getString(R.string.saving)));
	}

}
