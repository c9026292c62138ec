/*
 * Loads and lists one player's matches within a tournament. onCreate binds an adapter to an empty
 * list, starts the refresh task on a separate thread and shows a cancelable progress dialog.
 * loadMatches does the network call, sets the player's names and member id from the reply root and
 * builds one TeamMatch per child of the reply group. It signals an empty result to the no-results
 * handler, then posts uiUpdater to the UI thread.
 */
package com.telbeza.player;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.telbeza.common.AppUtils;

import com.telbeza.common.SyncClient;
import com.telbeza.match.TeamMatch;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PlayerMatchesActivity extends parentActivity {
	
	public static PlayerMatchesActivity instance;
	ListView listView;
	ProgressDialog progressDialog = null;
	ArrayList matches = null;

	/**
	 * Receives an empty message from loadMatches when no matches were loaded.
	 */
	Handler handler = new NoResultsHandler(this);
    com.telbeza.match.TeamMatch match;

	
	/**
	 * Posted with runOnUiThread at the end of loadMatches, because list views may only be changed
	 * on the UI thread.
	 */
	private Runnable uiUpdater = new PlayerMatchesListUpdater(this);

	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.playermatchesactivity);

        instance = this;

        readIntentExtras();

		// The adapter starts on this empty list; loadMatches later assigns a new list to matches.
		matches = new ArrayList();
		adapter = new VisualArrayAdapter(this, 0, matches);
        adapter.setDisplayFlags(AdapterStyle.PLAYER_MATCHES);
        listView = (ListView) findViewById(R.id.matchesListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PlayerMatchClickListener(this));
        loader = new PlayerMatchesRefreshTask(this);
        // The loader runs on its own thread so the network call in loadMatches does not block the
        // UI thread.
        new Thread(null, loader, "MagentoBackground").start();
        progressDialog = ProgressDialog.show(this, instance.getString(R.string.pleasewait), instance.getString(R.string.retrievingdata), true);
        // Because the dialog is cancelable, the user can dismiss it while loading continues in the
        // background.
        progressDialog.setCancelable(true);
    }

    public void onResume()
    {
        super.onResume();
    }

	/**
	 * Meant to run off the UI thread: it blocks in sync.synchronize() and only touches views
	 * through handler and runOnUiThread.
	 */
	final void loadMatches()
	{           
		matches = new ArrayList();
		matches.removeAll(matches);

		SyncClient sync = new SyncClient("PLAYERTOURNAMENTMATCHES");
		sync.addLicense();
		// Replies may be cached for up to 300 seconds, shortened below to 120 when live scores are
		// shown.
		sync.setCacheMaxAge(300);
		sync.addStringItem("TournamentCode", tournament.getCode());
		sync.addIntegerItem("TournamentPlayerID", player.getTournamentPlayerId());
		sync.addIntegerItem("LCID", Integer.parseInt(getString(R.string.LCID)));
		sync.addBooleanItem("IsLeague", tournament.isLeague());
		
		if (ApplicationController.getSettings().getShowLiveScore())
				sync.setCacheMaxAge(120);

		// synchronize() returns 0 on success; any other value reports an error and leaves matches
		// empty.
		if (sync.synchronize()==0)//success
		{
            Node body = sync.getGroup();
			
			// The player's names and member id are overwritten from the reply root before the
			// matches are parsed.
			Node root = sync.getRoot();
			player.setFirstName(com.telbeza.common.XmlBuilder.getString(root, "FirstName"));
			player.setMiddleName(com.telbeza.common.XmlBuilder.getString(root, "MiddleName"));
			player.setLastName(com.telbeza.common.XmlBuilder.getString(root, "LastName"));
			player.setMemberId(com.telbeza.common.XmlBuilder.getString(root, "MemberID"));

			if (body != null) 
            {
            	NodeList nodes = body.getChildNodes();
                for (int i=0; i<nodes.getLength(); i++)
                { 
                	TeamMatch nextTeamMatch = TeamMatch.fromXml(nodes.item(i), false);
                    // The finished flag comes from the tournament alone, so every match in one
                    // load gets the same value.
                    nextTeamMatch.setFinished(TournamentSummary.isVisibleFor(tournament, null));
                	matches.add(nextTeamMatch);
                }
            }
		}
		else
            SyncClient.reportError(instance, R.string.errorLoadingData, this, "PlayerMatchesActivity", "Failed to load PlayerTournamentMatches");

        // release() is called on both the success and the error path.
        sync.release();

        // An empty list, whether from an error or from no rows, triggers the handler before the
        // list update is posted.
        if (matches.size()==0)
			handler.sendEmptyMessage(0);
		runOnUiThread(uiUpdater);
	}

	private Runnable loader;
	VisualArrayAdapter adapter;
}
