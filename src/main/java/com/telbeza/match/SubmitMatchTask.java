/*
 * Saves a match comment on the server in the background while a progress dialog is shown over
 * TournamentParentActivity.current. Any non-null result, success or failure, is passed with the
 * comment to the activity's handleCommentResult. A null comment yields no result, and the task
 * only closes the dialog.
 */
package com.telbeza.match;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.telbeza.common.ApiResult;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;

class SubmitMatchTask extends AsyncTask<MatchComment, Void, ApiResult> {
	final 	TeamMatchActivity activity;
	private MatchComment	matchToSubmit;
	private ProgressDialog	progressDialog;
	
	SubmitMatchTask(TeamMatchActivity activity,SaveMatchClickListener listener) { 
		this.activity = activity;
	}
	
	@Override
	protected ApiResult doInBackground(MatchComment... params) {
		matchToSubmit = params[0];
		ApiResult result = null;
		if ( matchToSubmit != null ) { 
			result = matchToSubmit.saveComment();
		}
		return result;
	}

	protected void onPostExecute(ApiResult result) {
		// The dialog is dismissed before the result check, so it closes even when nothing was
		// submitted.
		progressDialog.dismiss();
		if ( result != null ) {
			activity.handleCommentResult(matchToSubmit,result);
		}
	}

	@Override
	protected void onPreExecute() {
		progressDialog = ProgressDialog.show(TournamentParentActivity.current,TournamentParentActivity.current.getString(R.string.pleasewait),TournamentParentActivity.current.getString(R.string.save));
	}

}
