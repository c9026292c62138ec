/*
 * Shows one player within a tournament screen: a player header plus a list of that player's
 * matches. onCreate reads the extras and finds the header only when a player is present. onResume
 * starts PlayerLoadTask when the display name is still empty; otherwise it calls
 * showPlayerOverview. That binds the header, sets the title, attaches a fresh adapter and starts
 * PlayerOverviewTask.
 */
package com.telbeza.tournament;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.ListConfig;

import com.telbeza.player.Player;
import com.telbeza.player.playerHeaderView;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class TournamentPlayerActivity extends TournamentParentActivity {


    private playerHeaderView headerView;

    VisualArrayAdapter adapter;
    ArrayList players = null;
    ListView listView;

    /**
     * Does nothing unless both the header view and the player exist; the header is only looked up
     * in onCreate when a player was passed.
     */
    protected void bindPlayerHeader(){
        if (headerView != null && player != null){
            headerView.bindPlayer(player);
            headerView.setProfileClickListener(new PlayerClickListener(this));
        }
    }

    public static TournamentPlayerActivity instance;

    /**
     * Runs on every resume with a named player, so the adapter and its empty backing list are
     * rebuilt each time before PlayerOverviewTask is started.
     */
    public void showPlayerOverview(){
        bindPlayerHeader();
        setActionBarTitle(player.getDisplayName());
        players = new ArrayList();
        adapter = new VisualArrayAdapter(this, R.layout.list_tournament_item, players);
        adapter.setDisplayFlags(AdapterStyle.PLAYER_MATCHES);
        listView = (ListView) findViewById(R.id.matchesListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new PlayerItemClickListener(this));

        // Resize list to account for the slider
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)listView.getLayoutParams();
        // The bottom margin equals the slider width, so the last rows are not hidden under the
        // slider.
        layoutParams.bottomMargin = this.getSliderWidth();
        listView.setLayoutParams(layoutParams);

        new PlayerOverviewTask(this, null).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        TournamentPlayerActivity.instance = this;
        readIntentExtras();
        if (player == null){
            return;
        }
        headerView = (playerHeaderView)findViewById(R.id.window_player_header);
    }

    @Override
    public void onResume(){
        super.onResume();
        // An empty display name starts PlayerLoadTask instead of showing the overview.
        if (player != null && TextUtils.isEmpty(player.getDisplayName())){
            new PlayerLoadTask(this, null).execute();
        }
        else if (player != null){
            showPlayerOverview();
        }
        else{
            Log.e("PlayerActivity", "Player == null");
        }
    }

    @Override
    protected ListConfig createLayoutSpec(){
        ListConfig spec = super.createLayoutSpec();
        spec.setWidth(R.layout.activity_player_player);
        return spec;
    }
}
