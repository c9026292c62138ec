/*
 * Shows one court's match from liveScore in three switchable panels: a field overview with player
 * positions and a rotating serve marker, a per-set history graph, and per-set statistics bars.
 * onCreate picks the court from the CourtNumber extra, takes that court's match from liveScore,
 * binds the views and hides every panel. onResume starts liveScore for the court, and onPause and
 * onDestroy stop it. showMatch fills names, flags, serve markers and score cells, then redraws
 * whichever panel viewMode names through go2Overview, go2Graph or go2Stats. Each of these falls
 * back to the no-match text when there is no match with a positive id.
 */
package com.telbeza.livescore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawer.ListConfig;
import com.telbeza.common.AppUtils;
import com.telbeza.match.HistoryGraphView;
import com.telbeza.match.SetScore;
import com.telbeza.match.StatsBarView;
import com.telbeza.match.TeamMatch;
import com.telbeza.match.TeamTable;
import com.telbeza.match.TeamTableInfo;
import com.telbeza.player.Player;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

/**
 * Uses tournament, liveScore, readIntentExtras and setActionBarTitle from parentActivity without
 * defining them here.
 */
public class LivescoreFieldActivity extends parentActivity
{

    /**
     * Set to the newest activity in onCreate; most view and resource lookups and the
     * liveScore.start2 call go through it, so it must be assigned before any of them run.
     */
    public static LivescoreFieldActivity instance=null;
    // 11 = overview, 21 = graph, 31 = stats
    int viewMode=11;

    private RelativeLayout teamLayout;
    private LinearLayout tabLayout;
    private Button overviewButton;
    private Button graphButton;
    private Button statsButton;

    private TextView plannedTime;
    private TextView eventName;
    private TextView courtName;


    /**
     * The t1p1 to t2p2 views are the four player rows: showMatch fills t1p1 and t1p2 from team 1's
     * first and second players, and t2p1 and t2p2 from team 2's.
     */
    private RelativeLayout overviewLayout;
    private LinearLayout t1p1Layout;
    private TextView t1p1Name;
    private ImageView t1p1Flag;
    private ImageView t1p1Service;
    private LinearLayout t1p2Layout;
    private TextView t1p2Name;
    private ImageView t1p2Flag;
    private ImageView t1p2Service;
    private LinearLayout t2p1Layout;
    private TextView t2p1Name;
    private ImageView t2p1Flag;
    private ImageView t2p1Service;
    private LinearLayout t2p2Layout;
    private TextView t2p2Name;
    private ImageView t2p2Flag;
    private ImageView t2p2Service;
    private ImageView overviewService;

    RelativeLayout graphLayout;
    LinearLayout statsLayout;
    private TextView noActiveMatch;
    /**
     * Chosen once in onCreate and used only to pick the overview background.
     */
    private int fieldStyle;
    /**
     * Index into liveScore.getMatches() and the court passed to liveScore.start2; stays 0 when the
     * activity has no extras.
     */
    private int courtNumber;


    /**
     * Holds the single StatsBarView; showStats empties it before adding a new one.
     */
    public LinearLayout scrollLayout;

    private TeamMatch match;
    /**
     * Angle last given to the serve marker, starting at 0; showOverview animates from it to the
     * new angle and then stores the new one, so each turn starts where the last ended.
     */
    int rotation;
    
    /**
     * Sub-match index for the graph and stats panels; addSetTab highlights the tab whose index
     * equals it, and -1 matches the overall tab that only the stats panel adds.
     */
    int selectedSet=0;

    /**
     * Kept so showGraph can detach the previous graph before adding a fresh one; otherwise each
     * call would stack another graph in the container.
     */
    public HistoryGraphView graphView;
    
    /**
     * Decoded once in onCreate; showMatch gives each filled player row one of these two bitmaps,
     * and either is null when its decode threw.
     */
    Bitmap serveBitmap;
    Bitmap transparentBitmap;

