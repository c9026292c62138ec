/*
 * Watches the draw web page: page starts and finishes show and hide a progress bar, and links are
 * intercepted to open native screens. A link's query string names its target by its first letter,
 * p for a tournament player, m for a match and t for a club team, followed by a numeric id. The
 * matching Player, TeamMatch or ClubTeam is built with that id and sent with the tournament to its
 * activity through the page fragment.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.clubteam.ClubTeamActivity;
import com.telbeza.match.TeamMatch;
import com.telbeza.player.Player;

import java.io.Serializable;

@SuppressWarnings("ALL")
class DrawWebViewClient extends WebViewClient {

    final TournamentPageFragment launcher;
    final TournamentDrawActivity_NEW activity;
    final ProgressBar progressBar;

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        final String urlString = url;

        String type = "";
        // Splitting on '?' gives the query as the second element, e.g. "draw?p123" yields type "p"
        // and id 123.
        final String[] previewUrl = urlString.split("\\?");

        Intent intent;
        Serializable item;

        // An empty query, such as the middle part of "a??b", makes substring throw; the catch
        // keeps the type empty, so no screen opens.
        try {
            if (previewUrl.length > 1 && previewUrl[1] != null) {
                type = previewUrl[1].substring(0, 1);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Log.e("TournamentDrawDrawActivity", "type substring outofbounds");
        }

        // The letter is compared case-insensitively, so "P42" is handled like "p42".
        if (type.equalsIgnoreCase("p")) {
            //Code for tournamentPlayerId
            item = new Player();
            // If the id is missing or not a number, the error is logged and the player is sent
            // without a parsed id; the screen still opens.
            try {
                ((Player)item).setTournamentPlayerId(Integer.parseInt(previewUrl[1].substring(1)));
            } catch (Exception e) {
                Log.e("TournamentDrawDrawActivity", "p substring outofbounds");
            }

            intent = new Intent(activity, TournamentPlayerActivity.class);
            intent.putExtra("tournament", activity.tournament);

            //Assign the player
            intent.putExtra("player", item);

            launcher.startActivity(intent, null);
        } else if (type.equalsIgnoreCase("m")) {
            //Code for matchId
            item = new TeamMatch();

            try {
                ((TeamMatch)item).setMatchId(Integer.parseInt(previewUrl[1].substring(1)));
            } catch (Exception e) {
                Log.e("TournamentDrawDrawActivity", "m substring outofbounds");
            }

            intent = new Intent(activity, TournamentMatchesActivity.class);
            intent.putExtra("tournament", activity.tournament);

            //Assign the match
            intent.putExtra("match", item);

            launcher.startActivity(intent, null);
        } else if (type.equalsIgnoreCase("t")) {
            //Code for teamId
            item = new ClubTeam();
            // A bad team id is ignored without logging, and the club team screen still opens.
            try {
                ((ClubTeam)item).setTeamId(Integer.parseInt(previewUrl[1].substring(1)));
            } catch (Exception e) {
            }

            intent = new Intent(activity, ClubTeamActivity.class);
            intent.putExtra("tournament", activity.tournament);

            //Assign the clubteam
            intent.putExtra("clubTeam", item);

            launcher.startActivity(intent, null);
        }

        // Whatever type was found, the base class result is returned.
        return super.shouldOverrideUrlLoading(view, urlString);
    }

    @Override
    public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        //Show the loading animation
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        //Hide the loading animation
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    /* package */ DrawWebViewClient(final TournamentPageFragment launcher, final TournamentDrawActivity_NEW activity, final ProgressBar progressBar) {
        this.launcher = launcher;
        this.activity = activity;
        this.progressBar = progressBar;
    }
}
