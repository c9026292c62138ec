/*
 * Runs a two-page editor for one sub-match result. The first page picks each side's players from
 * dropdowns, and the second takes up to seven set scores and a winner. onCreate reads the intent
 * extras and builds both pages from inflated layouts. It fills them from the inherited subMatch or
 * match, then hands them to a ViewPager. The player dropdowns share the spinnerValues lists, which
 * refreshPlayerLists rebuilds, both at start-up and after the add-player round trip through
 * startAddPlayer and onActivityResult. On submit, a copy of subMatch is reset, refilled from the
 * widgets and passed to SaveMatchTask, and markInvalidFields paints a validation result back onto
 * the widgets.
 */
package com.telbeza.match;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.core.sport.match.type.MatchTypes;
import app.drawer.ListConfig;
import app.match.SubMatch;
import app.match.SubMatchSet;
import app.match.MatchRecord;
import app.util.RequestFactory;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.AppUtils;
import com.telbeza.common.ChoiceList;
import com.telbeza.common.SpinnerOption;
import com.telbeza.matchEdit.AddPlayerActivity;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.adapter.SpinnerItemAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Counters;

import java.util.AbstractMap;
import java.util.ArrayList;

/**
 * Extends parentActivity, whose inherited tournament, match and subMatch fields hold the state
 * every method here reads. match may arrive null and is then taken from subMatch at the very end
 * of onCreate.
 */
public class MatchEditActivity extends parentActivity {

    /**
     * Set to this as the first step of onCreate, before anything reads it. Many methods below go
     * through this static reference rather than this, so they act on the most recently created
     * instance.
     */
    public static MatchEditActivity currentActivity;
    ProgressDialog progressDialog;
    ViewPager viewPager;
    Button submitButton;

    LinearLayout teamSelectLayout;
    Spinner team1Player1Spinner;
    Spinner team1Player2Spinner;
    Spinner team2Player1Spinner;
    Spinner team2Player2Spinner;
    private TextView team1Label;
    private TextView team2Label;
    private Button nextButton;
    private Button team1OptionsButton;
    private Button team2OptionsButton;

    /**
     * The adapter used for the team 1 dropdowns
     */
    private SpinnerItemAdapter team1Adapter;
    /**
     * The adapter used for the team 2 dropdowns
     */
    private SpinnerItemAdapter team2Adapter;
    /**
     * Values used for the player comboAdapter.
     * The contents of this array are positioned as follows:
     * [0]->team1, [1]->team2
     */
    private ChoiceList[] spinnerValues = new ChoiceList[]{new ChoiceList(), new ChoiceList()};

    LinearLayout scoreEntryLayout;
    private TextView team1ScoreLabel;
    private TextView team2ScoreLabel;
    private Button cancelButton;
    EditText team1Set1;
    EditText team1Set2;
    EditText team1Set3;
    EditText team1Set4;
    EditText team1Set5;
    EditText team1Set6;
    EditText team1Set7;
    EditText team2Set1;
    EditText team2Set2;
    EditText team2Set3;
    EditText team2Set4;
    EditText team2Set5;
    EditText team2Set6;
    EditText team2Set7;
    /**
     * Spinner-view with list of winner options
     */
    Spinner matchResultSpinner;
    /**
     * Created only when the subMatch offers winner options. Otherwise matchResultSpinner has no
     * adapter at all, and submit finds no selected result.
     */
    private KeyValueAdapter resultAdapter;
    /**
     * Raw list of AbstractMap.SimpleEntry pairs, each with a winner id as a String key and a
     * display label as value. Once onCreate fills it, index 0 holds the unset placeholder.
     */
    private ArrayList resultOptions = new ArrayList();
    /**
     * Its checked state is copied onto every submitted subMatch through
     * setScoreValidationDisabled.
     */
    private CheckBox disableScoreValidationBox;

    static int teamCount = 2;

    /**
     * Team 1's set fields in set order 1 to 7. showSetFields relies on this order to decide which
     * fields to hide.
     */
    private ArrayList team1SetFields;
    private ArrayList team2SetFields;
    private MatchPagerAdapter pagerAdapter;
    private ParentMatchHeader matchHeader;
    private TextView matchInfoText;


    /**
     * Marks the spinners and set fields that failed validation.
     */
    void markInvalidFields(MatchRecord validation) {
        // Each widget gets the plain bordered background when its validation flag is true and the
        // error variant otherwise, so one call both marks new errors and clears old ones.
        team1Player1Spinner.setBackgroundResource(validation.isTeam1Player1() ? R.drawable.spinner_background_bordered : R.drawable.spinner_background_bordered_error);
        team1Player2Spinner.setBackgroundResource(validation.isTeam1Player2() ? R.drawable.spinner_background_bordered : R.drawable.spinner_background_bordered_error);
        team2Player1Spinner.setBackgroundResource(validation.isTeam2Player1() ? R.drawable.spinner_background_bordered : R.drawable.spinner_background_bordered_error);
        team2Player2Spinner.setBackgroundResource(validation.isTeam2Player2() ? R.drawable.spinner_background_bordered : R.drawable.spinner_background_bordered_error);
        matchResultSpinner.setBackgroundResource(validation.isWinner() ? R.drawable.spinner_background_bordered : R.drawable.spinner_background_bordered_error);
        // The pager jumps back only after the spinners are repainted, so the user lands on a page
        // that already shows which player slots are wrong.
        if (!validation.allPlayersPresent()) {
            // go back to the team selection page
            viewPager.setCurrentItem(0, true);
        }
        // Both sides of a set share one completeness flag, so set N is marked on team 1 and team 2
        // together. Hidden set fields are repainted as well.
        team1Set1.setBackgroundResource(validation.isSet1Complete() ? R.drawable.set_bg : R.drawable.set_bg_error);
        team2Set1.setBackgroundResource(validation.isSet1Complete() ? R.drawable.set_bg : R.drawable.set_bg_error);
        team1Set2.setBackgroundResource(validation.isSet2Complete() ? R.drawable.set_bg : R.drawable.set_bg_error);
        team2Set2.setBackgroundResource(validation.isSet2Complete() ? R.drawable.set_bg : R.drawable.set_bg_error);
        team1Set3.setBackgroundResource(validation.isSet3Complete() ? R.drawable.set_bg : R.drawable.set_bg_error);
        team2Set3.setBackgroundResource(validation.isSet3Complete() ? R.drawable.set_bg : R.drawable.set_bg_error);
        team1Set4.setBackgroundResource(validation.isSet4Complete() ? R.drawable.set_bg : R.drawable.set_bg_error);
        team2Set4.setBackgroundResource(validation.isSet4Complete() ? R.drawable.set_bg : R.drawable.set_bg_error);
        team1Set5.setBackgroundResource(validation.isSet5Complete() ? R.drawable.set_bg : R.drawable.set_bg_error);
        team2Set5.setBackgroundResource(validation.isSet5Complete() ? R.drawable.set_bg : R.drawable.set_bg_error);
        team1Set6.setBackgroundResource(validation.isSet6Complete() ? R.drawable.set_bg : R.drawable.set_bg_error);
        team2Set6.setBackgroundResource(validation.isSet6Complete() ? R.drawable.set_bg : R.drawable.set_bg_error);
        team1Set7.setBackgroundResource(validation.isSet7Complete() ? R.drawable.set_bg : R.drawable.set_bg_error);
        team2Set7.setBackgroundResource(validation.isSet7Complete() ? R.drawable.set_bg : R.drawable.set_bg_error);
    }