    public static String TAG = "LivescoreFieldActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        readIntentExtras();
        // Must be set here, before the findViewById calls below that go through instance.
        instance=this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 for a missing key, so without the extra the first match in
            // the list is shown.
            courtNumber = extras.getInt("CourtNumber");
        }
        setActionBarTitle(getString(R.string.livescore));

        
        teamLayout=(RelativeLayout)instance.findViewById(R.id.teamLayout);
        noActiveMatch=(TextView)instance.findViewById(R.id.noActiveMatch);
        
        overviewLayout=(RelativeLayout)instance.findViewById(R.id.overviewLayout);
        
        // Example: a tournament sport id of 2 gives fieldStyle 2 and ls_field_2; a null tournament
        // or an id of -1 falls back to the settings sort order.
        if (((tournament!=null) && (tournament.getSportId()>=0)))
            fieldStyle=tournament.getSportId();
        else
            fieldStyle= ApplicationController.getSettings().getSortOrder();
        // Values 0 to 2 each have their own field drawable; any other value, including a negative
        // sort order, uses ls_field_3.
        switch (fieldStyle)
        {
            case 0: overviewLayout.setBackgroundResource(R.drawable.ls_field_0);break;
            case 1: overviewLayout.setBackgroundResource(R.drawable.ls_field_1);break;
            case 2: overviewLayout.setBackgroundResource(R.drawable.ls_field_2);break;
            default: overviewLayout.setBackgroundResource(R.drawable.ls_field_3);break;
        }

        graphLayout=(RelativeLayout)instance.findViewById(R.id.graphLayout);
        statsLayout=(LinearLayout)instance.findViewById(R.id.statsLayout);

        overviewService=(ImageView)instance.findViewById(R.id.overviewService);
        scrollLayout=(LinearLayout)instance.findViewById(R.id.scrollLayout);

        // courtNumber is used directly as a list index, so it must be below the match count for
        // get() to succeed, and the cast expects that entry to be a TeamMatch.
        if ((liveScore!=null) && (!AppUtils.isNullOrEmpty(liveScore.getMatches())))
        {
            match=(TeamMatch) liveScore.getMatches().get(courtNumber);
        }
        else
            match=null;

        // Each decode has its own try block, so a failure of one leaves the other usable; a failed
        // decode logs and leaves its field null.
        try {
            serveBitmap=BitmapFactory.decodeResource(instance.getResources(), R.drawable.ls_serve);
        }
        catch (Exception e)
        {
            Log.e(TAG,"Unable to resolve ls_serve from drawable");
            serveBitmap=null;
        }

        try {
            transparentBitmap=BitmapFactory.decodeResource(instance.getResources(), R.drawable.transparent);
        }
        catch (Exception e)
        {
            Log.e(TAG,"Unable to resolve transparent from drawable");
            transparentBitmap=null;
        }

        tabLayout=(LinearLayout)findViewById(R.id.tabLayout);
        overviewButton=(Button)findViewById(R.id.overviewButton);
        graphButton=(Button)findViewById(R.id.graphButton);
        statsButton=(Button)findViewById(R.id.statsButton);
        plannedTime=(TextView)findViewById(R.id.plannedtime);
        eventName=(TextView)findViewById(R.id.eventname);
        courtName=(TextView)findViewById(R.id.courtname);
        t1p1Layout=(LinearLayout)instance.findViewById(R.id.t1p1);
        t1p1Name=(TextView)instance.findViewById(R.id.t1p1name);
        t1p1Flag=(ImageView)instance.findViewById(R.id.t1p1flag);
        t1p1Service=(ImageView)instance.findViewById(R.id.t1p1service);

        t1p2Layout=(LinearLayout)instance.findViewById(R.id.t1p2);
        t1p2Name=(TextView)instance.findViewById(R.id.t1p2name);
        t1p2Flag=(ImageView)instance.findViewById(R.id.t1p2flag);
        t1p2Service=(ImageView)instance.findViewById(R.id.t1p2service);

        t2p1Layout=(LinearLayout)instance.findViewById(R.id.t2p1);
        t2p1Name=(TextView)instance.findViewById(R.id.t2p1name);
        t2p1Flag=(ImageView)instance.findViewById(R.id.t2p1flag);
        t2p1Service=(ImageView)instance.findViewById(R.id.t2p1service);

        t2p2Layout=(LinearLayout)instance.findViewById(R.id.t2p2);
        t2p2Name=(TextView)instance.findViewById(R.id.t2p2name);
        t2p2Flag=(ImageView)instance.findViewById(R.id.t2p2flag);
        t2p2Service=(ImageView)instance.findViewById(R.id.t2p2service);


        // All panels and the no-match text start hidden; a later go2 call makes the right one
        // visible.
        tabLayout.setVisibility(View.GONE);
        teamLayout.setVisibility(View.GONE);
        overviewLayout.setVisibility(View.GONE);
        graphLayout.setVisibility(View.GONE);
        statsLayout.setVisibility(View.GONE);
        noActiveMatch.setVisibility(View.GONE);



        // Each tab button gets its own listener class, each built with this activity.
        overviewButton.setOnClickListener(new FieldTabClickListener(this));
        graphButton.setOnClickListener(new FieldTabClickListenerTwo(this));
        statsButton.setOnClickListener(new FieldTabClickListenerThree(this));

    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Pairs with the start2 call in onResume.
        liveScore.stopRefresh();
    }


    @Override
    public void onPause()
    {
        super.onPause();
        // Stopping here as well as in onDestroy limits refreshing to while the screen is in front,
        // since onResume starts it again.
        liveScore.stopRefresh();
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Starts live updates for this court each time the screen returns, passing the activity,
        // the tournament and courtNumber.
        liveScore.start2(instance, tournament, courtNumber);
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig config = super.createLayoutSpec();
        // Supplies this screen's layout resource through setWidth on the inherited config.
        config.setWidth(R.layout.activity_livescore_livescorefield);
        return config;
    }


    /**
     * Rebuilds the graph panel: one set tab plus separator per sub-match, then a HistoryGraphView
     * for the chosen set when there is at least one sub-match.
     */
    public void showGraph(View v)
    {
        viewMode=21;

        LinearLayout l=(LinearLayout) instance.findViewById(R.id.graphSetButtonsLayout);
        LinearLayout graph=(LinearLayout) instance.findViewById(R.id.showgraph);

        // Removing the old graph and all tabs first makes repeated calls, such as each refresh
        // through showMatch, replace the panel's contents rather than add to them.
        if (graphView!=null)graph.removeView(graphView);
        l.removeAllViews();

        for (int i=0; i<match.getSubMatchCount(); i++)
        {
            addSetTab(l, i);
            addTabSeparator(l);
        }

        // A local copy, so selectedSet itself is left unchanged here. Example: -1 from the stats
        // panel's overall tab becomes set 0; with 3 sub-matches, 5 also becomes 0 while 2 stays 2.
        int set=selectedSet;
        if ((set>match.getSubMatchCount()) || (set<0))
            set=0;

        // With no sub-matches the graph container stays empty and only the cleared tab row
        // remains.
        if (match.getSubMatchCount()>0)
        {
            int matchIndex = -1;

            graphView=new HistoryGraphView(instance,match,set,-1,matchIndex);
            graph.addView(graphView);
        }
    }



    /**
     * Replaces the field match, so the go2 guards and the later panels all work on this match.
     */
    public void showMatch(TeamMatch teamMatch)
    {
        match=teamMatch;


        // A null or empty oopTime gives the formatted date alone; otherwise it is appended after "
        // - ".
        if (match.getPlannedTime()!=null)
            plannedTime.setText(AppUtils.formatDayAndDate(match.getPlannedTime())+((!TextUtils.isEmpty(match.getOopTime()))?" - "+match.getOopTime():""));
        else
            plannedTime.setText("");

        if (match.getEventInfo()!=null)
            eventName.setText(match.getEventInfo().getDisplayName());
        else
            eventName.setText("");
        courtName.setText(match.getDisplayName());

        // The team 1 block also sets the row heights for both teams, so the one-row or two-row
        // layout follows team 1's player count.
        if (match.getTeam1Entry()!=null)
        {
            PlayerRankingEntry e=match.getTeam1Entry();
            if (e.getPlayers().size()>0)
            {
                Player p=e.getPlayers().get(0);
                t1p1Name.setText(p.getDisplayName());
                if (p.getCountryCode()!=null)
                {
                    // The flag drawable is looked up by the lowercased country code as its
                    // resource name; getIdentifier returns 0 when no such drawable exists, and
                    // setImageResource(0) then shows no image. A null country code leaves the
                    // previous flag in place.
                    int flag=instance.getResources().getIdentifier(p.getCountryCode().toLowerCase(), "drawable", instance.getPackageName());
                    t1p1Flag.setImageResource(flag);
                }

                // Across the four rows getTeam1Games() is compared with 1 to 4 to pick the single
                // row that gets the serve marker; any other value, or a nonzero getWinner(),
                // leaves every row transparent.
                t1p1Service.setImageBitmap(match.getTeam1Games()==1 && match.getWinner()==0?serveBitmap:transparentBitmap);

                // One-row layout first: both second rows are hidden and each first row gets 40dp;
                // the block below switches to 20dp rows when a named second player exists.
                // Example: at density 2.0, 40dp gives 80 px and 20dp gives 40 px.
                t1p2Layout.setVisibility(View.GONE);
                t2p2Layout.setVisibility(View.GONE);
                int h=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, instance.getResources().getDisplayMetrics());
                ViewGroup.LayoutParams p1 = t1p1Layout.getLayoutParams();
                p1.height = h;
                t1p1Layout.setLayoutParams(p1);
                ViewGroup.LayoutParams p2 = t2p1Layout.getLayoutParams();
                p2.height = h;
                t2p1Layout.setLayoutParams(p2);
            }
            else
            {
                t1p1Name.setText("");
                t1p1Flag.setImageResource(0);
                t1p1Service.setImageResource(0);
            }


            if (e.getPlayers().size()>1)
            {
                t1p2Layout.setVisibility(View.VISIBLE);
                Player p=e.getPlayers().get(1);
                t1p2Name.setText(p.getDisplayName());
                if (p.getCountryCode()!=null)
                {
                    int flag=instance.getResources().getIdentifier(p.getCountryCode().toLowerCase(), "drawable", instance.getPackageName());
                    t1p2Flag.setImageResource(flag);
                }
                t1p2Service.setImageBitmap(match.getTeam1Games()==2 && match.getWinner()==0?serveBitmap:transparentBitmap);

                // A second player with an empty display name keeps the t1p2 row visible but leaves
                // the first rows at the 40dp set above.
                if(!"".equals(e.getPlayers().get(1).getDisplayName()))
                {
                    t1p2Layout.setVisibility(View.VISIBLE);
                    t2p2Layout.setVisibility(View.VISIBLE);
                    int h=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, instance.getResources().getDisplayMetrics());
                    ViewGroup.LayoutParams p1 = t1p1Layout.getLayoutParams();
                    p1.height = h;
                    t1p1Layout.setLayoutParams(p1);
                    ViewGroup.LayoutParams p2 = t2p1Layout.getLayoutParams();
                    p2.height = h;
                    t2p1Layout.setLayoutParams(p2);
                }
            }
            else
            {
                // Clearing the text and images as well as hiding the row keeps an earlier match's
                // data from showing if the row appears again.
                t1p2Layout.setVisibility(View.GONE);
                t1p2Name.setText("");
                t1p2Flag.setImageResource(0);
                t1p2Service.setImageResource(0);
            }


        }

        // Team 2 shows or hides t2p2 by its own player count, which can override the visibility
        // set in the team 1 block.
        if (match.getTeam2Entry()!=null)
        {
            PlayerRankingEntry e=match.getTeam2Entry();
            if (e.getPlayers().size()>0)
            {
                Player p=e.getPlayers().get(0);
                t2p1Name.setText(p.getDisplayName());
                if (p.getCountryCode()!=null)
                {
                    int flag=instance.getResources().getIdentifier(p.getCountryCode().toLowerCase(), "drawable", instance.getPackageName());
                    t2p1Flag.setImageResource(flag);
                }
                // Team 2's rows carry the serve marker when getTeam1Games() is 3 or 4, continuing
                // the slot numbering from team 1.
                t2p1Service.setImageBitmap(match.getTeam1Games()==3 && match.getWinner()==0?serveBitmap:transparentBitmap);
            }
            else
            {
                t2p1Name.setText("");
                t2p1Flag.setImageResource(0);
                t2p1Service.setImageResource(0);
            }

            if (e.getPlayers().size()>1)
            {
                t2p2Layout.setVisibility(View.VISIBLE);
                Player p=e.getPlayers().get(1);
                t2p2Name.setText(p.getDisplayName());
                if (p.getCountryCode()!=null)
                {
                    int flag=instance.getResources().getIdentifier(p.getCountryCode().toLowerCase(), "drawable", instance.getPackageName());
                    t2p2Flag.setImageResource(flag);
                }
                t2p2Service.setImageBitmap(match.getTeam1Games()==4 && match.getWinner()==0?serveBitmap:transparentBitmap);
            }
            else
            {
                t2p2Layout.setVisibility(View.GONE);
                t2p2Name.setText("");
                t2p2Flag.setImageResource(0);
                t2p2Service.setImageResource(0);
            }

        }

        // getWinner() of 1 bolds team 1, 2 bolds team 2 and 3 bolds both; any other value,
        // including 0 while the serve markers show, sets all four names to normal.
        switch (match.getWinner())
        {
            case 1:
                t1p1Name.setTypeface(null, Typeface.BOLD);
                t1p2Name.setTypeface(null, Typeface.BOLD);
                break;
            case 2:
                t2p1Name.setTypeface(null, Typeface.BOLD);
                t2p2Name.setTypeface(null, Typeface.BOLD);
                break;
            case 3:
                t1p1Name.setTypeface(null, Typeface.BOLD);
                t1p2Name.setTypeface(null, Typeface.BOLD);
                t2p1Name.setTypeface(null, Typeface.BOLD);
                t2p2Name.setTypeface(null, Typeface.BOLD);
                break;
            default:
                t1p1Name.setTypeface(null, Typeface.NORMAL);
                t1p2Name.setTypeface(null, Typeface.NORMAL);
                t2p1Name.setTypeface(null, Typeface.NORMAL);
                t2p2Name.setTypeface(null, Typeface.NORMAL);
        }
        
        // With a sort order of 0 or less, the six cell pairs t1s0 to t1s5 are made visible up
        // front, including cells the loop below leaves blank.
        if (ApplicationController.getSettings().getSortOrder()<=0)
        {
            for (int i = 0; i < 6; i++)
            {
                int g1 = instance.getResources().getIdentifier("t1s"+i, "id", instance.getPackageName());
                TextView t = (TextView) instance.findViewById(g1);
                t.setVisibility(View.VISIBLE);

                int g2 = instance.getResources().getIdentifier("t2s"+i, "id", instance.getPackageName());
                TextView t4 = (TextView) instance.findViewById(g2);
                t4.setVisibility(View.VISIBLE);
            }
        }
        
        
        // With a positive sort order the cells come from getSets(); otherwise from the games of
        // the first SetScore. A null or empty list leaves every cell blank.
        ArrayList g;
        
        if (ApplicationController.getSettings().getSortOrder()>0)
        {
            if (match.getSets()!=null)
                g=match.getSets();
            else
                g=new ArrayList();
        }
        else
        {
            if ((match.getSets()!=null) && (!match.getSets().isEmpty()))
                g=((SetScore)match.getSets().get(0)).getGames();
            else
                g=new ArrayList();
        }

        // Declared outside the loop so the blanking loop below continues at the first unused cell.
        int i=0;
        
        for (i=0; i<g.size(); i++)
        {

            // Cells are found by building the id name "t1s" or "t2s" plus the index and resolving
            // it at runtime, so the layout must declare an id for each index reached.
            int g1=instance.getResources().getIdentifier("t1s"+i, "id", instance.getPackageName());
            TextView t1=(TextView)instance.findViewById(g1);
            int g2=instance.getResources().getIdentifier("t2s"+i, "id", instance.getPackageName());
            TextView t2=(TextView)instance.findViewById(g2);

            t1.setVisibility(View.VISIBLE);
            t2.setVisibility(View.VISIBLE);

            // The element type depends on the mode: TeamTableInfo with a positive sort order or
            // when getClubTeam1() is set, TeamTable otherwise; any other element type throws
            // ClassCastException.
            if ((ApplicationController.getSettings().getSortOrder()>0) || (match.getClubTeam1()!=null))
            {
                TeamTableInfo score=(TeamTableInfo)g.get(i);
                // getRanking() fills team 1's cell and getScore() team 2's, and the larger one is
                // bolded. Example: 6 and 4 bolds t1 only; 5 and 5 sets both normal.
                t1.setText(""+score.getRanking());
                t2.setText(""+score.getScore());

                if (score.getRanking()>score.getScore())
                    t1.setTypeface(null, Typeface.BOLD);
                else if (score.getRanking()<score.getScore())
                    t2.setTypeface(null, Typeface.BOLD);
                else
                {
                    t1.setTypeface(null, Typeface.NORMAL);
                    t2.setTypeface(null, Typeface.NORMAL);
                }
            }
            else
            {
                // Same display and bolding as above, for TeamTable elements.
                TeamTable score=(TeamTable)g.get(i);
                t1.setText(""+score.getRanking());
                t2.setText(""+score.getScore());

                if (score.getRanking()>score.getScore())
                    t1.setTypeface(null, Typeface.BOLD);
                else if (score.getRanking()<score.getScore())
                    t2.setTypeface(null, Typeface.BOLD);
                else
                {
                    t1.setTypeface(null, Typeface.NORMAL);
                    t2.setTypeface(null, Typeface.NORMAL);
                }
            }
        }
        
        // Blanks the text of every cell from the first unused index up to index 6. Example: 3
        // entries fill cells 0 to 2 and blank 3 to 6.
        for (; i<7; i++)
        {

            int g1=instance.getResources().getIdentifier("t1s"+i, "id", instance.getPackageName());
            TextView t1=(TextView)instance.findViewById(g1);
            int g2=instance.getResources().getIdentifier("t2s"+i, "id", instance.getPackageName());
            TextView t2=(TextView)instance.findViewById(g2);
            t1.setText("");
            t2.setText("");
            
        }

        // Redraws the panel last chosen, so a refresh through showMatch keeps the current tab.
        switch (viewMode) {
            case 31:
                go2Stats(null);
                break;
            case 21:
                go2Graph(null);
                break;
            default:
                go2Overview(null);
                break;
        }

    }




    /**
     * Fallback for all three go2 methods: hides every panel and the tab bar and shows only the
     * no-match text.
     */
    private void showNoMatch()
    {
        tabLayout.setVisibility(View.GONE);
        teamLayout.setVisibility(View.GONE);
        overviewLayout.setVisibility(View.GONE);
        graphLayout.setVisibility(View.GONE);
        statsLayout.setVisibility(View.GONE);
        noActiveMatch.setVisibility(View.VISIBLE);
    }
    

    /**
     * Appends a 1 px wide, full-height divider inflated from tabseperator.
     */
    public void addTabSeparator(LinearLayout buttonLayout)
    {
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
        Button button = new Button(instance);


        // Inflated without a parent, so the params set next are what size it inside buttonLayout.
        button = (Button) getLayoutInflater().inflate(R.layout.tabseperator, null);
        button.setLayoutParams(params);

        buttonLayout.addView(button);
    }




    
    /**
     * Appends one equal-weight tab for a sub-match index, or the overall tab for -1.
     */
    public void addSetTab(LinearLayout buttonLayout, int set)
    {

        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        Button button = new Button(instance);


        // Only the tab matching selectedSet gets the selected background and white text; the
        // others keep the look of the inflated layout.
        if (selectedSet==set)
        {
            button = (Button) getLayoutInflater().inflate(R.layout.buttonliketab, null);
            button.setBackgroundResource(R.drawable.tab_bg_selected);
            button.setTextColor(instance.getResources().getColor(R.color.whitecolor));
        }
        else
        {
            button = (Button) getLayoutInflater().inflate(R.layout.buttonliketab, null);
        }


        button.setLayoutParams(params);

        String text;

        // The label prefix follows the sort order, setshort when positive and gameshort otherwise,
        // followed by the one-based index. Example: set 0 gives the prefix plus " 1"; -1 gives the
        // overall string.
        if (set >= 0)
            text= (ApplicationController.getSettings().getSortOrder()>0?instance.getString(R.string.setshort):instance.getString(R.string.gameshort))+" "+(set+1);
        else
            text= instance.getString(R.string.overall);

        button.setText(text);
        // The view id carries the index, -1 for the overall tab.
        button.setId(set);
        button.setOnClickListener(new TabSelectListener(this, set));



        buttonLayout.addView(button);
    }




    public void go2Graph(View view)
    {
        // A null match or a match id of 0 or less shows only the no-match text and skips building
        // the panel; the other two go2 methods use the same check.
        if ((match==null) || (match.getMatchId()<=0))
        {
            showNoMatch();
            return;
        }
        // Shows the tab bar and team rows with only the graph panel, then builds it.
        tabLayout.setVisibility(View.VISIBLE);
        teamLayout.setVisibility(View.VISIBLE);
        noActiveMatch.setVisibility(View.GONE);
        overviewLayout.setVisibility(View.GONE);
        graphLayout.setVisibility(View.VISIBLE);
        statsLayout.setVisibility(View.GONE);
        showGraph(view);
    }

    public void go2Stats(View view)
    {
        if ((match==null) || (match.getMatchId()<=0))
        {
            showNoMatch();
            return;
        }
        // Same layout switch as go2Graph, with only the stats panel visible.
        tabLayout.setVisibility(View.VISIBLE);
        teamLayout.setVisibility(View.VISIBLE);
        noActiveMatch.setVisibility(View.GONE);
        overviewLayout.setVisibility(View.GONE);
        graphLayout.setVisibility(View.GONE);
        statsLayout.setVisibility(View.VISIBLE);
        showStats(view);
    }

    public void go2Overview(View view)
    {
        if ((match==null) || (match.getMatchId()<=0))
        {
            showNoMatch();
            return;
        }
        // Same layout switch, with only the overview panel visible.
        tabLayout.setVisibility(View.VISIBLE);
        teamLayout.setVisibility(View.VISIBLE);
        noActiveMatch.setVisibility(View.GONE);
        overviewLayout.setVisibility(View.VISIBLE);
        graphLayout.setVisibility(View.GONE);
        statsLayout.setVisibility(View.GONE);
        showOverview(view);
    }



    /**
     * Places the four player names on court positions and turns the serve marker toward the
     * server.
     */
    public void showOverview(View v)
    {
        viewMode=11;

        // Marks the overview tab as selected even when reached from showMatch, where tabClick's
        // reset does not run.
        overviewButton.setBackgroundResource(R.drawable.tab_bg_selected);

        // Each position has a fixed marker angle: pos1 45, pos2 135, pos3 -135 and pos4 -45
        // degrees.
        TextView pos1 = (TextView)instance.findViewById(R.id.overviewpos1);
        TextView pos2 = (TextView)instance.findViewById(R.id.overviewpos2);
        TextView pos3 = (TextView)instance.findViewById(R.id.overviewpos3);
        TextView pos4 = (TextView)instance.findViewById(R.id.overviewpos4);

        // rotation of the serve indicator, pointing at the court position of the server
        int degree=45;

        // getTeam2Games() of 0 puts team 1 on pos1 and pos2 and team 2 on pos3 and pos4; any other
        // value swaps the halves.
        if (match.getTeam2Games()==0)
        {
            // A team's points value of 0 puts its first player on the lower-numbered of its two
            // positions, and any other value swaps the pair. Example: team 1 on pos1 and pos2 with
            // 0 points puts player 0 on pos1.
            if (match.getTeam1Points()==0)
            {
                // Both team entries are read here without null checks, so they must be set for any
                // match that passes the go2 guard.
                if (match.getTeam1Entry().getPlayers().size()>0)
                {
                    pos1.setText(match.getTeam1Entry().getPlayers().get(0).getDisplayName());
                    // The server slot from getTeam1Games() picks the angle of the position that
                    // player was just placed on. Example: slot 1 with team 1 on pos1 gives 45.
                    if (match.getTeam1Games()==1)degree=45;
                }
                else
                    pos1.setText("");

                if (match.getTeam1Entry().getPlayers().size()>1)
                {
                    pos2.setText(match.getTeam1Entry().getPlayers().get(1).getDisplayName());
                    if (match.getTeam1Games()==2)degree=135;
                }
                else
                {
                    // With no second team 1 player the angle returns to 45 before team 2 is
                    // placed, so a team 2 server can still change it.
                    degree=45;
                    pos2.setText("");
                }
            }
            else
            {
                if (match.getTeam1Entry().getPlayers().size()>0)
                {
                    pos2.setText(match.getTeam1Entry().getPlayers().get(0).getDisplayName());
                    if (match.getTeam1Games()==1)degree=135;
                }
                else
                    pos2.setText("");

                if (match.getTeam1Entry().getPlayers().size()>1)
                {
                    pos1.setText(match.getTeam1Entry().getPlayers().get(1).getDisplayName());
                    if (match.getTeam1Games()==2)degree=45;
                }
                else
                    pos1.setText("");
            }

            if (match.getTeam2Points()==0)
            {
                if (match.getTeam2Entry().getPlayers().size()>0)
                {
                    pos3.setText(match.getTeam2Entry().getPlayers().get(0).getDisplayName());
                    if (match.getTeam1Games()==3)degree=-135;
                }
                else
                    pos3.setText("");

                if (match.getTeam2Entry().getPlayers().size()>1)
                {
                    pos4.setText(match.getTeam2Entry().getPlayers().get(1).getDisplayName());
                    if (match.getTeam1Games()==4)degree=-45;
                }
                else
                    pos4.setText("");
            }
            else
            {
                if (match.getTeam2Entry().getPlayers().size()>0)
                {
                    pos4.setText(match.getTeam2Entry().getPlayers().get(0).getDisplayName());
                    if (match.getTeam1Games()==3) degree=-45;
                }
                else
                    pos4.setText("");

                if (match.getTeam2Entry().getPlayers().size()>1)
                {
                    pos3.setText(match.getTeam2Entry().getPlayers().get(1).getDisplayName());
                    if (match.getTeam1Games()==4)degree=-135;
                }
                else
                    pos3.setText("");
            }

        }
        else
        {
            if (match.getTeam1Points()==0)
            {
                if (match.getTeam1Entry().getPlayers().size()>0)
                {
                    pos3.setText(match.getTeam1Entry().getPlayers().get(0).getDisplayName());
                    if (match.getTeam1Games()==1)degree=-135;
                }
                else
                    pos3.setText("");
                if (match.getTeam1Entry().getPlayers().size()>1)
                {
                    pos4.setText(match.getTeam1Entry().getPlayers().get(1).getDisplayName());
                    if (match.getTeam1Games()==2)degree=-45;
                }
                else
                    pos4.setText("");
            }
            else
            {
                // Resets to the default before team 1's server angle is chosen in this
                // arrangement.
                degree=45;
                if (match.getTeam1Entry().getPlayers().size()>0)
                {
                    pos4.setText(match.getTeam1Entry().getPlayers().get(0).getDisplayName());
                    if (match.getTeam1Games()==1)degree=-45;
                }
                else
                    pos4.setText("");

                if (match.getTeam1Entry().getPlayers().size()>1)
                {
                    pos3.setText(match.getTeam1Entry().getPlayers().get(1).getDisplayName());
                    if (match.getTeam1Games()==2)degree=-135;
                }
                else
                    pos3.setText("");
            }

            if (match.getTeam2Points()==0)
            {
                if (match.getTeam2Entry().getPlayers().size()>0)
                {
                    pos1.setText(match.getTeam2Entry().getPlayers().get(0).getDisplayName());
                    if (match.getTeam1Games()==3)degree=45;
                }
                else
                    pos1.setText("");

                if (match.getTeam2Entry().getPlayers().size()>1)
                {
                    pos2.setText(match.getTeam2Entry().getPlayers().get(1).getDisplayName());
                    if (match.getTeam1Games()==4)degree=135;
                }
                else
                    pos2.setText("");
            }
            else
            {
                if (match.getTeam2Entry().getPlayers().size()>0)
                {
                    pos2.setText(match.getTeam2Entry().getPlayers().get(0).getDisplayName());
                    if (match.getTeam1Games()==3)degree=135;
                }
                else
                    pos2.setText("");

                if (match.getTeam2Entry().getPlayers().size()>1)
                {
                    pos1.setText(match.getTeam2Entry().getPlayers().get(1).getDisplayName());
                    if (match.getTeam1Games()==4)degree=45;
                }
                else
                    pos1.setText("");
            }
        }

        // Pivots at the marker's centre; fill-after holds the final angle once the 150 ms run
        // ends. Example: rotation 45 and degree -135 turn the marker through 180 degrees.
        RotateAnimation anim = new RotateAnimation(rotation, degree, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
        // Stored before the animation runs so the next call starts from this angle.
        rotation=degree;
        anim.setInterpolator(new LinearInterpolator());
        anim.setDuration(150);
        anim.setFillEnabled(true);
        anim.setFillAfter(true);

        overviewService.startAnimation(anim);

    }

    /**
     * Rebuilds the stats tabs, overall first and then one per sub-match, and a fresh StatsBarView
     * for selectedSet.
     */
    public void showStats(View v)
    {
        viewMode=31;

        LinearLayout l=(LinearLayout) instance.findViewById(R.id.statsSetButtonsLayout);

        l.removeAllViews();

        addSetTab(l, -1);
        addTabSeparator(l);


        for (int i=0; i<match.getSubMatchCount(); i++)
        {
            addSetTab(l, i);
            addTabSeparator(l);
        }
        // Unlike showGraph, this resets the field itself, so later graph and stats calls also see
        // 0; -1 for the overall tab is kept.
        if (selectedSet>match.getSubMatchCount())selectedSet=0;


        scrollLayout.removeAllViews();

        if (match.getSubMatchCount()>0)
        {
            Display display = getWindowManager().getDefaultDisplay();
            int screenHeight=display.getHeight();
            // Bar height is the screen height divided by 2.4 and rounded. Example: 1920 px gives
            // 800.
            int height=new Double(Math.round(screenHeight/2.4)).intValue();
            StatsBarView stats=new StatsBarView(instance, match, selectedSet, 1.5, height);
            scrollLayout.addView(stats);
        }
    }

    /**
     * Resets all three tab backgrounds, opens the panel for the clicked button, then marks that
     * button selected; an id matching none of the three only resets the backgrounds and selects v.
     */
    public void tabClick(View v)
    {
        int viewId=v.getId();
        overviewButton.setBackgroundResource(R.drawable.tab_button);
        graphButton.setBackgroundResource(R.drawable.tab_button);
        statsButton.setBackgroundResource(R.drawable.tab_button);

        if (viewId == R.id.overviewButton)
        {
            go2Overview(v);
        }
        else if (viewId==R.id.graphButton)
        {
            go2Graph(v);
        }
        else if (viewId==R.id.statsButton)
        {
            go2Stats(v);
        }

        // Runs after the go2 call, so the clicked tab is highlighted even when the no-match text
        // was shown instead.
        v.setBackgroundResource(R.drawable.tab_bg_selected);

    }






}
