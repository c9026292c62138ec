/*
 * Loads the draws of a tournament on a background thread and lists them. loadDraws starts a thread
 * running a DrawsRefresher and shows progress. fetchDraws sends a DOWNLOADTOURNAMENTDRAWS sync
 * request with the tournament code, sport, optional event and LCID. It turns each child node of
 * the result into a Draw stored both in the tournament and in items, and signals noResultsHandler
 * when nothing was found. At the end it always posts refreshTask to the UI thread.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.ListConfig;
import com.telbeza.common.SyncClient;

import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Draw;
import com.telbeza.tournament.draw.Event;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TournamentDrawsActivity extends TournamentParentActivity {

    /**
     * Set to the newest instance in onCreate; fetchDraws reads string resources through it.
     */
    public static TournamentDrawsActivity activity;
    VisualArrayAdapter adapter;
    ArrayList items = null;
    ListView listView;
    private Runnable refresher;


    /**
     * Receives an empty message when a fetch ends with no draws.
     */
    Handler noResultsHandler = new NoResultsHandler(this);
    /**
     * Posted to the UI thread at the end of every fetchDraws call.
     */
    Runnable refreshTask = new DrawsRefreshTask(this);

    // Runs on the background thread: downloads the draws of the tournament and then refreshes the UI
    static void fetchDraws(TournamentDrawsActivity drawsActivity) {
        // Without a tournament or a code, no request is sent and only a toast is shown;
        // refreshTask is still posted.
        if (drawsActivity.tournament != null && drawsActivity.tournament.getCode() != null) {
            // Clears the tournament's draws so that a reload starts from none instead of
            // appending.
            drawsActivity.tournament.clearDraws();
            drawsActivity.items = new ArrayList();
            drawsActivity.items.removeAll(drawsActivity.items);
            // A non-null but empty code is reported as an error instead of sending a request.
            if (!TextUtils.isEmpty(drawsActivity.tournament.getCode())) {
                SyncRequest request = SyncClient.createRequest("DOWNLOADTOURNAMENTDRAWS");
                request.addParameter("TournamentCode", drawsActivity.tournament.getCode());
                // A sportId of 3 sends "3"; a sportId of 0 or less falls back to the sportID
                // string resource.
                request.addParameter("SportID",
                        drawsActivity.tournament.getSportId() > 0 ? "" + drawsActivity.tournament.getSportId()
                        : activity.getString(R.string.sportID));
                Event selectedEvent = drawsActivity.event;
                if (selectedEvent != null) {
                    // EventID is only sent when an event was selected.
                    request.addParameter("EventID", Integer.valueOf(selectedEvent.getEventId()));
                }
                // The LCID resource is parsed with Integer.parseInt, so a non-numeric value throws
                // NumberFormatException.
                request.addParameter("LCID", Integer.valueOf(Integer.parseInt(activity.getString(R.string.LCID))));
                // Status 0 is treated as success; any other status reports errorLoadingData.
                if (request.getStatus() == 0) {
                    Node resultNode = request.getResultNode();
                    if (resultNode != null) {
                        NodeList nodes = XmlBuilder.getChildNodes(resultNode);
                        for (int index = 0; index < nodes.getLength(); index++) {
                            Draw draw = Draw.fromXml(nodes.item(index));
                            Event currentEvent = drawsActivity.event;
                            if (currentEvent != null) {
                                // Each draw is tagged with the selected event's name when there is
                                // one.
                                draw.setEventName(currentEvent.getName());
                            }
                            drawsActivity.tournament.getDraws().add(draw);
                            drawsActivity.items.add(draw);
                        }
                    }
                } else {
                    SyncClient.reportError(activity, R.string.errorLoadingData, drawsActivity,
                            "TournamentDrawsActivity", "Failed to load DOWNLOADTOURNAMENTDRAWS from sync");
                }
                // Released on both the success and the failure path.
                request.release();
            } else {
                SyncClient.reportError(activity, R.string.errorLoadingData, drawsActivity,
                        "TournamentDrawsActivity", "Cannot load draws from tournament, tournamentcode is empty");
            }
            // Also true after a failed request, so the error report and the no-results signal can
            // both occur.
            if (drawsActivity.items.size() == 0) {
                drawsActivity.noResultsHandler.sendEmptyMessage(0);
            }
        } else {
            drawsActivity.showToast(activity.getString(R.string.errorLoadingData));
        }
        drawsActivity.runOnUiThread(drawsActivity.refreshTask);
    }

    /**
     * The thread is started before showProgress, so the fetch may already be running when progress
     * appears.
     */
    public void loadDraws() {
        // This is the runnable that will be used as background thread
        refresher = new DrawsRefresher(this);
        Thread thread = new Thread(null, refresher, "MagentoBackground");
        thread.start();
        showProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        readIntentExtras();
        setTitle(getString(R.string.draws));


        items       = new ArrayList();

        adapter     = new VisualArrayAdapter(this, 0, items);
        listView    = (ListView) findViewById(R.id.ListView);
        listView.setAdapter(adapter);

        // Loading starts before the click listener and margin are set, but the results reach the
        // UI only through refreshTask.
        loadDraws();

        listView.setOnItemClickListener(new DrawsItemClickListener(activity));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        lp.bottomMargin = sliderWidth;
        listView.setLayoutParams(lp);
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig appSettings = super.createLayoutSpec();
        appSettings.setWidth(R.layout.activity_tournament_listviewactivity);
        return appSettings;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
