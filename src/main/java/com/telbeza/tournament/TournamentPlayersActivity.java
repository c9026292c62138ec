/*
 * Lists a tournament's players, grouped under first-letter headers. onCreate attaches an adapter,
 * then starts loading on a new thread while the list is hidden and progress is shown. loadPlayers
 * makes a blocking sync request and builds the list from the result XML. It signals uiHandler when
 * nothing was found, and always posts uiUpdater back with runOnUiThread.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.common.SyncClient;

import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlBuilder;
import com.telbeza.player.Player;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TournamentPlayersActivity extends TournamentParentActivity{

    public static TournamentPlayersActivity instance;

    ArrayList players = null;

    /**
     * Gets an empty message when loading ends with no entries at all.
     */
    Handler uiHandler = new PlayersNoResultsHandler(this);
    Runnable uiUpdater = new PlayersListRefresher(this);

    VisualArrayAdapter adapter;

    ListView listView;

    // Loads the tournament players from sync, with a letter header before each new first letter of the last name
    static void loadPlayers(TournamentPlayersActivity activity) {
        // It blocks on a sync request and then posts uiUpdater through runOnUiThread, so it can
        // run off the main thread. A missing tournament or code shows a toast and adds no entries.
        TournamentSummary tournament = activity.tournament;
        if (tournament != null && tournament.getCode() != null) {
            // A new list replaces activity.players, so it is no longer the list the adapter was
            // built with in onCreate.
            activity.players = new ArrayList();
            ArrayList players = activity.players;
            players.removeAll(players);
            if (!TextUtils.isEmpty(activity.tournament.getCode())) {
                SyncRequest request = SyncClient.createRequest("DOWNLOADTOURNAMENTPLAYERSOVERVIEW");
                request.addParameter("TournamentCode", activity.tournament.getCode());
                // Only status 0 is read as a result; any other status reports a load error and
                // adds nothing.
                if (request.getStatus() == 0) {
                    Node resultNode = request.getResultNode();
                    if (resultNode != null) {
                        NodeList playerNodes = XmlBuilder.getChildNodes(resultNode);
                        String previousLetter = "";
                        for (int i = 0; i < playerNodes.getLength(); i++) {
                            Node playerNode = playerNodes.item(i);
                            String lastName = XmlBuilder.getString(playerNode, "LastName");
                            String letter;
                            // A new SectionItem is added whenever the first letter changes,
                            // ignoring case. For example, "Adams", "allen", "Brown" give [A,
                            // Adams, allen, B, Brown]. An empty last name keeps the previous
                            // letter, so it never opens a header. If the first player has no last
                            // name, the letter stays "", equal to the starting value, so no header
                            // is added.
                            if (!TextUtils.isEmpty(lastName)) {
                                letter = lastName.substring(0, 1);
                            } else {
                                letter = previousLetter;
                            }
                            if (!letter.equalsIgnoreCase(previousLetter)) {
                                activity.players.add(new SectionItem(letter));
                            }
                            Player player = Player.fromXml(playerNode);
                            player.setShowFlags(Boolean.valueOf(TournamentSummary.isVisibleFor(activity.tournament, null)));
                            activity.players.add(player);
                            previousLetter = letter;
                        }
                    }
                } else {
                    SyncClient.reportError(instance, R.string.errorLoadingData, activity,
                            "TournamentPlayersActivity", "Failed to load data from sync");
                }
                // The request is released on both the success and the error path.
                request.release();
            } else {
                SyncClient.reportError(instance, R.string.errorLoadingData, activity,
                        "TournamentPlayersActivity",
                        "Cannot load tournament players from sync, tournamentcode is empty");
            }
            // Section headers count as entries, so this fires only when no player was added.
            if (activity.players.size() == 0) {
                activity.uiHandler.sendEmptyMessage(0);
            }
        } else {
            activity.showToast(instance.getString(R.string.errorLoadingData));
        }
        // Posted on every path, including errors, so the UI is always refreshed after a load
        // attempt.
        activity.runOnUiThread(activity.uiUpdater);
    }

    /**
     * The list is hidden and progress shown right after the thread starts, and the loading work
     * runs in loaderTask on that thread.
     */
    public void startLoadingPlayers() {
        loaderTask = new PlayersRefreshRunnable(this);
        Thread thread = new Thread(null, loaderTask, "MagentoBackground");
        thread.start();
        listView.setVisibility(View.INVISIBLE);
        showProgress();
    }

    private Runnable loaderTask;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TournamentPlayersActivity.instance = this;
        //Set the content view of this activity
        readIntentExtras();
        setActionBarTitle(getString(R.string.players));
        players = new ArrayList();
        adapter = new VisualArrayAdapter(instance, 0, players);
        listView = (ListView) findViewById (R.id.ListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PlayersItemClickListener(this));
        startLoadingPlayers();
        // Resize list to account for the slider
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)listView.getLayoutParams();
        // The bottom margin equals the slider width, so the last rows are not hidden under the
        // slider.
        layoutParams.bottomMargin = this.getSliderWidth();
        listView.setLayoutParams(layoutParams);
    }

    @Override
    public void onResume(){
        super.onResume();
    }



    @Override
    protected ListConfig createLayoutSpec(){
        ListConfig spec = super.createLayoutSpec();
        spec.setWidth(R.layout.activity_tournament_listviewactivity);
        return spec;
    }
}
