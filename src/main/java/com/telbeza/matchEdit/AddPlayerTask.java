/*
 * Background task that adds a player to a team of a match and reports the result on the add-player
 * screen. onPreExecute shows a progress dialog, and doInBackground parses the ids and calls
 * ClubTeam.addPlayerToTeam. onPostExecute closes the dialog, then either shows the returned
 * messages, or puts the returned player on the matching team roster, returns it as the activity
 * result and finishes.
 */
package com.telbeza.matchEdit;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.match.MatchData;
import com.telbeza.player.Player;
import com.telbeza.tennisTE.R;

class AddPlayerTask extends AsyncTask {
    /**
     * Fragment that started the task; its activity field hosts the dialog, the toasts and the
     * result.
     */
    final SelectPlayerFragment activity;
    private ProgressDialog progressDialog;
    /**
     * Kept as fields so onPostExecute can compare teamId with the match's teams.
     */
    private int playerId = 0 ;
    private int teamId = 0;
    private String query;
    AddPlayerTask(SelectPlayerFragment activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        Object obj = null;
        final String[] params = (String[]) objects;
        // params: player id, player code, team id
        if (params.length >= 2) {
            try {

                // A non-numeric player id leaves both ids at their previous values (0 on the first
                // run), since teamId is then not parsed either; the call below still runs.
                playerId = Integer.parseInt(params[0]);
                teamId = Integer.parseInt(params[2]);

            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            query = params[1];
            // The player code is sent as the query; the tournament code and match id come from the
            // fragment.
            obj = ClubTeam.addPlayerToTeam(activity.tournament.getCode(), activity.subMatch.getMatch().getMatchId(), playerId, query, teamId);
        }
        return obj;
    }

    @Override
    protected void onPostExecute(Object obj) {
        // Dismissed first, so the dialog closes on every outcome.
        progressDialog.dismiss();
        boolean closeAfter = false;
        if (obj != null) {
            // A non-null result of any other class shows nothing and leaves the screen open.
            if (obj.getClass() == MatchData.class) {
                MatchData data = (MatchData)obj;
                // An unmodified result shows its items joined by ", ", so ["a", "b"] becomes "a,
                // b".
                if (!data.modified) {
                    activity.activity.postToast(TextUtils.join(", ", data.items));
                } else {
                    if (activity.subMatch != null && activity.subMatch.getMatch() != null && activity.tournament != null) {
                        Player player = data.player;
                        // The new player is marked before going onto a roster; closeAfter is
                        // cleared again below if no team matches.
                        player.setMarked(true); closeAfter = true;

                        boolean status = false ;
                        // teamId is checked against team 1, then team 2, and the player is added
                        // to that roster inside the sub-match's match object, which is returned
                        // next.
                        if (teamId == activity.subMatch.getMatch().getClubTeam1().getTeamId()) {
                            activity.subMatch.getMatch().getClubTeam1().getPlayers().add(player);
                            status = true;
                        } else if (teamId == activity.subMatch.getMatch().getClubTeam2().getTeamId()){
                            activity.subMatch.getMatch().getClubTeam2().getPlayers().add(player);
                            status = true;
                        }

                        if (status) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("subMatch", activity.subMatch);
                            resultIntent.putExtra("tournament", activity.tournament);
                            resultIntent.putExtra("addedPlayer", player);
                            resultIntent.putExtra("teamID", teamId);
                            // OK result carries the sub-match, tournament, added player and team
                            // id; the return skips the code below.
                            activity.activity.setResult(Activity.RESULT_OK, resultIntent);
                            activity.activity.finish();
                            return;
                        } else {
                            closeAfter = false;
                            activity.activity.postToast("failed to add player to team, invalid teamID");
                        }
                    } else
                        activity.activity.postToast(activity.activity.getString(R.string.generalError));
                }
            }
        } else
            activity.activity.postToast("failed to add, player is null");

        if (closeAfter)
            activity.activity.finish();
    }

    @Override
    protected void onPreExecute() {
        // Shown on the host activity with the please-wait title and an empty message.
        progressDialog = ProgressDialog.show(activity.activity, activity.activity.getString(R.string.pleasewait), "");
    }
}
