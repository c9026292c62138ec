package com.telbeza.match;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.app.AlertDialog;

import app.match.MatchRecord;
import app.match.SubMatch;
import com.telbeza.common.SyncClient;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSubmatchPlayersActivity;

/**
 * Saves one submatch off the UI thread, then updates the parent match on success or shows the
 * result text in a dialog on failure.
 */
class SaveMatchTask extends AsyncTask<SubMatch, String, MatchRecord> {

    final MatchEditActivity activity;

    // task data class member
    private SubMatch savedMatch;

    SaveMatchTask(MatchEditActivity activity, PageChangeKeyboardHider savePageListener) {
        this.activity = activity;
    }

    @Override
    protected MatchRecord doInBackground(SubMatch... match) {

        // Kept in a field so onPostExecute can update and forward the same submatch after the save
        // returns.
        savedMatch = match[0];

        SubMatch subMatch = savedMatch;

        return SubMatch.save(subMatch, MatchEditActivity.currentActivity);
    }

    @Override
    protected void onPostExecute(MatchRecord record) {

        // close progress dialog box
        activity.progressDialog.dismiss();

        // A null record skips both branches and goes straight to markInvalidFields.
        if (record != null) {

            if (record.isValid()) {

                TeamMatch match = savedMatch.getMatch();

                // set winner at subMatch level and replace previous match
                savedMatch.setWinner(record.getParsedWinner());
                // The winner is set on the submatch before it replaces the old one, so the parent
                // match holds the updated copy.
                match.replaceSubMatch(savedMatch);

                // update score and edit access
                match.setTeam1Sets(record.getTeam1Score());
                match.setTeam2Sets(record.getTeam2Score());
                match.setUserHasEditAccess(record.isEditAccessGranted());

                // clear match cache on SyncClient
                SyncClient syncClient = new SyncClient("");
                // Clears the cache so later reads fetch the saved scores instead of stale ones.
                syncClient.clearCache();

                if (MatchEditActivity.currentActivity.activityName != null
                        && MatchEditActivity.currentActivity.activityName.equalsIgnoreCase("TournamentSubmatchPlayersActivity")) {

                    // set result and reopen TournamentSubmatchPlayersActivity
                    Intent returnIntent = new Intent(MatchEditActivity.currentActivity, TournamentSubmatchPlayersActivity.class);

                    returnIntent.putExtra("subMatch", savedMatch);
                    returnIntent.putExtra("tournament", activity.tournament);
                    // The result is set before finish so the caller receives RESULT_OK with the
                    // saved submatch and tournament.
                    MatchEditActivity.currentActivity.setResult(Activity.RESULT_OK, returnIntent);

                    MatchEditActivity.currentActivity.startActivityForResult(returnIntent, TeamMatchActivity.matchEditRequestCode);
                    MatchEditActivity.currentActivity.finish();
                    // Returns early, so markInvalidFields is not called on this path.
                    return;

                } else {

                    // disable and fade out the button
                    activity.submitButton.setEnabled(false);
                    // 0.2 alpha shows the button as disabled while the activity closes.
                    activity.submitButton.setAlpha((float)0.2);

                    MatchEditActivity.currentActivity.finish();
                }

            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(MatchEditActivity.currentActivity);

                // Lets the user dismiss the dialog with back as well as the button.
                builder.setCancelable(true);

                builder.setTitle(MatchEditActivity.currentActivity.getString(R.string.notsaved));

                // set result text
                builder.setMessage(record.getResultText());

                // set close button
                builder.setNeutralButton(MatchEditActivity.currentActivity.getString(R.string.ok), new DismissDialogListener(this));

                // set dialog to run and visible
                builder.show();
            }
        }

        // Reached for null records, invalid records and the non-tournament success path.
        activity.markInvalidFields(record);
    }

    @Override
    protected void onPreExecute() {

        // show spinner while validating and saving
        activity.progressDialog = ProgressDialog.show(MatchEditActivity.currentActivity, MatchEditActivity.currentActivity.getString(R.string.pleasewait), MatchEditActivity.currentActivity.getString(R.string.validatesavematch));

    }
}
