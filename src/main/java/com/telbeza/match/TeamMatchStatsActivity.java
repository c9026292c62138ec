/*
 * Loads both teams' statistics for one match on a background thread and shows them in a table.
 * onCreate sets the layout, stores itself in the static instance field, reads the extras, hides
 * the table behind a progress indicator and starts a thread running StatsLoadRunnable. That thread
 * calls loadStats, which sends CALCULATETEAMMATCHSTATS, writes the results into the match's two
 * ClubTeam objects and posts StatsUpdateRunnable to the UI thread to fill the labels.
 */
package com.telbeza.match;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableLayout;

import app.util.RequestFactory;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

@Deprecated
public class TeamMatchStatsActivity extends parentActivity {

    /**
     * Set in onCreate and read by StatsUpdateRunnable and loadStats; it holds the most recently
     * created instance.
     */
    public static TeamMatchStatsActivity instance;
    private Runnable loadRunnable;
    /**
     * Created along with the instance, so it is ready before onCreate starts the load.
     */
    private Runnable updateRunnable = new StatsUpdateRunnable(this);
    TableLayout tableLayout;

    final void loadStats() {
        SyncClient syncClient = RequestFactory.createClient("CALCULATETEAMMATCHSTATS", 300);
        syncClient.addStringItem("TournamentCode", tournament.getCode());
        syncClient.addIntegerItem("MatchID", Integer.valueOf(match.getMatchId()));
        syncClient.addStringItem("LCID", getString(R.string.LCID));
        if (syncClient.synchronize() == 0) {
            Node group = syncClient.getGroup();
            if (group != null) {
                NodeList childNodes = group.getChildNodes();
                // The first node holds the first team's statistics, the others the second team's.
                for (int i = 0; i < childNodes.getLength(); i++) {
                    Node item = childNodes.item(i);
                    // Unlike TeamMatchActivity.createDrawsButton, this code creates no ClubTeam,
                    // so both teams must already be set.
                    ClubTeam clubTeam1 = i == 0 ? match.getClubTeam1() : match.getClubTeam2();
                    clubTeam1.setMatchPoints(XmlBuilder.getInt2(item, "MatchPoints"));
                    clubTeam1.setMatchesDraw(XmlBuilder.getInt2(item, "MatchesDraw"));
                    clubTeam1.setMatchesLost(XmlBuilder.getInt2(item, "MatchesLost"));
                    clubTeam1.setMatchesWon(XmlBuilder.getInt2(item, "MatchesWon"));
                    clubTeam1.setGamesFor(XmlBuilder.getInt2(item, "GamesFor"));
                    clubTeam1.setSetsFor(XmlBuilder.getInt2(item, "SetsFor"));
                    // Sub-match points for are stored as games against; the points against are
                    // read and dropped.
                    clubTeam1.setGamesAgainst(XmlBuilder.getInt2(item, "SubMatchPointsFor"));
                    XmlBuilder.getInt2(item, "SubMatchPointsAgainst");
                }
            }
        } else {
            showToast(instance.getString(R.string.errorLoadingData));
        }
        syncClient.release();
        // Posted after both success and failure, so the table is shown with whatever values the
        // teams hold.
        runOnUiThread(this.updateRunnable);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.teammatchstatsactivity);
        instance = this;
        readIntentExtras();
        TextUtils.isEmpty(match.getNotes());
        this.tableLayout = (TableLayout) findViewById(R.id.tableLayout);
        this.loadRunnable = new StatsLoadRunnable(this);
        // The request in loadStats runs on this new thread rather than on the UI thread.
        new Thread(null, this.loadRunnable, "MagentoBackground").start();
        this.tableLayout.setVisibility(View.INVISIBLE);
        showProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
