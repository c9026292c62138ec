/*
 * Shows one match. A one-row header list holds the match, followed by a Players section with one
 * row per player of team 1 and then team 2. Two buttons open the matches of the match's day and
 * the match's draw. The details come from match or subMatch; when both are null, onCreate stops
 * after setting the title. When only subMatch is present, the player list stays empty while the
 * day button can still use the subMatch's match.
 */
package com.telbeza.tournament;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.drawer.ListConfig;

import com.telbeza.common.AppUtils;
import com.telbeza.match.TeamMatch;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Draw;

import java.util.ArrayList;

public class TournamentMatchPlayersActivity extends TournamentParentActivity{
    /**
     * Set to the newest instance in onCreate; showMatch builds its adapters with it.
     */
    public static TournamentMatchPlayersActivity activity;
    private ArrayList items;
    private VisualArrayAdapter adapter;
    private  ListView matchPlayersListView, headerListView ;
    private VisualFontIconButton goToDayButton, goToDrawButton;

    /**
     * Needs items to exist, so it may only run after onCreate has created the list. For example,
     * two players per team yields five rows: the section header plus four entries.
     */
    public void showMatch(TeamMatch teamMatch)
    {
        ArrayList _matches    = new ArrayList();
        _matches.add(teamMatch);
        headerListView.setAdapter(new VisualArrayAdapter(activity, 0, _matches));
        // Once hidden for a missing planned time, the header is never made visible again in this
        // class.
        if (teamMatch.getPlannedTime()==null) headerListView.setVisibility(View.GONE);


        // Clearing first keeps repeated calls from piling up rows.
        items.clear();
        items.add(new SectionItem(activity.getString(R.string.players)));
        // Reads this.match, not the argument; both are the same when called from onCreate.
        for (int index = 0; index < this.match.getTeam1Entry().getPlayers().size(); index++) {
            // Each player is wrapped in its own PlayerRankingEntry so that every player gets a
            // separate row.
            PlayerRankingEntry rankingEntry = new PlayerRankingEntry();
            rankingEntry.getPlayers().add(this.match.getTeam1Entry().getPlayers().get(index));
            items.add(rankingEntry);
        }
        for (int index = 0; index < this.match.getTeam2Entry().getPlayers().size(); index++) {
            PlayerRankingEntry rankingEntry = new PlayerRankingEntry();
            rankingEntry.getPlayers().add(this.match.getTeam2Entry().getPlayers().get(index));
            items.add(rankingEntry);
        }
    }

    /**
     * The startDate extra comes from match, or else from the subMatch's match. If neither has one,
     * the extra is left out and TournamentMatchesActivity picks its day from today.
     */
    public void goToDay(View v)
    {
        Intent daysInetnet = new Intent(TournamentMatchPlayersActivity.this, TournamentMatchesActivity.class);
        daysInetnet.putExtra("tournament", tournament);
        if(match==null)
        {
            if(subMatch != null && subMatch.getMatch()!=null)
            {
                daysInetnet.putExtra("startDate",subMatch.getMatch().getPlannedTime());
            }
        }
        else
        {
            daysInetnet.putExtra("startDate",match.getPlannedTime());
        }
        startActivity(daysInetnet);
    }

    /**
     * Looks for a draw in order: the draw field, then match's event info, then the subMatch's
     * match event info. A toast is shown when none is found.
     */
    public void goToDraw(View v)
    {
        Draw currentDraw = draw;

        if(currentDraw == null)
        {
            if(match == null)
            {
                if(subMatch != null && subMatch.getMatch()!=null)
                {
                    currentDraw = subMatch.getMatch().getEventInfo();
                }
            }
            else
            {
                currentDraw = match.getEventInfo();
            }
        }

        if(currentDraw == null)
        {
            showToast(activity.getString(R.string.noinfoatthismoment));
        }
        else
        {
            Intent drawInetnet = new Intent(TournamentMatchPlayersActivity.this, TournamentDrawActivity_NEW.class);
            drawInetnet.putExtra("tournament", tournament);
            drawInetnet.putExtra("draw", currentDraw);
            startActivity(drawInetnet);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        readIntentExtras();


        matchPlayersListView = (ListView) findViewById(R.id.matchPlayersListView);
        headerListView = (ListView) findViewById(R.id.headerListView);
        headerListView.setEnabled(false);

        setTitle(getString(R.string.match));

        // Early return leaves items, adapter and both buttons untouched, so the buttons keep their
        // layout state.
        if (match == null && subMatch==null) return;


        // Must be created before showMatch, which clears and fills it.
        items = new ArrayList();

        if(match!=null)
        {
            showMatch(match);
        }

        // The adapter is built after showMatch has filled items, so the first layout already has
        // the rows.
        adapter = new VisualArrayAdapter(this, 0, items);
        matchPlayersListView.setAdapter(adapter);

        matchPlayersListView.setOnItemClickListener(new TournamentMatchPlayersItemClickListener(this));

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) matchPlayersListView.getLayoutParams();
        lp.bottomMargin = sliderWidth;
        matchPlayersListView.setLayoutParams(lp);

        goToDayButton = (VisualFontIconButton) findViewById(R.id.btnGo2Day);

        // Uses the planned time of match, or else of the subMatch's match, formatted by
        // AppUtils.formatLongDate.
        String buttonText = null;
        if(match!=null)
            buttonText = AppUtils.formatLongDate(match.getPlannedTime());
        else if(subMatch!=null&&subMatch.getMatch()!=null)
            buttonText = AppUtils.formatLongDate(subMatch.getMatch().getPlannedTime());

        // An empty text hides the button; its listener is still attached below.
        if(TextUtils.isEmpty(buttonText))
        {
            buttonText = getString(R.string.matches);
            goToDayButton.setTitle(buttonText);
            goToDayButton.setVisibility(View.GONE);
        }
        else
            goToDayButton.setTitle(buttonText);

        goToDayButton.setOnClickListener(new TournamentMatchPlayersDayClickListener(this));

        goToDrawButton = (VisualFontIconButton) findViewById(R.id.btnGo2Draw);
        // Shown only when match has event info; with only subMatch the button is hidden, even
        // though goToDraw could reach a draw through it.
        if(match != null && match.getEventInfo() != null)
        {
            buttonText = match.getEventInfo().getDisplayName();
            goToDrawButton.setTitle(buttonText);
            goToDrawButton.setOnClickListener(new TournamentMatchPlayersDrawClickListener(this));
        }
        else
        {
            goToDrawButton.setVisibility(View.GONE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig appSettings = super.createLayoutSpec();
        appSettings.setWidth(R.layout.activity_match_players);
        return appSettings;
    }
}
