/*
 * Models one match between two sides and fills it from the XML replies of SyncClient requests.
 * loadTeamMatch fetches a match and hands the node to fromXml. fromXml builds a fresh instance,
 * calls reset() and then reads times, scores, event info and teams into it. A later loadSubMatches
 * call refreshes team players and loads the submatches and comments. The sort order from the
 * application settings decides the shape of sets: above zero, each SetScore is one submatch; at
 * zero, the submatches are the TeamTable games inside sets[0]. getSubMatch, getSubMatchCount and
 * isSetWonBy read sets in that same shape. Team matches keep their sides as ClubTeam objects, and
 * other matches keep them as PlayerRankingEntry objects.
 */
package com.telbeza.match;

import android.text.TextUtils;
import android.util.Log;

import app.match.SubMatch;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.livescore.GameScore;
import com.telbeza.player.Player;
import com.telbeza.player.PlayerRankingEntry;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tournament.draw.Draw;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TeamMatch implements Serializable, ViewTypeProvider {
    private static String LOG_TAG = "MatchClass";
    /**
     * After reset() the games, points and sets counters hold -1 until a setter gives them a value.
     */
    protected int team1Games;
    protected int team1Points;
    private int team1Sets;
    private int team2Sets;
    protected int team2Games;
    protected int team2Points;
    /**
     * Decides whether fromXml parses teams into clubTeam1/clubTeam2 or into the ranking entries,
     * and gates getTeam1Score/getTeam2Score.
     */
    private boolean teamMatch;
    private Date plannedTime;
    private Date originalPlannedTime;
    private int matchId;
    private String tournamentCode;
    private Draw eventInfo;
    private String locationName;
    private String oopTime;
    private String courtName;
    /**
     * When true, loadSubMatches copies players for a team that matches clubTeam1 into clubTeam2,
     * and the other way round.
     */
    private boolean reverseHomeAway;
    private boolean hasStats = false;
    private int winner;
    private int scoreStatus;
    private String scoreString;
    private TournamentSummary tournament;
    private PlayerRankingEntry team1Entry;
    private PlayerRankingEntry team2Entry;
    private ClubTeam clubTeam1;
    private ClubTeam clubTeam2;
    /**
     * Holds SetScore objects. In the zero sort-order, non-club mode it holds a single SetScore
     * whose games are the TeamTable submatches.
     */
    private ArrayList sets;
    private ArrayList liveScores = new ArrayList();
    private boolean finished;
    /**
     * Holds the SubMatch objects from loadSubMatches, each pointing back to this match.
     */
    private ArrayList submatches;
    private String notes;

    /**
     * Taken from the CommentsEntered flag and reported by hasComments, independently of whether
     * the comments list is loaded.
     */
    private boolean commentsEntered = false;

    // Teammatch specific
    private int teamMatchId;
    private boolean teamMatchConfirmed;

    // Access
    private boolean userHasEditAccess = false;

    // error's
    private String matchErrorMessage;
    private int matchErrors;
    private ArrayList extraFields;
    /**
     * Stays null until a loadSubMatches reply contains a MatchComments group.
     */
    private ArrayList comments;

    /**
     * Starts with empty ranking entries, club teams and lists. fromXml then calls reset(), which
     * sets the club teams back to null and the counters to -1.
     */
    public TeamMatch()
    {
        this.teamMatch = false;
        this.reverseHomeAway = false;
        team2Entry = new PlayerRankingEntry();
        team1Entry = new PlayerRankingEntry();
        clubTeam1 = new ClubTeam();
        clubTeam2 = new ClubTeam();
        liveScores = new ArrayList();

        sets = new ArrayList();
        submatches = new ArrayList();

        this.finished = false;
        this.locationName = "";
        this.notes = "";
    } // TeamMatch

    /**
     * reload is passed straight to synchronize. The request needs a tournament code from
     * getTournamentCode, so setTournamentCode or setTournament must come first for a match built
     * by fromXml.
     */
    public void loadSubMatches(boolean reload) {

        // Cleared before the code check, so a missing tournament code or a failed request leaves
        // the list empty rather than stale.
        submatches = new ArrayList();

        SyncClient q = new SyncClient("MATCHDOWNLOADSUBMATCHES_WITH_TEAMS");
        q.addLicense();
        // Uses the same cache max age, 5 * 60 = 300, as loadTeamMatch.
        q.setCacheMaxAge(5 * 60);
        if (!TextUtils.isEmpty(getTournamentCode())) {
            q.addStringItem("TournamentCode", getTournamentCode());
            q.addIntegerItem("MatchID", this.matchId);
            q.addStringItem("LCID", ApplicationController.getAppContext().getString(R.string.LCID));

            // A result of 0 is handled as success. Any other value logs a failure and leaves the
            // submatches empty.
            int result = q.synchronize(reload);
            if (result == 0) {
                org.w3c.dom.Node n = q.getRoot();

                // Get teams & players
                org.w3c.dom.Node g = XmlBuilder.findGroup(n, "Teams");
                if (g != null) {
                    NodeList teams = g.getChildNodes();
                    if (teams != null) {
                        for (int i = 0; i < teams.getLength(); i++) {
                            ClubTeam newTeam = ClubTeam.fromXml(teams.item(i));

                            ClubTeam clubTeamToUpdate;
                            // A known team only gets its player list refreshed. Example: with
                            // clubTeam1 id 7 and a node with id 7, the players go into clubTeam1,
                            // or into clubTeam2 when reverseHomeAway is true.
                            if (clubTeam1 != null && clubTeam1.getTeamId() == newTeam.getTeamId()) {
                                if (isReverseHomeAway())
                                    clubTeamToUpdate = clubTeam2;
                                else
                                    clubTeamToUpdate = clubTeam1;
                            } else if (clubTeam2 != null && clubTeam2.getTeamId() == newTeam.getTeamId()) {
                                if (isReverseHomeAway())
                                    clubTeamToUpdate = clubTeam1;
                                else
                                    clubTeamToUpdate = clubTeam2;
                            } else {
                                ClubTeam clubTeamToSet = clubTeam1;
                                // An unknown team id is adopted whole only while a side is missing
                                // or has an id of 0 or less. Node 0 becomes clubTeam1, node 1
                                // becomes clubTeam2, and later nodes are dropped. Once both sides
                                // have positive ids, unknown nodes are ignored.
                                if (clubTeamToSet == null || clubTeam2 == null || clubTeamToSet.getTeamId() <= 0 || clubTeam2.getTeamId() <= 0) {
                                    switch (i) {
                                        case 0:
                                            clubTeam1 = newTeam;
                                            break;
                                        case 1:
                                            clubTeam2 = newTeam;
                                            break;
                                    }
                                }
                                // Skips setPlayers, because the adopted team already carries its
                                // own players.
                                continue;
                            }
                            // Only the players are copied, so the existing team keeps its name, id
                            // and other fields.
                            clubTeamToUpdate.setPlayers(newTeam.getPlayers());
                        }
                    }
                }

                // build subMatches
                g = XmlBuilder.findGroup(n, "Matches");
                if (g != null) {
                    NodeList subMatchNodes = XmlBuilder.getChildNodes(g);
                    for (int i = 0; i < subMatchNodes.getLength(); i++) {
                        SubMatch subMatch = SubMatch.parse(subMatchNodes.item(i));

                        // Links each submatch back to this match before it is stored.
                        subMatch.setMatch(this);
                        submatches.add(subMatch);
                    }
                }

                // comments
                g = XmlBuilder.findGroup(n, "MatchComments");
                if (g != null) {
                    NodeList commentNodes = XmlBuilder.getChildNodes(g);
                    // Comments are replaced only when the reply has a MatchComments group;
                    // otherwise the earlier list, or null, stays. The new list is filled before
                    // it replaces the old one, as the screen may read it while this runs.
                    ArrayList<MatchComment> loadedComments = new ArrayList<MatchComment>();
                    for (int i = 0; i < commentNodes.getLength(); ++i) {
                        org.w3c.dom.Node curNode = commentNodes.item(i);
                        MatchComment comment = MatchComment.parse(curNode);
                        // Each comment is tagged with the match's tournament code.
                        comment.setTournamentCode(getTournamentCode());
                        loadedComments.add(comment);
                    }
                    comments = loadedComments;
                }
            } else {
                Log.e("MatchClass", "Failed to load MATCHDOWNLOADSUBMATCHES from sync");
                submatches = new ArrayList();
            }
            // Runs after both the success and the failure branches, but only when a request was
            // actually made.
            q.release();
        } else {
            Log.e("MatchClass", "MATCHDOWNLOADSUBMATCHES -> no tournamentcode found");
        }

    }

    /**
     * Searches clubTeam1 linearly by tournament player id. An id of 0, or no match, logs a warning
     * and returns null.
     */
    public Player getClubTeam1Player(int playerId)
    {
        if (playerId != 0) {
            ArrayList<Player> players = clubTeam1.getPlayers();
            for (Player p : players)
                if (p.getTournamentPlayerId() == playerId)
                    return p;
        }
        Log.w("MatchClass", "getClubTeam1Player -> could not find player with id: " + playerId);
        return null;
    }


    /**
     * Searches clubTeam2 in the same way as getClubTeam1Player.
     */
    public Player getClubTeam2Player(int playerId)
    {
        if (playerId != 0) {
            ArrayList<Player> players = clubTeam2.getPlayers();
            for (Player p : players)
                if (p.getTournamentPlayerId() == playerId)
                    return p;
        }
        Log.w("MatchClass", "getClubTeam2Player -> could not find player with id: " + playerId);
        return null;
    }


    /**
     * With sort order above 0, matchId indexes sets directly. Otherwise it indexes the games of
     * sets[0]. Example: at sort order 0, with four games in sets[0], matchId 4 returns null.
     */
    public Object getSubMatch(int matchId)
    {
        if (ApplicationController.getSettings().getSortOrder() > 0)
        {
            if (sets.size() <= matchId)
                return null;
            return sets.get(matchId);
        }
        else
        {
            // use first set that contains the games
            if (sets.size() > 0) {
                SetScore set = (SetScore) sets.get(0);
                if (set.getGames().size() <= matchId)
                    return null;
                return set.getGames().get(matchId);
            }
        }
        return null;
    }


    /**
     * Returns 1 or 0 and only works in the sort-order-at-or-below-zero mode; other modes always
     * give 0. For team 1 it compares the score of entry setId with the score of entry setId - 1,
     * and for team 2 it does the same with maximum. Example: team 1 scores [3, 5] with setId 1
     * give 5 > 3, so 1. At setId 0 the previous value stays 0, so any positive score gives 1. A
     * setId out of range, or a team other than 1 or 2, leaves both values 0 and gives 0.
     */
    public int isSetWonBy(int subMatchID, int setId, int forTeamId)
    {
        int s1=0,s2=0;
        Object subMatch = getSubMatch(subMatchID);
        if (subMatch != null) {
            if (ApplicationController.getSettings().getSortOrder() <= 0) {
                // submatches are stored as games of the first set
                TeamTable st = (TeamTable) subMatch;
                ArrayList matches = st.matches;

                if (forTeamId == 1 && setId < matches.size()) {
                    s1 = ((TeamTableInfo) matches.get(setId)).getScore();
                    if (setId > 0) {
                        s2 = ((TeamTableInfo) matches.get(setId - 1)).getScore();
                    }
                }

                if (forTeamId == 2 && setId < matches.size()) {
                    s1 = ((TeamTableInfo) matches.get(setId)).getMaximum();
                    if (setId > 0) {
                        s2 = ((TeamTableInfo) matches.get(setId - 1)).getMaximum();
                    }
                }
                return s1 > s2 ? 1 : 0;

            } else {
                return 0;
            }
        }
        return 0;
    }


    /**
     * Returns null when the code is empty, when matchId is 0 or less, when the sync fails, or when
     * the Matches group is absent or empty. Club teams are always parsed. The tournament code is
     * not stored on the result, so callers set it before calling loadSubMatches.
     */
    public static TeamMatch loadTeamMatch(String tournamentCode, int matchId)
    {
        TeamMatch result = null;
        if (!TextUtils.isEmpty(tournamentCode) && matchId > 0) {
            SyncClient client = new SyncClient("TOURNAMENTTEAMMATCH");
            client.addLicense();
            client.setCacheMaxAge(5*60);
            client.addStringItem("TournamentCode", tournamentCode);
            client.addIntegerItem("MatchID", matchId);
            client.addStringItem("LCID", ApplicationController.getAppContext().getString(R.string.LCID));

            if (client.synchronize() == 0) {
                org.w3c.dom.Node n = client.getRoot();
                org.w3c.dom.Node g = XmlBuilder.findGroup(n, "Matches");
                if (g != null) {
                    NodeList nodes = XmlBuilder.getChildNodes(g);

                    if (nodes.getLength() > 1) {
                        Log.w(LOG_TAG, "getTeamMatch -> returns too much matches");
                    }

                    // Each node overwrites result, so with several matches the last one is
                    // returned.
                    for (int i = 0; i < nodes.getLength(); ++i) {
                        result = fromXml(nodes.item(i), true);
                    }
                }
            }
        } else
            Log.e(LOG_TAG, "Cannot load TeamMatch, tournamentcode empty or Matchid < 0");

        return result;
    }


    public static TeamMatch fromXml(org.w3c.dom.Node n, boolean parseClubTeams)
    {
        TeamMatch match = new TeamMatch();
        // Sets counters, matchId, winner and scoreStatus to -1 and clears teams, so any field the
        // XML lacks keeps these reset values.
        match.reset();

        // A false argument leaves teamMatch false from reset().
        if (parseClubTeams)
            match.setTeamMatch(parseClubTeams);

        match.reverseHomeAway = XmlBuilder.getBoolean(n, "ReverseHomeAway");

        match.plannedTime = XmlBuilder.getDate(n, "PlannedTime");
        match.originalPlannedTime = XmlBuilder.getDate(n, "OriginalPlannedTime");

        match.matchId = XmlBuilder.getInt2(n, "MatchID");
        match.teamMatchId = XmlBuilder.getInt2(n, "TeamMatchID");

        match.locationName = XmlBuilder.getString(n, "LocationName");
        match.oopTime = XmlBuilder.getString(n, "OOPTime");
        match.courtName = XmlBuilder.getString(n, "CourtName");
        XmlBuilder.getInt2(n, "Duration");
        XmlBuilder.getBoolean(n, "HasStats").booleanValue();

        match.winner = XmlBuilder.getInt2(n, "Winner");
        match.scoreStatus = XmlBuilder.getInt2(n, "ScoreStatus");
        match.scoreString = XmlBuilder.getString(n, "ScoreString");
        // Defaults to false when the flag is absent, like CommentsEntered below. MatchErrors and
        // SchemaID default to 0.
        match.userHasEditAccess = XmlBuilder.getBoolean(n, "UserHasEditAccess", false);
        match.teamMatchConfirmed = XmlBuilder.getBoolean(n, "TeamMatchConfirmed");
        match.commentsEntered =  XmlBuilder.getBoolean(n, "CommentsEntered", false);

        // error's
        match.matchErrors = XmlBuilder.getInt(n, "MatchErrors", 0);
        match.matchErrorMessage = XmlBuilder.getString(n, "MatchErrorMessage");

        // Event info
        match.eventInfo = new Draw();
        match.eventInfo.setEventName(XmlBuilder.getString(n, "EventName"));
        match.eventInfo.setDrawName(XmlBuilder.getString(n, "SchemaName"));
        match.eventInfo.setDrawId(XmlBuilder.getInt(n, "SchemaID", 0));

        match.sets = new ArrayList();

        // setScore is only attached to sets in the mode below. Otherwise it is never stored.
        SetScore setScore = new SetScore();
        // without template and club teams all submatches go into a single set
        if ((ApplicationController.getSettings().getSortOrder() == 0) && (!parseClubTeams))
            match.sets.add(setScore);

        // sets
        org.w3c.dom.Node g = XmlBuilder.findGroup(n, "Sets");
        if (g != null)
        {
            NodeList setNodes = XmlBuilder.getChildNodes(g);
            if (setNodes != null)
            {
                int s1 = 0;
                int s2 = 0;
                for (int i = 0; i < setNodes.getLength(); i++)
                {
                    org.w3c.dom.Node node = setNodes.item(i);
                    // In this mode each row becomes a TeamTable: Team1 goes to ranking, Team2 to
                    // score, and TieBreak to maximum, with -1 when absent.
                    if ((ApplicationController.getSettings().getSortOrder() == 0) && (!parseClubTeams)) {
                       TeamTable teamTable = new TeamTable();
                       teamTable.ranking = XmlBuilder.getInt2(node, "Team1");
                       teamTable.score = XmlBuilder.getInt2(node, "Team2");
                       teamTable.maximum = XmlBuilder.getInt(node, "TieBreak", -1);
                       setScore.getGames().add(teamTable);

                        // Ties count for team 2. Example: rows (6,4), (3,6) and (5,5) give s1 = 1
                        // and s2 = 2, written to setScore after every row so the final values are
                        // the totals.
                        if (teamTable.ranking > teamTable.score)
                            s1++;
                        else
                            s2++;

                        setScore.setTeam1Games(s1);
                        setScore.setTeam2Games(s2);
                   }
                   else
                   {
                       // Otherwise each row is its own SetScore, which getSubMatch indexes
                       // directly when the sort order is above 0.
                       SetScore ss = SetScore.fromNode(node);
                       match.sets.add(ss);
                   }
                }
            }
        }
        else
        {
            // Without a Sets group, sets stays empty or holds only the empty setScore.
            Log.e("MatchClass", "nodeSets == null");
        }

        // fetch the teams
        g = XmlBuilder.findGroup(n, "Teams");
        org.w3c.dom.Node teamNode, playerNodes;
        if (g != null)
        {
            NodeList teamNodes = XmlBuilder.getChildNodes(g);
            for (int i = 0; i < teamNodes.getLength(); i++)
            {
                teamNode = teamNodes.item(i);

                // True only when fromXml was called with parseClubTeams, so the choice between
                // club teams and ranking entries follows that argument.
                if (match.isTeamMatch()) {
                    ClubTeam team = new ClubTeam();
                    team.setTeamId(XmlBuilder.getInt2(teamNode, "TeamID"));
                    // ClubID is stored through setSortOrder as the code stands.
                    team.setSortOrder(XmlBuilder.getInt2(teamNode, "ClubID"));
                    team.setName(XmlBuilder.getString(teamNode, "Name"));
                    team.setCountryCode(XmlBuilder.getString(teamNode, "CountryCode"));
                    team.setLeagueStatus(XmlBuilder.getInt2(teamNode, "TeamStatus"));

                    org.w3c.dom.Node playersNode = XmlBuilder.findGroup(teamNode, "Players");
                    NodeList playerNodeList = XmlBuilder.getChildNodes(playersNode);
                    if (playerNodeList != null) {
                        for (int k = 0; k < playerNodeList.getLength(); k++) {
                            Player player = Player.fromXml(playerNodeList.item(k));
                            // fromXml never reads a finished value, so reset() has left it false
                            // and every player parsed here gets false.
                            player.setShowFlags(match.isFinished());
                            team.getPlayers().add(player);
                        }
                    }

                    // Node 0 becomes clubTeam1 and node 1 becomes clubTeam2. Further nodes are
                    // logged and discarded.
                    switch (i) {
                        case 0:
                            match.clubTeam1 = team;
                            break;
                        case 1:
                            match.clubTeam2 = team;
                            break;
                        default:
                            Log.e(LOG_TAG, "TeamsList invalid lenght");
                            break;
                    }
                }
                else {
                    PlayerRankingEntry team;
                    // Extra team nodes fill a throwaway entry, so only the first two reach the
                    // match.
                    switch (i) {
                        case 0:
                            team = match.team1Entry;
                            break;
                        case 1:
                            team = match.team2Entry;
                            break;
                        default:
                            Log.e(LOG_TAG, "TeamsList invalid lenght");
                            team = new PlayerRankingEntry();
                            break;
                    }

                    team.setRankingLabel(XmlBuilder.getString(teamNode, "Seed"));

                    team.setTeamId(XmlBuilder.getString(teamNode, "Name"));
                    NodeList teamChildNodes = XmlBuilder.getChildNodes(teamNode);
                    // Players are direct children named "group", compared case-insensitively,
                    // whose ID attribute equals "player", also ignoring case.
                    for (int k=0; k<teamChildNodes.getLength(); ++k) {
                        playerNodes = teamChildNodes.item(k);
                        if  (playerNodes.getNodeName().equalsIgnoreCase("group"))
                            if (XmlBuilder.getAttribute2(playerNodes, "ID").equalsIgnoreCase("player")) {
                                Player player = Player.fromXml(playerNodes);
                                player.setShowFlags(match.isFinished());
                                team.getPlayers().add(player);
                            }
                    }
                }
            }
        }

        // extraFields stays null unless the reply has an ExtraFields group, with one key/value
        // item per child.
        g = XmlBuilder.findGroup(n, "ExtraFields");
        if (g != null)
        {
            match.extraFields = new ArrayList();
            NodeList temp = XmlBuilder.getChildNodes(g);
            for (int i = 0; i < temp.getLength(); ++i)
             match.extraFields.add(XmlBuilder.getKeyValue(temp.item(i)));
        }
        return match;
    }


    /**
     * Names longer than 13 characters are cut to their first 10 plus "...". Example: a location of
     * "Central Park Courts" and a court of "Court 3" give "Central Pa... Court 3". A space follows
     * a non-empty location even when the court is empty.
     */
    public String getDisplayName()
    {
        String result = "";
        if (locationName != null && locationName.length() > 13)
            result = locationName.substring(0, 10) + "...";
        else
            result = (locationName == null ? "" : locationName);

        if (result.length() > 0)
            result += " ";

        if (courtName != null && courtName.length() > 13)
            result += courtName.substring(0, 10) + "...";
        else
            result += (courtName == null ? "" : courtName);
        return result;
    }


    /**
     * Returns "" when clubTeam1 is null, which is the case after reset() for matches parsed
     * without club teams.
     */
    public String getTeam1Name() {
        if (clubTeam1 != null)
            return clubTeam1.getName();
        return "";
    }


    public String getTeam2Name() {
        if (clubTeam2 != null)
            return clubTeam2.getName();
        return "";
    }


    public void setClubTeam1(ClubTeam clubTeam1) {
        this.clubTeam1 = clubTeam1;
    }


    public void setTeam1Entry(PlayerRankingEntry player) {
        this.team1Entry = player;
    }


    public void setEventInfo(Draw eventInfo) {
        this.eventInfo = eventInfo;
    }

    public void setTournament(TournamentSummary tournament) {
        this.tournament = tournament;
    }

    /**
     * The Boolean is unboxed, so passing null throws a NullPointerException. setFinished behaves
     * the same way.
     */
    public void setTeamMatch(Boolean teamMatch) { this.teamMatch = teamMatch; }

    public void setCourtName(String courtName) {
        this.courtName = courtName;
    }

    public void setSets(ArrayList sets) {
        this.sets = sets;
    }

    /**
     * Try to replace the submatch with the same id by the given one
     *
     * @param subMatch Updated copy of the submatch
     * @return true if a submatch was replaced, otherwise false
     */
    public boolean replaceSubMatch(SubMatch subMatch) {

        boolean result = false;
        if (this.submatches != null)
        {
            // Matches on getXtpId. lastIndexOf then finds the slot by equals, and set() does not
            // change the list size, so replacing during the loop does not break the iteration.
            for (SubMatch match : (ArrayList<SubMatch>)this.submatches) {
                if (match.getXtpId() == subMatch.getXtpId()) {
                    int idx = this.submatches.lastIndexOf(match);
                    if (idx >= 0) {
                        this.submatches.set(idx, subMatch);
                        result = true;
                    }
                    // Stops at the first id match, so at most one submatch is replaced.
                    break;
                }
            }
        }
        return result;
    }


    public void setClubTeam2(ClubTeam clubTeam2) {
        this.clubTeam2 = clubTeam2;
    }

    public void setFinished(Boolean finished) {
        this.finished = finished;
    }


    public void setScoreString(String t) {
        this.scoreString = t;
    }

    public void setUserHasEditAccess(boolean userHasEditAccess) {
        this.userHasEditAccess = userHasEditAccess;
    }

    @Override
    public int getViewType() { return  1; }









    public void setTournamentCode(String tournamentCode) {
        this.tournamentCode = tournamentCode;
    }

    public String getLocationName()
    {
        return locationName;
    }

    public int getMatchId()
    {
        return matchId;
    }

    public String getOopTime()
    {
        return oopTime;
    }

    public Date getPlannedTime()
    {
        return this.plannedTime;
    }


    public Boolean isReverseHomeAway()
    {
        return this.reverseHomeAway;
    }


    public ClubTeam getClubTeam1()
    {
        return clubTeam1;
    }


    public ClubTeam getClubTeam2()
    {
        return clubTeam2;
    }

    public String getCourtName()
    {
        return courtName;
    }

    public int getScoreStatus()
    {
        return scoreStatus;
    }


    public String getScoreString()
    {
        return this.scoreString;
    }


    public int getTeam1Games()
    {
        return this.team1Games;
    }



    public ArrayList<SetScore> getSets()
    {
        return sets;
    } // getSets


    public Boolean isFinished()
    {
        return finished;
    } // isFinished


    public void setMatchId(int matchId)
    {
        this.matchId = matchId;
    } // setMatchId


    public ArrayList getLiveScores() { return liveScores; }


    public void setTeam1Games(int team1Games)
    {
        this.team1Games = team1Games;
    } // setTeam1Games


    public void setTeam1Points(int team1Points)
    {
        this.team1Points = team1Points;
    } // setTeam1Points


    public int getTeam1Points() { return team1Points; }


    /**
     * Reads getRanking of sets[0] for team matches. It returns 0 when there are no sets, and for
     * non-team matches it also logs an error.
     */
    public int getTeam1Score()
    {
        if (this.teamMatch) {
            if (this.sets != null && this.sets.size() > 0)
                return ((SetScore)this.sets.get(0)).getRanking();
        }
        else
            Log.e(LOG_TAG, "Cannot calculate team points for non teammatch");
        return 0;
    }


    public void setTeam2Points(int team2Points)
    {
        this.team2Points = team2Points;
    } // setTeam2Points


    public int getTeam2Points()
    {
       return team2Points;
    } // getTeam2Points


    /**
     * Mirrors getTeam1Score but reads getScore of sets[0].
     */
    public int getTeam2Score()
    {
        if (this.teamMatch) {
            if (this.sets != null && this.sets.size() > 0)
                return ((SetScore)this.sets.get(0)).getScore();
        }
        else
            Log.e(LOG_TAG, "Cannot calculate team points for non teammatch");
        return 0;
    }


    public void setTeam2Games(int team2Games)
    {
        this.team2Games = team2Games;
    } // setTeam2Games


    public int getTeam2Games() { return this.team2Games; }


    public void setTeam1Sets(int team1Sets)
    {
        this.team1Sets = team1Sets;
    } // setTeam1Sets


    public int getTeam1Sets()
    {
        return team1Sets;
    } // getTeam1Sets


    public void setTeam2Sets(int team2Sets)
    {
        this.team2Sets = team2Sets;
    } // setTeam2Sets


    public int getTeam2Sets()
    {
        return team2Sets;
    } // getTeam2Sets


    public Draw getEventInfo() { return this.eventInfo; }


    public TournamentSummary getTournament() {
        return this.tournament;
    } // getTournament


    public PlayerRankingEntry getTeam1Entry()
    {
        return team1Entry;
    } // getTeam1Entry


    public PlayerRankingEntry getTeam2Entry() { return team2Entry; }


    public boolean hasEditAccess() { return this.userHasEditAccess; }


    public void setWinner(int winner) { this.winner = winner; }


    public int getWinner() { return winner; }


    public boolean isTeamMatchConfirmed() { return teamMatchConfirmed; }


    public String getNotes() {
        return this.notes;
    }



    /**
     * An empty or null own code falls back to the tournament's code. With neither present, it
     * returns the own value, which loadSubMatches treats as missing.
     */
    public String getTournamentCode() {
        if (TextUtils.isEmpty(this.tournamentCode) && this.tournament != null)
            return this.tournament.getCode();
        else
            return this.tournamentCode;
    }


    /**
     * Linear search by id that returns -1 when nothing matches. Every element must be a GameScore,
     * or the cast fails.
     */
    public int indexOfLiveScore(int scoreId) {
        for (int i = 0; i < liveScores.size(); ++i)
            if (scoreId == ((GameScore)liveScores.get(i)).getId()) return i;
        return -1;
    }


    public ArrayList getExtraFields() {
        return extraFields;
    }


    public int getTeamMatchId() { return teamMatchId; }


    public ArrayList getComments() { return comments; }
    public String getMatchErrorMessage() { return matchErrorMessage; }
    public int getMatchErrors() { return matchErrors; }

    public boolean hasComments() {
        return commentsEntered;
    }

    public Date getOriginalPlannedTime() {
        return originalPlannedTime;
    }

    /**
     * Follows the same layout as getSubMatch. Example: at sort order 0, with five games in
     * sets[0], it returns 5; with no sets it returns 0.
     */
    public int getSubMatchCount()
    {
        if (ApplicationController.getSettings().getSortOrder() > 0)
        {
            if (sets == null)
                return 0;
            else
                return sets.size();
        }
        else if (sets != null && sets.size() > 0) {
            SetScore setScore = (SetScore) sets.get(0);
            return setScore.getGames().size();
        }
        return 0;
    }

    /**
     * Swaps a null list for an empty one and returns the stored list itself, so callers that add
     * to it change the match.
     */
    public ArrayList getSubMatches() {
        if (submatches == null) {
            submatches = new ArrayList();
        }
        return submatches;
    }

    /**
     * Leaves the planned times, tournament code, event info, comments, extra fields, error fields
     * and team-match id and confirmation untouched.
     */
    public void reset()
    {
        clubTeam1 = clubTeam2= null;
        team1Entry = new PlayerRankingEntry();
        team2Entry = new PlayerRankingEntry();
        tournament = null;
        // -1 marks these counters, and matchId, winner and scoreStatus below, as not yet known.
        team1Games = team2Games = team1Sets = team2Sets = team1Points = team2Points = -1;
        userHasEditAccess = false;
        oopTime = locationName = notes =  "";

        reverseHomeAway = hasStats = teamMatch = false;
        matchId = -1;
        winner = scoreStatus = -1;
        scoreString = courtName = "";

        sets = new ArrayList();
        liveScores = new ArrayList();
        submatches = new ArrayList();

        finished = false;
    }


    /**
     * True when an original planned time exists and differs from the planned time, including when
     * plannedTime is null. Without an original time it is always false.
     */
    public boolean isRescheduled() {
        return this.originalPlannedTime != null && this.originalPlannedTime != null &&
                !this.originalPlannedTime.equals(this.plannedTime);
    }


    public Boolean getHasStats()
    {
        return this.hasStats;
    }


    public Boolean isTeamMatch()
    {
        return this.teamMatch;
    }

}
