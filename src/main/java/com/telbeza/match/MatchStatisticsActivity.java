/*
 * Shows statistics for one team match or sub-match, either as a bar chart or as a point graph, for
 * each game tab. onCreate fills a one-row header list, wires the tab and game radio groups and
 * starts a thread running a RefreshRunnable. loadStatistics rebuilds the statistics TeamMatch from
 * a MATCHSTATISTICS request and then posts uiUpdater to the UI thread. showStatistics and
 * showGraphs set viewMode, and both redraw through setClicked, which replaces the graph
 * container's content with a chart built from statistics and selectedSet.
 */
package com.telbeza.match;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telbeza.common.SyncRequest;
import com.telbeza.common.XmlBuilder;
import com.telbeza.livescore.GameScore;
import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import app.drawer.ListConfig;
import app.match.SubMatch;
import app.match.SubMatchSet;

import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MatchStatisticsActivity extends parentActivity {

	
	private RadioGroup	tabBar;
	private RadioGroup	setsGroup;
	
	private	RadioButton	gotoStatsButton;
	
	private RadioButton	setTotalsButton;
	private	RadioButton	setStatsButton0;
	private RadioButton	setStatsButton1;
	private RadioButton setStatsButton2;
	private RadioButton setStatsButton3;
	private RadioButton setStatsButton4;
	private RadioButton setStatsButton5;
	private RadioButton setStatsButton6;
	
	/**
	 * Set to this in onCreate and used as the Context for views, strings and resource lookups,
	 * including inside the static loadStatistics.
	 */
	MatchStatisticsActivity matchActivity;
	/**
	 * Rebuilt by loadStatistics: its sets hold SetScore entries whose games are TeamTable rows
	 * with points in matches, and its live scores hold match-level statistic pairs.
	 */
	TeamMatch	statistics;
	ProgressDialog progressDialog = null;
	/**
	 * 1 selects the bar chart and 2 the point graph; setClicked draws the graph for any value
	 * other than 1.
	 */
	private	int viewMode = 1;
	private ListView headerList;	
	/**
	 * Zero-based game index, parsed from the tapped button's tag and used again to reselect the
	 * matching setStatsN button when the mode changes.
	 */
	private int selectedSet = 0;
	private HistoryGraphView graphView;

	private Runnable loadStatsRunnable;

	// loads the set, game and match statistics, then posts the UI update
	static void loadStatistics(MatchStatisticsActivity activity) {
		// The sets list is cleared first so that a repeated load does not append to earlier
		// results.
		activity.showProgress();
		activity.statistics.getSets().clear();
		SyncRequest request = new SyncRequest("MATCHSTATISTICS");
		request.addLicense();
		request.setCacheMaxAge(300);
		request.addParameter("TournamentCode", activity.tournament.getCode());
		request.addParameter("MatchID", Integer.valueOf(activity.match.getMatchId()));
		request.addParameter("LCID", activity.matchActivity.getString(R.string.LCID));
		// Status 0 is handled as success. Any other status shows the load-error toast, but release
		// and the UI update below still run.
		if ( request.getStatus() == 0 ) {
			Node root = request.getResultNode();
			if ( root != null ) {
				NodeList groups = XmlBuilder.getChildNodes(root);
				for (int i = 0; i < groups.getLength(); i++) {
					Node group = groups.item(i);
					// A group with ID Scores holds set nodes, each holding game nodes, each
					// holding point nodes; one SetScore is created per set and one TeamTable per
					// game.
					if ( group.getNodeName().equalsIgnoreCase("group")
							&& XmlBuilder.getAttribute2(group, "ID").equalsIgnoreCase("Scores") ) {
						NodeList setNodes = XmlBuilder.getChildNodes(group);
						for (int setIndex = 0; setIndex < setNodes.getLength(); setIndex++) {
							Node setNode = setNodes.item(setIndex);
							SetScore setScore = new SetScore();
							activity.statistics.getSets().add(setScore);
							NodeList gameNodes = XmlBuilder.getChildNodes(setNode);
							for (int gameIndex = 0; gameIndex < gameNodes.getLength(); gameIndex++) {
								Node gameNode = gameNodes.item(gameIndex);
								TeamTable game = new TeamTable();
								setScore.getGames().add(game);
								NodeList pointNodes = XmlBuilder.getChildNodes(gameNode);
								for (int pointIndex = 0; pointIndex < pointNodes.getLength(); pointIndex++) {
									Node pointNode = pointNodes.item(pointIndex);
									SubMatchSet point = new SubMatchSet();
									game.matches.add(point);
									point.setTeam1Points(XmlBuilder.getInt2(pointNode, "T1"));
									point.setTeam2Points(XmlBuilder.getInt2(pointNode, "T2"));
									// ranking and score are overwritten for every point, so after
									// the loop they hold the team 1 and team 2 values of the
									// game's last point node, or the TeamTable's initial values if
									// the game has no points.
									game.ranking = XmlBuilder.getInt2(pointNode, "T1");
									game.score = XmlBuilder.getInt2(pointNode, "T2");
								}
								// The game is credited to team 1 only if its last T1 value is
								// strictly greater; a tie goes to team 2. Example: a last point of
								// T1=4, T2=2 raises team1Games by one.
								if ( game.ranking > game.score ) {
									setScore.setTeam1Games(setScore.getRanking() + 1);
								} else {
									setScore.setTeam2Games(setScore.getScore() + 1);
								}
								// With sort order 0, each game won adds to the match-level set
								// counters; with a sort order above 0, each set is counted below
								// by its game totals; a negative sort order counts neither.
								if ( ApplicationController.getSettings().getSortOrder() == 0 ) {
									if ( game.ranking > game.score ) {
										TeamMatch stats = activity.statistics;
										stats.setTeam1Sets(stats.getTeam1Sets() + 1);
									} else {
										TeamMatch stats = activity.statistics;
										stats.setTeam2Sets(stats.getTeam2Sets() + 1);
									}
								}
							}
							if ( ApplicationController.getSettings().getSortOrder() > 0 ) {
								// A set with equal game counts is credited to team 2.
								if ( setScore.getRanking() > setScore.getScore() ) {
									TeamMatch stats = activity.statistics;
									stats.setTeam1Sets(stats.getTeam1Sets() + 1);
								} else {
									TeamMatch stats = activity.statistics;
									stats.setTeam2Sets(stats.getTeam2Sets() + 1);
								}
							}
						}
					}
					// The Stats group holds Sets and Match subgroups. Sets are matched to the
					// Scores data by position, so Scores must already have been read with at least
					// as many sets and games, or get() throws.
					if ( group.getNodeName().equalsIgnoreCase("group")
							&& XmlBuilder.getAttribute2(group, "ID").equalsIgnoreCase("Stats") ) {
						NodeList statGroups = XmlBuilder.getChildNodes(group);
						for (int groupIndex = 0; groupIndex < statGroups.getLength(); groupIndex++) {
							Node statGroup = statGroups.item(groupIndex);
							if ( statGroup.getNodeName().equalsIgnoreCase("group")
									&& XmlBuilder.getAttribute2(statGroup, "ID").equalsIgnoreCase("Sets") ) {
								NodeList setNodes = XmlBuilder.getChildNodes(statGroup);
								for (int setIndex = 0; setIndex < setNodes.getLength(); setIndex++) {
									Node setNode = setNodes.item(setIndex);
									SetScore setScore = (SetScore) activity.statistics.getSets().get(setIndex);
									NodeList gameNodes = XmlBuilder.getChildNodes(setNode);
									for (int gameIndex = 0; gameIndex < gameNodes.getLength(); gameIndex++) {
										Node gameNode = gameNodes.item(gameIndex);
										TeamTable game = (TeamTable) setScore.getGames().get(gameIndex);
										// Each game's live scores start with an id-0 entry holding
										// the game's final point pair, with team 1 as number and
										// team 2 as score.
										GameScore score = new GameScore();
										score.setId(0);
										score.setNumber(game.ranking);
										score.setScore(game.score);
										game.liveScores.add(score);
										NodeList statNodes = XmlBuilder.getChildNodes(gameNode);
										for (int statIndex = 0; statIndex < statNodes.getLength(); statIndex++) {
											Node statNode = statNodes.item(statIndex);
											// The first node for an id creates the entry, and
											// every later node with the same id overwrites its
											// score, so a third occurrence would replace the team
											// 2 value.
											int statId = GameScore.parseId(XmlBuilder.getString(statNode,
													"StatID"));
											// first value of a statistic is team 1, the second one team 2
											if ( game.findIndexById(statId) < 0 ) {
												GameScore stat = new GameScore();
												stat.setId(statId);
												stat.setNumber(XmlBuilder.getInt2(statNode, "T"));
												game.liveScores.add(stat);
											} else {
												((GameScore) game.liveScores.get(game.findIndexById(statId)))
														.setScore(XmlBuilder.getInt2(statNode, "T"));
											}
										}
									}
								}
							}
							// The Match subgroup starts the live scores with an id-0 total of won
							// sets, taken from the sub-match when there is one and otherwise from
							// the set counters built from the Scores group.
							if ( statGroup.getNodeName().equalsIgnoreCase("group")
									&& XmlBuilder.getAttribute2(statGroup, "ID").equalsIgnoreCase("Match") ) {
								NodeList statNodes = XmlBuilder.getChildNodes(statGroup);
								GameScore total = new GameScore();
								total.setId(0);
								SubMatch subMatch = activity.subMatch;
								int team2Value;
								if ( subMatch != null ) {
									total.setNumber(subMatch.countTeam1WonSets());
									team2Value = activity.subMatch.countTeam2WonSets();
								} else {
									total.setNumber(activity.statistics.getTeam1Sets());
									team2Value = activity.statistics.getTeam2Sets();
								}
								total.setScore(team2Value);
								activity.statistics.getLiveScores().add(total);
								for (int statIndex = 0; statIndex < statNodes.getLength(); statIndex++) {
									Node statNode = statNodes.item(statIndex);
									int statId = GameScore.parseId(XmlBuilder.getString(statNode,
											"StatID"));
									// Match-level statistics are paired by StatID in the same way
									// as the per-game ones above.
									if ( activity.statistics.indexOfLiveScore(statId) < 0 ) {
										GameScore stat = new GameScore();
										stat.setId(statId);
										stat.setNumber(XmlBuilder.getInt2(statNode, "T"));
										activity.statistics.getLiveScores().add(stat);
									} else {
										((GameScore) activity.statistics.getLiveScores().get(activity.statistics.indexOfLiveScore(statId)))
												.setScore(XmlBuilder.getInt2(statNode, "T"));
									}
								}
							}
						}
					}
				}
			}
		} else {
			activity.showToast(activity.matchActivity.getString(R.string.errorLoadingData));
		}
		// release runs on both the success and the error path.
		request.release();
		// uiUpdater is posted even after a failed load, so the screen is drawn from whatever
		// statistics were built.
		activity.runOnUiThread(activity.uiUpdater);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		matchActivity = this;
		readIntentExtras();
		setTitle(matchActivity.getString(R.string.statistics));
		statistics = new TeamMatch();
		this.headerList = (ListView) findViewById(R.id.headerListView);
		// The header row is for display only and takes no input.
		this.headerList.setEnabled(false);
		// With only a sub-match, its parent match is used with the sub-match's XTP id as its match
		// id, so the statistics request asks for the sub-match's id.
		if ( match != null) { 
			match.setTournament(tournament);
		} else if ( subMatch != null ){ 
			match = subMatch.getMatch();
			match.setTournament(tournament);
			match.setMatchId(subMatch.getXtpId());
		} 
		ArrayList items = new ArrayList();
		// The header shows the sub-match in preference to the match; with neither, no adapter is
		// set.
		if ( subMatch != null )  {
			items.add(subMatch);
		} else if ( match != null )  {
			items.add(match);
		}
		if ( items.size() > 0 ) { 
			VisualArrayAdapter la = new VisualArrayAdapter(matchActivity,0,items);
			la.setDisplayFlags(AdapterStyle.HEADER);
			headerList.setAdapter(la);
		}
		tabBar = (RadioGroup) findViewById(R.id.tabbar);
		tabBar.setOnCheckedChangeListener(new ModeChangeListener(this));
		gotoStatsButton = (RadioButton) findViewById(R.id.gotoStats);
		RadioButton gotoGraphsButton = (RadioButton) findViewById(R.id.gotoGraphs);
		
		setsGroup = (RadioGroup) findViewById(R.id.rgSets);
		setsGroup.setOnCheckedChangeListener(new RadioSelectionListener(this));
		setTotalsButton = (RadioButton) findViewById(R.id.setTotals);
		setStatsButton0 = (RadioButton) findViewById(R.id.setStats0);
		setStatsButton1 = (RadioButton) findViewById(R.id.setStats1);
		setStatsButton2 = (RadioButton) findViewById(R.id.setStats2);
		setStatsButton3 = (RadioButton) findViewById(R.id.setStats3);
		setStatsButton4 = (RadioButton) findViewById(R.id.setStats4);
		setStatsButton5 = (RadioButton) findViewById(R.id.setStats5);
		setStatsButton6 = (RadioButton) findViewById(R.id.setStats6);
		setStatsButton0.setText(getString(R.string.gameshort)+" 1");
		setStatsButton1.setText(getString(R.string.gameshort)+" 2");
		setStatsButton2.setText(getString(R.string.gameshort)+" 3");
		setStatsButton3.setText(getString(R.string.gameshort)+" 4");
		setStatsButton4.setText(getString(R.string.gameshort)+" 5");
		setStatsButton5.setText(getString(R.string.gameshort)+" 6");
		setStatsButton6.setText(getString(R.string.gameshort)+" 7");

		// RadioGroup.check notifies the listeners registered above when the selection changes,
		// before any statistics have loaded.
		tabBar.check(gotoStatsButton.getId());
		setsGroup.check(setStatsButton0.getId());

		// Statistics are loaded on a separate thread named LoadStatsThread rather than on the UI
		// thread.
		loadStatsRunnable = new RefreshRunnable(this);
		Thread thread =  new Thread(null, loadStatsRunnable, "LoadStatsThread");
		thread.start();

	}
	
	// on click handler of graph button
	// 
	public void setClicked(View view) {
		// The tapped view's tag must hold an integer string; it becomes the zero-based game index
		// used by both chart types.
		selectedSet = Integer.parseInt(view.getTag().toString());
		LinearLayout graphContainer;
		graphContainer = (LinearLayout) matchActivity.findViewById(R.id.showgraph);
		// The container holds one chart at a time, so the old one is removed before the new one is
		// added.
		graphContainer.removeAllViews();
		View v = null;
		if ( viewMode == 1 ) { 
			// bar chart...
			v = new StatsBarView(matchActivity,statistics,selectedSet,1.0);
		} else { 
			// pointgraph
			double height = getWindowManager().getDefaultDisplay().getHeight();
			// The point graph is 60% of the display height; for example, a 1920-pixel display
			// gives Math.round(1152.0) = 1152.
			int h = (int) Math.round(height*0.6);
			graphView = new HistoryGraphView(matchActivity,statistics,selectedSet,-1,h);
			v = graphView;
		}

		graphContainer.addView(v);
	}
	
	public void showStatistics() {
		viewMode = 1;
		setSetTotalsVisible(true);
		// Builds the resource name from the index, for example selectedSet 2 gives setStats2, and
		// looks the button up by name.
		String set = "setStats".concat(""+selectedSet);
		// select radio button
		int id = matchActivity.getResources().getIdentifier(set,"id",matchActivity.getPackageName());
		RadioButton r = (RadioButton) matchActivity.findViewById(id);
		// getIdentifier returns 0 for an unknown name, so no button is found and nothing is
		// redrawn.
		if ( r != null ) { 
			setClicked(r);
		}
	}
	
	/**
	 * Shows or hides the totals button, then shows one game button for each game of the first set,
	 * up to seven; with no sets loaded, the game buttons keep their current visibility.
	 */
	public void setSetTotalsVisible(Boolean visible) { 
		if ( visible == true  ) { 
			setTotalsButton.setVisibility(View.VISIBLE);
		} else { 
			setTotalsButton.setVisibility(View.GONE);
		}
		SetScore firstSet = null;
		if ( statistics.getSets().size() > 0 ) { 
			firstSet = (SetScore) statistics.getSets().get(0);
		}
		// Example: a first set with 3 games shows buttons 0 to 2 and hides buttons 3 to 6.
		if ( firstSet != null ) {
			int games = firstSet.getGames().size();
			setStatsButton0.setVisibility((games>0 ? View.VISIBLE : View.GONE));
			setStatsButton1.setVisibility(games>1 ? View.VISIBLE : View.GONE);
			setStatsButton2.setVisibility(games>2 ? View.VISIBLE : View.GONE);
			setStatsButton3.setVisibility(games>3 ? View.VISIBLE : View.GONE);
			setStatsButton4.setVisibility(games>4 ? View.VISIBLE : View.GONE);
			setStatsButton5.setVisibility(games>5 ? View.VISIBLE : View.GONE);
			setStatsButton6.setVisibility(games>6 ? View.VISIBLE : View.GONE);
		}
		setsGroup.setVisibility(View.VISIBLE);
	}


	
	@Override
	public void onResume() {
		
		super.onResume();
	}

	/**
	 * Posted by loadStatistics at the end of every load.
	 */
	Runnable uiUpdater = new ShowStatsRunnable(this);

	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig config = super.createLayoutSpec();
		// The screen's layout resource is passed to the config through setWidth.
		config.setWidth(R.layout.activity_match_matchstatistics);
		return config;
	}

	public void showGraphs() {
		viewMode = 2;
		// A negative index is reset to 0 before a graph is drawn, and the totals button is hidden
		// in graph mode.
		if ( selectedSet < 0 ) { 
			selectedSet = 0;
		}
		setSetTotalsVisible(false);
		String set = "setStats".concat(""+selectedSet);
		// select radio button
		int id = matchActivity.getResources().getIdentifier(set,"id",matchActivity.getPackageName());
		RadioButton r = (RadioButton) matchActivity.findViewById(id);
		if ( r != null ) { 
			setClicked(r);
		}
	}
}
