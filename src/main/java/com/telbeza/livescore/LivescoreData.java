/*
 * Downloads livescore XML on a background thread and turns each court element into a TeamMatch
 * with its teams, players, live scores and per-set game details. It then hands the list to
 * whichever activity is stored as the context. start2 has to run first: it sets the context,
 * tournament and court filter that loadData reads, then starts ReloadScheduler, which launches a
 * load and reposts itself on the shared handler. The match list, context, handler and court index
 * are static, so every instance and UpdateUiRunnable see the same values and the last start2 call
 * wins.
 */
package com.telbeza.livescore;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.telbeza.common.AppUtils;
import com.telbeza.common.XmlUtils;
import app.match.SubMatchSet;
import com.telbeza.match.SetScore;
import com.telbeza.match.TeamMatch;
import com.telbeza.match.TeamTable;
import com.telbeza.player.Player;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tournament.draw.Draw;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LivescoreData implements Serializable
{
	/** Courts/Matches */
    static ArrayList	matches;
	/** Scheduler */
	static private Runnable	refreshTask;
	/** Handler */
	static Handler handler;
	static {
		// A no-argument Handler binds to the looper of the thread that first loads this class, so
		// that thread needs a looper, and reposts from ReloadScheduler run there.
		handler = new Handler();
	}

    /**
     * One callback serves every load, because it reads only static fields and needs no reference
     * to an instance.
     */
    static private Runnable uiUpdater = new UpdateUiRunnable();
    static Context	context;
	private TournamentSummary tournament;
	/**
	 * Negative means every court; a value of zero or more adds a c parameter to the request and
	 * keeps only that court's element.
	 */
	private static int courtIndex;

    /**
     * Constructs a new instance of LivescoreData
     */
    public LivescoreData()
    {
        matches = new ArrayList();
    }

	/**
	 * Runs on a worker thread: builds the URL, downloads and parses the XML, rebuilds the match
	 * list, then posts uiUpdater to the owning activity. Numeric attributes go through
	 * Integer.parseInt, so a missing or non-numeric attribute throws NumberFormatException and
	 * ends this load before the UI update is posted.
	 */
	void	loadData()
	{
		Document 			doc;
		NodeList			countries;
		String				sql;
		String				xmlFromWebService;
		Element				countryElement;
		GameScore			lsXml;
		
		// Each load starts from an empty list, so the result holds only the courts from this
		// response.
		matches = new ArrayList();
		matches.clear();

        String serviceUrl ="";

        // Tournament apps send a fixed id and other builds send the selected tournament's code.
        // Either way, a court index of zero or more appends a c parameter; for example, courtIndex
        // 2 appends &c=2.
        if(ApplicationController.getSettings().isTournamentApp()) {
            serviceUrl = context.getString(R.string.livescoreURL) + "?id=00000000-0000-0000-0000-000000000000";

            if (courtIndex >= 0)
                serviceUrl += "&c=" + courtIndex;

            xmlFromWebService = AppUtils.downloadXml(serviceUrl);
            xmlFromWebService = b.c.a.a.a.a_2.b(xmlFromWebService);
            doc = new XmlUtils().parseXml(xmlFromWebService);
        }
        else {
            sql = context.getString(R.string.livescoreURL) + "?id=" + tournament.getCode();

            if (courtIndex >= 0) {
                sql += "&c=" + courtIndex;
            }

            xmlFromWebService = AppUtils.downloadXml(sql);
            xmlFromWebService = b.c.a.a.a.a_2.b(xmlFromWebService);
            doc = new XmlUtils().parseXml(xmlFromWebService);
        }

		// A null document leaves the list empty and only logs a warning. The UI callback below
		// still runs, so the list screen shows its no-results view and the court screen keeps what
		// it showed.
		if(doc!=null) {
		  countries = doc.getElementsByTagName("C");
		  for (int i=0; i < countries.getLength(); i++) {
			countryElement = (Element) countries.item(i);

            // Each C element is one court, and its position i is compared with courtIndex. A
            // negative index keeps all courts; otherwise only that position is kept, so courtIndex
            // 1 keeps just the second C element.
            if ((courtIndex >= 0 && courtIndex == i) || courtIndex < 0) {

			TeamMatch liveScoreClass = new TeamMatch();
			
			liveScoreClass.setFinished(TournamentSummary.isVisibleFor(tournament, null));
			liveScoreClass.setMatchId(XmlUtils.getElementInt(countryElement, "MID"));
			Draw draw = new Draw();
			draw.setEventName(XmlUtils.getElementText(countryElement, "E"));
			liveScoreClass.setEventInfo(draw);
			liveScoreClass.setCourtName(XmlUtils.getElementText(countryElement, "N"));

            // read but not used
            XmlUtils.getElementInt(countryElement, "D");

			liveScoreClass.setWinner(XmlUtils.getElementInt(countryElement, "W"));
			liveScoreClass.setTeam1Games(XmlUtils.getElementInt(countryElement, "S"));
			liveScoreClass.setTeam2Games(XmlUtils.getElementInt(countryElement, "SW"));
			liveScoreClass.setTeam1Points(XmlUtils.getElementInt(countryElement, "SW1"));
			liveScoreClass.setTeam2Points(XmlUtils.getElementInt(countryElement, "SW2"));
	
			// T1 and T2 hold the two teams. P1 is always added and P2 only when its name text is
			// non-empty, so a singles entry gets one player and a doubles entry gets two.
			Element players1 = (Element) countryElement.getElementsByTagName("T1").item(0);
			PlayerRankingEntry team1 = liveScoreClass.getTeam1Entry();
	
            Player player;

            player = new Player();
			team1.getPlayers().add(player);
			
			player.setName(XmlUtils.getElementText(players1, "P1"));
			player.setCountryCode(XmlUtils.getElementText(players1, "P1F"));
			player.setTournamentPlayerId(XmlUtils.getElementInt(players1, "P1ID"));
			player.setMemberId(XmlUtils.getElementText(players1, "P1MEMID"));

            if( !TextUtils.isEmpty( XmlUtils.getElementText( players1, "P2")))
            {
                player = new Player();
                player.setName(XmlUtils.getElementText(players1, "P2"));
                player.setCountryCode(XmlUtils.getElementText(players1, "P2F"));
                player.setTournamentPlayerId(XmlUtils.getElementInt(players1, "P2ID"));
                player.setMemberId(XmlUtils.getElementText(players1, "P2MEMID"));
                team1.getPlayers().add(player);
            }

			Element players2 = (Element) countryElement.getElementsByTagName("T2").item(0);
			PlayerRankingEntry team2 = liveScoreClass.getTeam2Entry();

            player = new Player();
            team2.getPlayers().add(player);

            player.setName(XmlUtils.getElementText(players2, "P1"));
            player.setCountryCode(XmlUtils.getElementText(players2, "P1F"));
            player.setTournamentPlayerId(XmlUtils.getElementInt(players2, "P1ID"));
            player.setMemberId(XmlUtils.getElementText(players2, "P1MEMID"));

            if( !TextUtils.isEmpty( XmlUtils.getElementText( players2, "P2")))
            {
                player = new Player();
                player.setName(XmlUtils.getElementText(players2, "P2"));
                player.setCountryCode(XmlUtils.getElementText(players2, "P2F"));
                player.setTournamentPlayerId(XmlUtils.getElementInt(players2, "P2ID"));
                player.setMemberId(XmlUtils.getElementText(players2, "P2MEMID"));
                team2.getPlayers().add(player);
            }

		NodeList numDivs = countryElement.getElementsByTagName("MST");
		// MST/RS entries are match-level live scores keyed by parseId, which reads characters 1
		// and 2 of the ID attribute; for example, ID A12x gives 12. A key not yet in the match
		// adds a new GameScore, and a repeated key updates the existing entry instead of adding a
		// duplicate.
		if (numDivs != null && numDivs.getLength() > 0) {
			NodeList stElement = ((Element) numDivs.item(0)).getElementsByTagName("RS");
			for (int j = 0; j < stElement.getLength(); j++) {
				Element stElt = (Element) stElement.item(j);
				int lsId = GameScore.parseId(stElt.getAttribute("ID"));
				if (liveScoreClass.indexOfLiveScore(lsId) < 0) {
					lsXml = new GameScore();
					lsXml.setId(lsId);
					lsXml.setNumber(Integer.parseInt(stElt.getAttribute("N")));
					lsXml.setTiebreak(Integer.parseInt(stElt.getAttribute("T")));
					lsXml.setPoints(Integer.parseInt(stElt.getAttribute("P")));
					liveScoreClass.getLiveScores().add(lsXml);
				} else {
					((GameScore) liveScoreClass
							.getLiveScores()
							.get(liveScoreClass.indexOfLiveScore(lsId)))
							.setScore(Integer.parseInt(stElt.getAttribute("N")));
					((GameScore) liveScoreClass
							.getLiveScores()
							.get(liveScoreClass.indexOfLiveScore(lsId)))
							.setTiebreak(Integer.parseInt(stElt.getAttribute("T")));
					((GameScore) liveScoreClass
							.getLiveScores()
							.get(liveScoreClass.indexOfLiveScore(lsId)))
							.setPoints(Integer.parseInt(stElt.getAttribute("P")));
				}
			}
		}

		NodeList NS = countryElement.getElementsByTagName("SC");
		liveScoreClass.setSets(new ArrayList<SetScore>());
		for (int j = 0; j < NS.getLength(); j++) {
			
			// Each ST becomes a SetScore, and each GM inside its GMS becomes one TeamTable game of
			// that set.
			NodeList ST = ((Element) NS.item(j)).getElementsByTagName("ST");
			for( int k=0; k < ST.getLength(); ++k) {
				Element st = (Element) ST.item(k);
				
				SetScore setScore = new SetScore();
				liveScoreClass.getSets().add(setScore);

	            NodeList GMS = st.getElementsByTagName("GMS");
				
	            for( int l =0; l < GMS.getLength(); ++l)
	            {
	        		NodeList GMNode = ((Element) GMS.item(l)).getElementsByTagName("GM");
	        		
		        	for( int m=0; m < GMNode.getLength(); ++m) {
		        		Element gm = (Element) GMNode.item(m);
		        		TeamTable teamTable = new TeamTable();
		        		setScore.getGames().add(teamTable);
		        		// The W attribute picks the game's winner: 1 updates team 1's game count,
		        		// 2 updates team 2's, and any other value updates neither.
		        		teamTable.setTotal(Integer.parseInt(gm.getAttribute("W")));
		        		
		        		if (teamTable.getTotal() == 1) {
		        			setScore.setTeam1Games(setScore.getRanking() + 1);
		        		}
	
		        		if (teamTable.getTotal() == 2) {
		        			setScore.setTeam2Games(setScore.getScore() + 1);
		        		}
	
		        		NodeList se = gm.getElementsByTagName("RS"); // RS nodes of the game
			            // A GameScore with id 0 goes first in each game's list. The SCS loop below
			            // writes each SC point pair into it, so index 0 ends with the last pair,
			            // or zeros when the game has no SC entry.
			            GameScore v = new GameScore();
			            v.setId(0);
			            teamTable.getLiveScores().add(v);
		        		// Game-level RS entries follow the same add-or-update rule by parsed id as
		        		// the match-level ones.
		        		for (int p = 0; p < se.getLength(); p++) {
			            	Element n = (Element) se.item(p);
		        		
			            	int lsId = GameScore.parseId(n.getAttribute("ID"));
				             
			            	if (teamTable.findIndexById(lsId) < 0) {
				                lsXml = new GameScore();
				                lsXml.setId(lsId);
				                lsXml.setNumber(Integer.parseInt(n.getAttribute("N")));
				                lsXml.setTiebreak(Integer.parseInt(n.getAttribute("T")));
				                lsXml.setPoints(Integer.parseInt(n.getAttribute("P")));
				                teamTable.getLiveScores().add(lsXml);
				            } else {
				                ((GameScore) teamTable.getLiveScores().get(teamTable.findIndexById(lsId))).setScore(Integer.parseInt(n.getAttribute("N")));
				                ((GameScore) teamTable.getLiveScores().get(teamTable.findIndexById(lsId))).setTiebreak(Integer.parseInt(n.getAttribute("T")));
				                ((GameScore) teamTable.getLiveScores().get(teamTable.findIndexById(lsId))).setPoints(Integer.parseInt(n.getAttribute("P")));
				            }		            	
		        		}
	
		                
		            	NodeList SCS = gm.getElementsByTagName("SCS");
		            	for( int n =0; n < SCS.getLength(); ++n) {

		            		NodeList SC = ((Element) SCS.item(n)).getElementsByTagName("SC");
		            		
		            		for( int q=0; q < SC.getLength(); ++q) {
		            			Element scEl = (Element) SC.item(q);
		            			
		            			SubMatchSet score = new SubMatchSet();
		            			
		            			teamTable.getMatches().add(score);
		            			score.setTeam1Points(Integer.parseInt(scEl.getAttribute("T1")));
		            			score.setTeam2Points(Integer.parseInt(scEl.getAttribute("T2")));
		            			// Every SC overwrites the table's ranking and score as well as the
		            			// first list entry, so the last one wins; for example, T1=30,T2=15
		            			// followed by T1=40,T2=15 leaves 40 and 15.
		            			teamTable.setRanking(Integer.parseInt(scEl.getAttribute("T1")));
								teamTable.setScore(Integer.parseInt(scEl.getAttribute("T2")));
								v = (GameScore) teamTable.getLiveScores().get(0);
		                		v.setNumber(score.getTeam1Points());
		                		v.setScore(score.getTeam2Points());
		            		}
		            	}
		        	}
        		}
			}
		  }

            // A match id of zero or less means there is no match on that court, so a resource text
            // is shown instead of a score.
            if(liveScoreClass.getMatchId() <= 0){
                liveScoreClass.setScoreString(context.getString(R.string.noLivescoreMatch));
            }
		
		  matches.add(liveScoreClass);
        }
      }
		}
		else {
			Log.w("LivescoreClass", "Error while retrieving livescore data"); //$NON-NLS-1$
		}

		// The class must match exactly: a subclass of either activity, or any other context, gets
		// no UI callback.
		if( context.getClass() == LivescoreActivity.class) {
			((LivescoreActivity) context).runOnUiThread(uiUpdater);
		} else if( context.getClass() == LivescoreFieldActivity.class) {
			((LivescoreFieldActivity) context).runOnUiThread(uiUpdater);
		}
	}
	

	/** 
	 * Starts loading the livescore data in the background
	 * 
	 * @param context Context
	 * @param summary tournament to load
	 * @param courtNumber index of the court, negative for all courts
	 */
	public void start2(Context context, TournamentSummary summary, int courtNumber)
	{
		// These fields are set before the thread starts so that the first load sees this call's
		// values.
		courtIndex = courtNumber;
		this.context = context;
		tournament = summary;
			
		ApplicationController controller;

		controller = (ApplicationController) this.context.getApplicationContext();
		refreshTask = new ReloadScheduler(this);
		new Thread(null, refreshTask, "LoadLivescoreXML").start();
	}

	/**
	 * Stops the refresh of the data
	 */
	public void stopRefresh()
	{
		// Only the reposts that ReloadScheduler makes on handler are removed here; a load already
		// started still runs and posts its UI update.
		handler.removeCallbacks(refreshTask);
	}
	
    /**
     * Returns the shared static list, which each load replaces with a new one.
     */
    public ArrayList getMatches(){
        return matches;
    }

}