    /**
     * Builds everything in a fixed order: header text, team-selection widgets and adapters, player
     * lists, score widgets and listeners, then the pager and match header. Several later steps
     * depend on earlier ones, as noted below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every use of currentActivity below, including the inflater lookups and
        // the adapter construction.
        currentActivity = this;
        // Runs before the permission check, so the extras are read even when the activity then
        // closes.
        readIntentExtras();

        // set the actionbar title
        setActionBarTitle(getString(R.string.enterResult));

        // make sure we're allowed to be here
        if (!ApplicationController.getSettings().isMatchEditEnabled()) {
            // finish followed by return stops onCreate before any view is looked up or any
            // listener is attached.
            showToast("not allowed!");
            finish();
            return;
        }
        // verify that the tournament object has loaded properly
        if (tournament == null)
            showToast(getString(R.string.generalError));

        // initialize some header fields
        matchInfoText = (TextView) findViewById(R.id.txtMatchInfo);
        // subMatch may be null here. Code further down calls subMatch.getMatch() only when
        // subMatch is set.
        if (subMatch != null && subMatch.getMatch() != null)
            matchInfoText.setText(subMatch.getSchemaName() + ": " + AppUtils.formatDayAndDate(subMatch.getMatch().getPlannedTime()));

        // initialize the layout for team selection
        LayoutInflater inflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent. The root is kept in teamSelectLayout once this page is wired
        // up.
        View teamSelectLayoutView = inflater.inflate(R.layout.matchedit_teamselect, null);

        // assign the fields we need
        team1Player1Spinner = (Spinner) teamSelectLayoutView.findViewById(R.id.t1p1select);
        team1Player2Spinner = (Spinner) teamSelectLayoutView.findViewById(R.id.t1p2select);
        team2Player1Spinner = (Spinner) teamSelectLayoutView.findViewById(R.id.t2p1select);
        team2Player2Spinner = (Spinner) teamSelectLayoutView.findViewById(R.id.t2p2select);

        // init the adapters for use in the spinner views
        team1Adapter = new SpinnerItemAdapter(currentActivity, 0, spinnerValues[0]);
        // Both adapters must exist before refreshPlayerLists runs further down, because it
        // notifies them after rebuilding spinnerValues.
        team2Adapter = new SpinnerItemAdapter(currentActivity, 0, spinnerValues[1]);

        // Both spinners of a side share one adapter over the same ChoiceList, so a single list
        // rebuild updates both dropdowns of that side.
        team1Player1Spinner.setAdapter(team1Adapter);
        team1Player2Spinner.setAdapter(team1Adapter);

        team2Player1Spinner.setAdapter(team2Adapter);
        team2Player2Spinner.setAdapter(team2Adapter);

        team1Label = (TextView) teamSelectLayoutView.findViewById(R.id.team1Label);
        team2Label = (TextView) teamSelectLayoutView.findViewById(R.id.team2Label);

        team1OptionsButton = (Button) teamSelectLayoutView.findViewById(R.id.btnTeam1Options);
        team2OptionsButton = (Button) teamSelectLayoutView.findViewById(R.id.btnTeam2Options);

        nextButton = (Button) teamSelectLayoutView.findViewById(R.id.nextButton);
        nextButton.setOnClickListener(new TeamSelectNextClickListener(this));

        team1Label.setOnClickListener(new Team1OptionsClickListener(this));
        team2Label.setOnClickListener(new Team2OptionsClickListener(this));
        team1OptionsButton.setOnClickListener(new Team1OptionsAltClickListener(this));
        team2OptionsButton.setOnClickListener(new Team2OptionsAltClickListener(this));

        // One listener instance serves all four player spinners.
        MatchItemSelectedListener itemSelectedListener = new MatchItemSelectedListener(this);
        team1Player1Spinner.setOnItemSelectedListener(itemSelectedListener);
        team1Player2Spinner.setOnItemSelectedListener(itemSelectedListener);
        team2Player1Spinner.setOnItemSelectedListener(itemSelectedListener);
        team2Player2Spinner.setOnItemSelectedListener(itemSelectedListener);

        // When both match and subMatch are absent, neither branch runs and the labels keep their
        // layout text. The subMatch branch is taken only while match is still null. That holds
        // here because match is filled from subMatch only at the end of this method.
        if (match == null && subMatch != null) {
            // With reverse home/away, the subMatch's match name is shown as team 1 and its
            // tournament name as team 2. addPlayerToTeam1 and addPlayerToTeam2 swap the club teams
            // the same way, so each label stays paired with the team that receives new players.
            if (subMatch.getMatch().isReverseHomeAway()) {
                // reverse roles of team 1 and team 2
                team1Label.setText(subMatch.getMatchName());
                team2Label.setText(subMatch.getTournamentName());
            } else {
                // normal roles
                team1Label.setText(subMatch.getTournamentName());
                team2Label.setText(subMatch.getMatchName());
            }

            // if not doubles, hide the second player of each team
            if (!MatchTypes.isDoubles(subMatch.getMatchTypeId())) {
                team1Player2Spinner.setVisibility(View.GONE);
                team2Player2Spinner.setVisibility(View.GONE);
            } else {
                team1Player1Spinner.setVisibility(View.VISIBLE);
                team1Player2Spinner.setVisibility(View.VISIBLE);
                team2Player1Spinner.setVisibility(View.VISIBLE);
                team2Player2Spinner.setVisibility(View.VISIBLE);
            }

        } else if (match != null) {
            if (match.isTeamMatch()) {
                // team match
                team1Label.setText(match.getTeam1Name());
                team2Label.setText(match.getTeam2Name());
            } else {
                // Without a team match, both sides get generic labels built from the team string
                // plus 1 or 2.
                team1Label.setText(currentActivity.getString(R.string.team) + " 1:");
                team2Label.setText(currentActivity.getString(R.string.team) + " 2:");
            }
        }

        // call this to fill the comboboxes with contents
        refreshPlayerLists();

        // The cast relies on the root view of the team-select layout being a LinearLayout.
        teamSelectLayout = (LinearLayout) teamSelectLayoutView;

        ////        SCORE PAGE        ////

        LayoutInflater inflater2 = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Second inflate, for the score page, again without a parent. Its root is cast to
        // LinearLayout at the end of this block.
        View scoreEntryLayoutView = inflater2.inflate(R.layout.matchedit_scoreentry, null);

        TextView enterScoreLabel = (TextView) scoreEntryLayoutView.findViewById(R.id.enterScoreLabel);
        enterScoreLabel.setText(currentActivity.getString(R.string.score) + ":");

        // get the box where the score is entered
        RelativeLayout scoreBox = (RelativeLayout) scoreEntryLayoutView.findViewById(R.id.scoreBox);

        // get team score-labels
        team1ScoreLabel = (TextView) scoreBox.findViewById(R.id.team1ScoreLabel);
        team2ScoreLabel = (TextView) scoreBox.findViewById(R.id.team2ScoreLabel);

        // get buttons
        cancelButton = (Button) scoreEntryLayoutView.findViewById(R.id.btnCancel);
        // The cancel and submit buttons get their click listeners only after the page has been
        // filled, near the end of this method.
        submitButton = (Button) scoreEntryLayoutView.findViewById(R.id.btnSubmit);

        // assign all score fields
        FocusBackgroundListener scoreChangedListener = new FocusBackgroundListener(this);
        // team 1
        team1SetFields = new ArrayList();
        // Each side's set fields come from that side's own container, so the same ids set1 to set7
        // resolve to different views per side.
        LinearLayout linearLayout = (LinearLayout) scoreBox.findViewById(R.id.team1Sets);
        team1Set1 = (EditText) linearLayout.findViewById(R.id.set1);
        team1SetFields.add(team1Set1);
        // All fourteen set fields share the single FocusBackgroundListener created above.
        team1Set1.setOnFocusChangeListener(scoreChangedListener);
        // Initial focus goes to team 1, set 1. The window setting further down still keeps the
        // soft keyboard hidden on entry.
        team1Set1.requestFocus();
        // Fields 2 to 7 are resolved through RequestFactory.findNextSetField from the previous
        // field and the container. The leading number runs 101 to 106 for team 1 and 201 to 206
        // for team 2.
        team1Set2 = (EditText) RequestFactory.findNextSetField(101, team1Set1, linearLayout, R.id.set2);
        team1SetFields.add(team1Set2);
        team1Set2.setOnFocusChangeListener(scoreChangedListener);
        team1Set3 = (EditText) RequestFactory.findNextSetField(102, team1Set2, linearLayout, R.id.set3);
        team1SetFields.add(team1Set3);
        team1Set3.setOnFocusChangeListener(scoreChangedListener);
        team1Set4 = (EditText) RequestFactory.findNextSetField(103, team1Set3, linearLayout, R.id.set4);
        team1SetFields.add(team1Set4);
        team1Set4.setOnFocusChangeListener(scoreChangedListener);
        team1Set5 = (EditText) RequestFactory.findNextSetField(104, team1Set4, linearLayout, R.id.set5);
        team1SetFields.add(team1Set5);
        team1Set5.setOnFocusChangeListener(scoreChangedListener);
        team1Set6 = (EditText) RequestFactory.findNextSetField(105, team1Set5, linearLayout, R.id.set6);
        team1SetFields.add(team1Set6);
        team1Set6.setOnFocusChangeListener(scoreChangedListener);
        team1Set7 = (EditText) RequestFactory.findNextSetField(106, team1Set6, linearLayout, R.id.set7);
        team1SetFields.add(team1Set7);
        team1Set7.setOnFocusChangeListener(scoreChangedListener);
        // The last field gets its number as a tag directly, completing the run up to 107 for team
        // 1. Team 2 ends the same way with 207.
        team1Set7.setTag(107);

        // team 2
        team2SetFields = new ArrayList();
        linearLayout = (LinearLayout) scoreEntryLayoutView.findViewById(R.id.team2Sets);
        team2Set1 = (EditText) linearLayout.findViewById(R.id.set1);
        team2SetFields.add(team2Set1);
        team2Set1.setOnFocusChangeListener(scoreChangedListener);
        team2Set2 = (EditText) RequestFactory.findNextSetField(201, team2Set1, linearLayout, R.id.set2);
        team2SetFields.add(team2Set2);
        team2Set2.setOnFocusChangeListener(scoreChangedListener);
        team2Set3 = (EditText) RequestFactory.findNextSetField(202, team2Set2, linearLayout, R.id.set3);
        team2SetFields.add(team2Set3);
        team2Set3.setOnFocusChangeListener(scoreChangedListener);
        team2Set4 = (EditText) RequestFactory.findNextSetField(203, team2Set3, linearLayout, R.id.set4);
        team2SetFields.add(team2Set4);
        team2Set4.setOnFocusChangeListener(scoreChangedListener);
        team2Set5 = (EditText) RequestFactory.findNextSetField(204, team2Set4, linearLayout, R.id.set5);
        team2SetFields.add(team2Set5);
        team2Set5.setOnFocusChangeListener(scoreChangedListener);
        team2Set6 = (EditText) RequestFactory.findNextSetField(205, team2Set5, linearLayout, R.id.set6);
        team2SetFields.add(team2Set6);
        team2Set6.setOnFocusChangeListener(scoreChangedListener);
        team2Set7 = (EditText) RequestFactory.findNextSetField(206, team2Set6, linearLayout, R.id.set7);
        team2SetFields.add(team2Set7);
        team2Set7.setOnFocusChangeListener(scoreChangedListener);
        team2Set7.setTag(207);

        disableScoreValidationBox = (CheckBox) scoreEntryLayoutView.findViewById(R.id.cbDisableScoreValidation);

        // get the matchResultSpinner element
        matchResultSpinner = (Spinner) scoreEntryLayoutView.findViewById(R.id.matchResultSpinner);
        // The result spinner gets its listener here, but its adapter only further down, and only
        // if winner options exist.
        matchResultSpinner.setOnItemSelectedListener(new SpinnerBackgroundListener(this));

        // Same branch conditions as for the team-select labels, so both pages show the same names
        // in the same order.
        if (match == null && subMatch != null) {
            if (subMatch.getMatch().isReverseHomeAway()) {
                // reverse roles of team 1 and team 2
                team1ScoreLabel.setText(subMatch.getMatchName());
                team2ScoreLabel.setText(subMatch.getTournamentName());
            } else {
                // normal roles
                team1ScoreLabel.setText(subMatch.getTournamentName());
                team2ScoreLabel.setText(subMatch.getMatchName());
            }
            // Example: a set count of 3 leaves set fields 1 to 3 visible and hides 4 to 7 on both
            // sides.
            int matchSetCount = subMatch.getSetCount();
            this.showSetFields(matchSetCount, team1SetFields);
            this.showSetFields(matchSetCount, team2SetFields);

            // fill fields with scores that have already been set
            for (SubMatchSet subSet : (ArrayList<SubMatchSet>) subMatch.getSets()) {
                switch (subSet.getSetId()) {
                    case 1:
                        // Team 1's text goes through RequestFactory.bindSetScore with an empty
                        // StringBuilder. Team 2's points are written directly as a decimal string.
                        RequestFactory.bindSetScore(subSet, new StringBuilder(""), team1Set1);
                        team2Set1.setText("" + subSet.getTeam2Points());
                        break;
                    case 2:
                        RequestFactory.bindSetScore(subSet, new StringBuilder(""), team1Set2);
                        team2Set2.setText("" + subSet.getTeam2Points());
                        break;
                    case 3:
                        RequestFactory.bindSetScore(subSet, new StringBuilder(""), team1Set3);
                        team2Set3.setText("" + subSet.getTeam2Points());
                        break;
                    case 4:
                        RequestFactory.bindSetScore(subSet, new StringBuilder(""), team1Set4);
                        team2Set4.setText("" + subSet.getTeam2Points());
                        break;
                    case 5:
                        RequestFactory.bindSetScore(subSet, new StringBuilder(""), team1Set5);
                        team2Set5.setText("" + subSet.getTeam2Points());
                        break;
                    case 6:
                        RequestFactory.bindSetScore(subSet, new StringBuilder(""), team1Set6);
                        team2Set6.setText("" + subSet.getTeam2Points());
                        break;
                    case 7:
                        RequestFactory.bindSetScore(subSet, new StringBuilder(""), team1Set7);
                        team2Set7.setText("" + subSet.getTeam2Points());
                        break;
                    // A setId outside 1 to 7 is logged, and its scores are not shown.
                    default:
                        Log.e("MatchEditActivity", "Invalid number of sets in subMatchSetArray");
                        break;
                }
            }

            // Without winner options the spinner gets no adapter, and submit then sends no winner.
            if (subMatch.getWinnerOptions() != null) {
                // initialize the adapter used to populate the matchResultSpinner object
                resultAdapter = new KeyValueAdapter(currentActivity, resultOptions);
                matchResultSpinner.setAdapter(resultAdapter);
                // add an item for an unset field
                resultOptions.add(new AbstractMap.SimpleEntry(String.valueOf(MatchDefaults.UNSET_VALUE), "<" + currentActivity.getString(R.string.selectWinner) + ">"));
                // add the available winner options
                resultOptions.addAll(subMatch.getWinnerOptions());
                resultAdapter.notifyDataSetChanged();
                // The search runs only for a positive stored winner. Otherwise the spinner stays
                // on the placeholder at index 0.
                if (subMatch.getWinner() > 0) {
                    // prepare matchResultSpinner
                    int selectedIndex = 0;
                    // Each entry's String key is compared case-insensitively with the winner id.
                    // The last matching entry wins, and no match leaves index 0. Example: entries
                    // placeholder, ("1", a), ("2", b) with winner 2 select index 2.
                    for (Object pair : resultOptions) {
                        if (pair instanceof AbstractMap.SimpleEntry) {
                            if (((String) ((AbstractMap.SimpleEntry) pair).getKey()).equalsIgnoreCase(String.valueOf(subMatch.getWinner()))) {
                                selectedIndex = resultOptions.indexOf(pair);
                            }
                        }
                    }
                    matchResultSpinner.setSelection(selectedIndex);
                }
            }

        } else if (match != null) {
            // Same labels as on the team-select page for a match that arrived without a subMatch.
            if (match.isTeamMatch()) {
                // team match
                team1ScoreLabel.setText(match.getTeam1Name());
                team2ScoreLabel.setText(match.getTeam2Name());
            } else {
                team1ScoreLabel.setText(currentActivity.getString(R.string.team) + " 1:");
                team2ScoreLabel.setText(currentActivity.getString(R.string.team) + " 2:");
            }
        }

        // assign onclick listeners
        cancelButton.setOnClickListener(new CancelClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));

        scoreEntryLayout = (LinearLayout) scoreEntryLayoutView;

        // keep the soft keyboard hidden
        Window window = this.getWindow();
        // Keeps the keyboard hidden on entry even though team 1's set 1 field holds focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The pager adapter is created only after both pages have been fully built and stored in
        // their fields.
        pagerAdapter = new MatchPagerAdapter(this, null);
        viewPager.setAdapter(pagerAdapter);
        // The assignment of match from subMatch that follows must stay after both pages are built.
        // Moved earlier, it would send them down the match branch and skip the player
        // preselection, the set scores and the winner options.
        viewPager.addOnPageChangeListener(new PageChangeKeyboardHider(this));

        // initialize match header
        // ensure teamMatch-object is not null
        if (match == null && subMatch != null)
            match = subMatch.getMatch();

        // assign variable if null:
        if (matchHeader == null)
            matchHeader = (ParentMatchHeader) findViewById(R.id.window_parentmatch_header);

        // initialize content
        matchHeader.bindMatch(match);
        // The header is made visible only after bindMatch has received the current match.
        matchHeader.setVisibility(View.VISIBLE);
    }


    /**
     * Builds the result on the object returned by SubMatch.copy, not on subMatch itself. If
     * copying throws, the stack trace is printed and nothing is saved, with no message to the
     * user. The parameter shadows the submitButton field and is not used.
     */
    public void submitButtonClicked(View submitButton) {
        SubMatch updatedSubMatch;
        try {
            updatedSubMatch = SubMatch.copy(subMatch);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // now change SM-object fields accordingly
        updatedSubMatch.reset();

        // Everything read below is written onto the copy after reset() was called on it, so the
        // widgets decide what is sent.
        SpinnerOption item;

        // fetch player1 from team 1
        Object selectedItem = team1Player1Spinner.getSelectedItem();
        // A player is taken only when the selected item is exactly a SpinnerOption whose extra is
        // exactly a Player. The getClass() equality rejects subclasses of either. Anything else,
        // including no selection, stores null for that slot.
        if (selectedItem != null && selectedItem.getClass() == SpinnerOption.class
                && (item = (SpinnerOption) selectedItem).getExtra() != null
                && item.getExtra().getClass() == Player.class) {
            Player player = ((Player) item.getExtra());
            updatedSubMatch.setTeam1Player1(player);
        } else {
            // illegal player option
            Log.i("MatchEditActivity", "no t1p1 Selected");
            // Only this slot logs when it is empty. The other three slots store null silently.
            updatedSubMatch.setTeam1Player1((Player) null);
        }

        // fetch player2 from team 1
        selectedItem = team1Player2Spinner.getSelectedItem();
        // Same exact-class test. A second-player spinner hidden for singles is still read, so
        // whatever it has selected is sent too.
        if (selectedItem != null && selectedItem.getClass() == SpinnerOption.class
                && (item = (SpinnerOption) selectedItem).getExtra() != null
                && item.getExtra().getClass() == Player.class) {
            Player player = ((Player) item.getExtra());
            updatedSubMatch.setTeam1Player2(player);
        } else {
            // illegal player option
            updatedSubMatch.setTeam1Player2(null);
        }

        // fetch player1 from team 2
        selectedItem = team2Player1Spinner.getSelectedItem();
        if (selectedItem != null && selectedItem.getClass() == SpinnerOption.class
                && (item = (SpinnerOption) selectedItem).getExtra() != null
                && item.getExtra().getClass() == Player.class) {
            Player player = ((Player) item.getExtra());
            updatedSubMatch.setTeam2Player1(player);
        } else {
            // illegal player option
            updatedSubMatch.setTeam2Player1(null);
        }

        // fetch player2 from team 2
        selectedItem = team2Player2Spinner.getSelectedItem();
        if (selectedItem != null && selectedItem.getClass() == SpinnerOption.class
                && (item = (SpinnerOption) selectedItem).getExtra() != null
                && item.getExtra().getClass() == Player.class) {
            Player player = ((Player) item.getExtra());
            updatedSubMatch.setTeam2Player2(player);
        } else {
            // illegal player option
            updatedSubMatch.setTeam2Player2(null);
        }

        // Each of the seven sets is added only when both sides' fields parse as integers. Example:
        // set 1 holding 6 and 4, plus set 2 holding 7 and an empty field, gives one set, id 1, 6
        // to 4. Set 2 is dropped because parsing the empty text throws. Gaps can occur, so the
        // list may hold ids 1, 2 and 4.
        SubMatchSet subMatchSet;
        subMatchSet = new SubMatchSet();
        try {
            subMatchSet.setSetId(1);
            // The setId is stored before parsing, but a failed parse skips the add, so the
            // half-filled object is discarded. Negative numbers and a leading plus sign parse and
            // are kept. Surrounding spaces make the parse fail.
            subMatchSet.setTeam1Points(Integer.parseInt(team1Set1.getText().toString()));
            subMatchSet.setTeam2Points(Integer.parseInt(team2Set1.getText().toString()));
            updatedSubMatch.getSets().add(subMatchSet);
        } catch (NumberFormatException nfe) {
            // empty or invalid set score, skip this set
        }

        // A new object is needed for each set because the previous one may already sit in the
        // list.
        subMatchSet = new SubMatchSet();
        try {
            subMatchSet.setSetId(2);
            subMatchSet.setTeam1Points(Integer.parseInt(team1Set2.getText().toString()));
            subMatchSet.setTeam2Points(Integer.parseInt(team2Set2.getText().toString()));
            updatedSubMatch.getSets().add(subMatchSet);
        } catch (NumberFormatException nfe) {
            // empty or invalid set score, skip this set
        }

        subMatchSet = new SubMatchSet();
        try {
            subMatchSet.setSetId(3);
            subMatchSet.setTeam1Points(Integer.parseInt(team1Set3.getText().toString()));
            subMatchSet.setTeam2Points(Integer.parseInt(team2Set3.getText().toString()));
            updatedSubMatch.getSets().add(subMatchSet);
        } catch (NumberFormatException nfe) {
            // empty or invalid set score, skip this set
        }

        subMatchSet = new SubMatchSet();
        try {
            subMatchSet.setSetId(4);
            subMatchSet.setTeam1Points(Integer.parseInt(team1Set4.getText().toString()));
            subMatchSet.setTeam2Points(Integer.parseInt(team2Set4.getText().toString()));
            updatedSubMatch.getSets().add(subMatchSet);
        } catch (NumberFormatException nfe) {
            // empty or invalid set score, skip this set
        }

        subMatchSet = new SubMatchSet();
        try {
            subMatchSet.setSetId(5);
            subMatchSet.setTeam1Points(Integer.parseInt(team1Set5.getText().toString()));
            subMatchSet.setTeam2Points(Integer.parseInt(team2Set5.getText().toString()));
            updatedSubMatch.getSets().add(subMatchSet);
        } catch (NumberFormatException nfe) {
            // empty or invalid set score, skip this set
        }

        subMatchSet = new SubMatchSet();
        try {
            subMatchSet.setSetId(6);
            subMatchSet.setTeam1Points(Integer.parseInt(team1Set6.getText().toString()));
            subMatchSet.setTeam2Points(Integer.parseInt(team2Set6.getText().toString()));
            updatedSubMatch.getSets().add(subMatchSet);
        } catch (NumberFormatException nfe) {
            // empty or invalid set score, skip this set
        }

        subMatchSet = new SubMatchSet();
        try {
            subMatchSet.setSetId(7);
            subMatchSet.setTeam1Points(Integer.parseInt(team1Set7.getText().toString()));
            subMatchSet.setTeam2Points(Integer.parseInt(team2Set7.getText().toString()));
            updatedSubMatch.getSets().add(subMatchSet);
        } catch (NumberFormatException nfe) {
            // empty or invalid set score, skip this set
        }

        // Copied unconditionally, so unchecking the box before a later submit clears the flag
        // again.
        updatedSubMatch.setScoreValidationDisabled(disableScoreValidationBox.isChecked());

        // fetch match result from spinner
        selectedItem = matchResultSpinner != null ? matchResultSpinner.getSelectedItem() : null;
        if (selectedItem != null) {
            // The key is parsed as the winner id, and the label becomes the score status. A
            // non-numeric key throws at setWinner, so neither value is set. The placeholder entry
            // is not special-cased and is sent like any other entry.
            if (selectedItem.getClass() == AbstractMap.SimpleEntry.class) {
                try {
                    updatedSubMatch.setWinner(Integer.parseInt((String) ((AbstractMap.SimpleEntry) selectedItem).getKey()));
                    updatedSubMatch.setScoreStatus((String) ((AbstractMap.SimpleEntry) selectedItem).getValue());
                } catch (NumberFormatException nfe) {
                    // non-numeric result key, leave the result unset
                }
            }
        }

        // The finished copy is handed to a new SaveMatchTask, and any response handling happens
        // there.
        SaveMatchTask submitter = new SaveMatchTask(this, null);
        submitter.execute(updatedSubMatch);
    }



    /**
     * Rebuilds both ChoiceLists in place, so the adapters already holding them see the new
     * contents after notifyDataSetChanged. Each list starts with the select-player placeholder at
     * index 0 and the add-player entry at index 1, which has value 1001 for team 1 and 1002 for
     * team 2. That side's players follow in subMatch order. Example: team 1 players A and B give
     * placeholder, add, A, B, so A sits at index 2 and the newest player is always last.
     */
    private void refreshPlayerLists() {
        spinnerValues[0].clear();
        spinnerValues[1].clear();

        // initialize the default values
        spinnerValues[0].add(new SpinnerOption("<" + currentActivity.getString(R.string.selectPlayer) + ">", "-"));
        spinnerValues[0].add(new SpinnerOption("<" + currentActivity.getString(R.string.addPlayer) + ">", "<" + currentActivity.getString(R.string.addPlayer) + ">", 1001));
        spinnerValues[1].add(new SpinnerOption("<" + currentActivity.getString(R.string.selectPlayer) + ">", "-"));
        spinnerValues[1].add(new SpinnerOption("<" + currentActivity.getString(R.string.addPlayer) + ">", "<" + currentActivity.getString(R.string.addPlayer) + ">", 1002));

        // initialize the player comboAdapter with players from team 1 and 2
        if (subMatch != null) {
            // Every player entry carries value 0 and the Player itself as extra.
            // submitButtonClicked reads that extra back.
            int xValue;
            String xDisplay;

            // fetch players from team1
            ArrayList team1Array = subMatch.getTeam1Players();
            if (team1Array != null) {
                // Each element is cast to Player, so the list must hold only Player objects.
                for (Object item : team1Array) {
                    Player player = (Player) item;
                    xValue = 0;
                    xDisplay = player.getDisplayName();
                    spinnerValues[0].add(new SpinnerOption(xDisplay, xDisplay, xValue, player));
                }
            }
            // fetch players from team2
            ArrayList team2Array = subMatch.getTeam2Players();
            if (team2Array != null) {
                for (Object item : team2Array) {
                    Player player = (Player) item;
                    xValue = 0;
                    xDisplay = player.getDisplayName();
                    spinnerValues[1].add(new SpinnerOption(xDisplay, xDisplay, xValue, player));
                }
            }
        } else {
            // Without a subMatch, each side keeps only its two fixed entries.
            showToast(getString(R.string.generalError));
        }

        // Notification must follow the rebuild, because the spinners read the lists only through
        // these adapters.
        team1Adapter.notifyDataSetChanged();
        team2Adapter.notifyDataSetChanged();

        // Preselection runs only while match is null, which in onCreate is the subMatch path.
        // Positions come from ChoiceList.indexOfPlayer on the rebuilt lists. After
        // onActivityResult reassigns match from the returned subMatch, this block runs only if
        // that subMatch has no match.
        if (match == null && subMatch != null) {
            // prepare the team1 spinners
            if (subMatch.getTeam1Player1() != null) {
                int indexOfTeam1Player1 = spinnerValues[0].indexOfPlayer(subMatch.getTeam1Player1());
                team1Player1Spinner.setSelection(indexOfTeam1Player1);
            }
            if (subMatch.getTeam1Player2() != null) {
                int indexOfTeam1Player2 = spinnerValues[0].indexOfPlayer(subMatch.getTeam1Player2());
                team1Player2Spinner.setSelection(indexOfTeam1Player2);
            }
            // prepare the team2 spinners
            if (subMatch.getTeam2Player1() != null) {
                int indexOfTeam2Player1 = spinnerValues[1].indexOfPlayer(subMatch.getTeam2Player1());
                team2Player1Spinner.setSelection(indexOfTeam2Player1);
            }
            if (subMatch.getTeam2Player2() != null) {
                int indexOfTeam2Player2 = spinnerValues[1].indexOfPlayer(subMatch.getTeam2Player2());
                team2Player2Spinner.setSelection(indexOfTeam2Player2);
            }
        }
    }


    /**
     * Opens the add-player screen for the club team shown as team 1
     */
    final void addPlayerToTeam1() {
        ClubTeam senderTeam;
        // With reverse home/away, the team shown as team 1 is club team 2, matching the label swap
        // in onCreate. Reads subMatch through currentActivity and calls getMatch() directly, so it
        // needs a subMatch that has a match.
        if (currentActivity.subMatch.getMatch().isReverseHomeAway()) {
            senderTeam = currentActivity.subMatch.getMatch().getClubTeam2();
        } else {
            senderTeam = currentActivity.subMatch.getMatch().getClubTeam1();
        }
        currentActivity.startAddPlayer(senderTeam);
    }

    /**
     * Opens the add-player screen for the club team shown as team 2
     */
    final void addPlayerToTeam2() {
        ClubTeam senderTeam;
        // Mirror of addPlayerToTeam1: club team 1 when reversed, club team 2 otherwise.
        if (currentActivity.subMatch.getMatch().isReverseHomeAway()) {
            senderTeam = currentActivity.subMatch.getMatch().getClubTeam1();
        } else {
            senderTeam = currentActivity.subMatch.getMatch().getClubTeam2();
        }
        currentActivity.startAddPlayer(senderTeam);
    }

    /**
     * Shows the first amountToShow fields in list order and hides the rest with GONE, which frees
     * their space. Example: 5 with seven fields shows 1 to 5 and hides 6 and 7. Zero or a negative
     * count hides all fields, and a count above seven shows all.
     */
    private void showSetFields(int amountToShow, ArrayList setFields) {
        int currentIndex = 0;
        for (Object item : setFields) {
            EditText currentField = (EditText) item;
            currentIndex++; // start from index 1
            int visibility = currentIndex <= amountToShow ? View.VISIBLE : View.GONE;
            currentField.setVisibility(visibility);
        }
    }

    /**
     * Fills an empty target field with a score derived from the number in source and the Counters,
     * chosen by fillMode. A target that already has text is left alone. The method stops without
     * changes when the source text is null, not an integer, or negative.
     */
    void autoFillScore(EditText source, EditText target, int fillMode, Counters counters) {
        if (source.getText() == null) {
            return;
        } else {
            if (target != null && !TextUtils.isEmpty(target.getText())) {
                // nothing to do if target already has a value
            } else {
                int sourceScore;
                try {
                    // Integer.valueOf rejects empty text, decimals and spaces. Any exception ends
                    // the method quietly.
                    sourceScore = Integer.valueOf(source.getText().toString());
                } catch (Exception e) {
                    return;
                }
                if (sourceScore < 0) {
                    return;
                }
                // Stays -1 when counters is null, and that value ends up written as "0" below.
                int value = -1;
                if (counters != null) {
                    switch (fillMode) {
                        // Mode 0 defaults to matchCount. A source equal to matchCount, or one
                        // less, gives winCount instead, or source plus lossCount when winCount is
                        // 0. Example with matchCount 6, winCount 4, lossCount 2: source 6 or 5
                        // gives 4, and source 3 gives 6. With winCount 0, source 5 gives 7.
                        case 0:
                            value = counters.matchCount;
                            if (sourceScore == counters.matchCount || sourceScore == (counters.matchCount - 1)) {
                                value = counters.winCount;
                                if (value == 0) {
                                    value = sourceScore + counters.lossCount;
                                }
                            }
                            break;
                        // Mode 1: a source above drawCount gives winCount, otherwise matchCount.
                        // Example with drawCount 5: source 6 gives winCount, and source 5 gives
                        // matchCount.
                        case 1:
                            if (sourceScore > counters.drawCount) {
                                value = counters.winCount;
                            } else {
                                value = counters.matchCount;
                            }
                            break;
                        // Mode 2: matchCount, unless the source exceeds matchCount minus
                        // lossCount, which gives source plus lossCount. Example with matchCount 6
                        // and lossCount 2: the threshold is 4, so source 5 gives 7 and source 4
                        // gives 6.
                        case 2:
                            value = counters.matchCount;
                            if (sourceScore > (counters.matchCount - counters.lossCount)) {
                                value = sourceScore + counters.lossCount;
                            }
                            break;
                        // Any other mode uses matchCount.
                        default:
                            value = counters.matchCount;
                            break;
                    }
                } else {
                    Log.e("MatchEditActivity", "No ScoreSettings available! Did you load them?");
                }
                // Zero or negative results are written as "0", including the -1 left when counters
                // is null.
                if (value <= 0) {
                    target.setText("0");
                } else {
                    target.setText(String.valueOf(value));
                }
            }
        }
    }


    /**
     * Request code 1 is the one onActivityResult handles. The current subMatch goes out under the
     * key "subMatch", and a refreshed one is read back under the same key.
     */
    private void startAddPlayer(ClubTeam originTeam) {
        Intent intent = new Intent(currentActivity, AddPlayerActivity.class);
        intent.putExtra("tournament", tournament);
        intent.putExtra("clubTeam", originTeam);
        intent.putExtra("subMatch", subMatch);
        startActivityForResult(intent, 1);
    }


    /**
     * The view argument is not used, which lets onBackPressed call this with null. Only the
     * positive button acts, through SubmatchDialogListener. The negative button has no listener
     * and just closes the dialog.
     */
    public void btnCancelClicked(View view) {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        dialogBuilder.setTitle(currentActivity.getString(R.string.cancel));
        dialogBuilder.setMessage(currentActivity.getString(R.string.confirmCancelNotSaved));
        dialogBuilder.setPositiveButton(currentActivity.getString(R.string.yes), new SubmatchDialogListener(this));
        dialogBuilder.setNegativeButton(currentActivity.getString(R.string.no), null);
        dialogBuilder.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1, from startAddPlayer, is handled. Other codes fall through the
        // switch with no effect.
        switch (requestCode) {
            case 1: // request to reload the player-list
                if (resultCode == RESULT_OK) {
                    // parse the updated submatch
                    subMatch = (SubMatch) intent.getSerializableExtra("subMatch");
                    match = subMatch.getMatch();
                    refreshPlayerLists();
                    // now (default) select the player that was added:

                    Player addedPlayer = (Player) intent.getSerializableExtra("addedPlayer");
                    // An absent teamID extra reads as 0 and, like an absent added player, skips
                    // auto-selection.
                    int teamId = intent.getIntExtra("teamID", 0);
                    if (teamId <= 0 || addedPlayer == null || match == null) {
                        // no added player to select
                    } else {
                        // Doubles is decided here by comparing against the listed match type ids,
                        // not through MatchTypes.isDoubles as in onCreate.
                        boolean subMatchIsDoubles = subMatch.getMatchTypeId() == 3 ||
                                subMatch.getMatchTypeId() == 4 ||
                                subMatch.getMatchTypeId() == 5 ||
                                subMatch.getMatchTypeId() == 13 ||
                                subMatch.getMatchTypeId() == 14 ||
                                subMatch.getMatchTypeId() == 102;
                        // The four spinners are checked in the order t1p1, t1p2, t2p1, t2p2. Only
                        // the first one still on an add-player entry (value 1001 or 1002) is moved
                        // to the last entry, and the method returns. That relies on the added
                        // player being appended last by refreshPlayerLists. In this branch the
                        // team id does not pick the side.
                        if (subMatchIsDoubles) {

                            // select the added player in the first spinner that still shows an "add player" item

                            Object selectedItem = team1Player1Spinner.getSelectedItem();
                            if (selectedItem != null && selectedItem.getClass() == SpinnerOption.class) {
                                SpinnerOption option = (SpinnerOption) selectedItem;
                                if (option.getValue() == 1001 || option.getValue() == 1002) {
                                    team1Player1Spinner.setSelection(team1Player1Spinner.getAdapter().getCount() - 1);
                                    return;
                                }
                            }
                            selectedItem = team1Player2Spinner.getSelectedItem();
                            if (selectedItem != null && selectedItem.getClass() == SpinnerOption.class) {
                                SpinnerOption option = (SpinnerOption) selectedItem;
                                if (option.getValue() == 1001 || option.getValue() == 1002) {
                                    team1Player2Spinner.setSelection(team1Player2Spinner.getAdapter().getCount() - 1);
                                    return;
                                }
                            }
                            selectedItem = team2Player1Spinner.getSelectedItem();
                            if (selectedItem != null && selectedItem.getClass() == SpinnerOption.class) {
                                SpinnerOption option = (SpinnerOption) selectedItem;
                                if (option.getValue() == 1001 || option.getValue() == 1002) {
                                    team2Player1Spinner.setSelection(team2Player1Spinner.getAdapter().getCount() - 1);
                                    return;
                                }
                            }
                            selectedItem = team2Player2Spinner.getSelectedItem();
                            if (selectedItem != null && selectedItem.getClass() == SpinnerOption.class) {
                                SpinnerOption option = (SpinnerOption) selectedItem;
                                if (option.getValue() == 1001 || option.getValue() == 1002) {
                                    team2Player2Spinner.setSelection(team2Player2Spinner.getAdapter().getCount() - 1);
                                    return;
                                }
                            }
                        } else {
                            // Singles case. The returned team id picks the club team, and reverse
                            // home/away picks which side's first spinner gets the last entry. Only
                            // player 1 of that side is set. If the id matches neither club team,
                            // nothing is selected.
                            if (match.getClubTeam1() != null && teamId == match.getClubTeam1().getTeamId() && spinnerValues[0] != null) {
                                // we're dealing with the first dropdowns.
                                if (match.isReverseHomeAway()) {
                                    team2Player1Spinner.setSelection(team2Player1Spinner.getAdapter().getCount() - 1);
                                } else {
                                    team1Player1Spinner.setSelection(team1Player1Spinner.getAdapter().getCount() - 1);
                                }
                            } else if (match.getClubTeam2() != null && teamId == match.getClubTeam2().getTeamId() && spinnerValues[1] != null) {
                                // we're dealing with the second dropdowns.
                                if (!match.isReverseHomeAway()) {
                                    team2Player1Spinner.setSelection(team2Player1Spinner.getAdapter().getCount() - 1);
                                } else {
                                    team1Player1Spinner.setSelection(team1Player1Spinner.getAdapter().getCount() - 1);
                                }
                            }
                        }
                    }
                }
                // On cancel, any spinner left on an add-player entry goes back to the placeholder
                // at index 0. Other selections stay as they were.
                if (resultCode == RESULT_CANCELED) {
                    // reset spinners that still show an "add player" item
                    Object selectedItem = team1Player1Spinner.getSelectedItem();
                    if (selectedItem != null && selectedItem.getClass() == SpinnerOption.class) {
                        SpinnerOption option = (SpinnerOption) selectedItem;
                        if (option.getValue() == 1001 || option.getValue() == 1002) {
                            team1Player1Spinner.setSelection(0);
                        }
                    }
                    selectedItem = team1Player2Spinner.getSelectedItem();
                    if (selectedItem != null && selectedItem.getClass() == SpinnerOption.class) {
                        SpinnerOption option = (SpinnerOption) selectedItem;
                        if (option.getValue() == 1001 || option.getValue() == 1002) {
                            team1Player2Spinner.setSelection(0);
                        }
                    }
                    selectedItem = team2Player1Spinner.getSelectedItem();
                    if (selectedItem != null && selectedItem.getClass() == SpinnerOption.class) {
                        SpinnerOption option = (SpinnerOption) selectedItem;
                        if (option.getValue() == 1001 || option.getValue() == 1002) {
                            team2Player1Spinner.setSelection(0);
                        }
                    }
                    selectedItem = team2Player2Spinner.getSelectedItem();
                    if (selectedItem != null && selectedItem.getClass() == SpinnerOption.class) {
                        SpinnerOption option = (SpinnerOption) selectedItem;
                        if (option.getValue() == 1001 || option.getValue() == 1002) {
                            team2Player2Spinner.setSelection(0);
                        }
                    }

                }
                break;
        }


    }

    /**
     * Back steps to the previous pager page. On the first page it opens the cancel confirmation
     * instead of closing the activity directly. Exceptions from setCurrentItem are swallowed.
     */
    @Override
    public void onBackPressed() {
        int selectedPage = viewPager.getCurrentItem();
        if (selectedPage > 0) {
            // go back one page
            try {
                viewPager.setCurrentItem(selectedPage - 1);
            } catch (Exception e) {

            }
        } else {
            // trigger cancel dialog
            btnCancelClicked(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts from the parent's ListConfig and passes the match-edit layout resource to setWidth
     * before returning it.
     */
    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig config = super.createLayoutSpec();
        config.setWidth(R.layout.activity_matchedit_matchedit);
        return config;
    }

    /**
     * Builds a fresh popup on every click with item 101 for the team page and 201 for adding a
     * player. MatchMenuListener handles them for team 1.
     */
    public void t1OptionsClicked(View button) {
        PopupMenu popupMenu = new PopupMenu(this, button);
        popupMenu.setOnMenuItemClickListener(new MatchMenuListener(this));
        popupMenu.getMenu().add(Menu.NONE, 101, 0, currentActivity.getString(R.string.go2TeamPage));
        popupMenu.getMenu().add(Menu.NONE, 201, 0, currentActivity.getString(R.string.addPlayer));
        popupMenu.show();
    }


    /**
     * Same items and ids as t1OptionsClicked. Only the attached MatchMenuAltListener ties them to
     * team 2.
     */
    public void t2OptionsClicked(View button) {
        PopupMenu popupMenu = new PopupMenu(this, button);
        popupMenu.setOnMenuItemClickListener(new MatchMenuAltListener(this));
        popupMenu.getMenu().add(Menu.NONE, 101, 0, currentActivity.getString(R.string.go2TeamPage));
        popupMenu.getMenu().add(Menu.NONE, 201, 0, currentActivity.getString(R.string.addPlayer));

        popupMenu.show();
    }

    /**
     * Moves to page 1, the score page, with smooth scrolling. markInvalidFields and onBackPressed
     * move back toward page 0.
     */
    public void teamselectNextClicked(View button) {
        viewPager.setCurrentItem(1, true);
    }
}
