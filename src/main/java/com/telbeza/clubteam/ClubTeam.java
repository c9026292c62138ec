/*
 * Models a club team within a tournament. The team is parsed from server XML, drawn into several
 * kinds of list rows, and fetches its players, matches and statistics from the server when first
 * asked. fromXml fills the identity and standing fields and attaches a tournament summary and a
 * draw. The static row binders reuse a recycled view only when its tag holds the matching holder
 * class. The tournament code and team id key every server request, as well as equals and getTitle.
 * The player, match and statistics caches stay null until first loaded and are filled under the
 * object's lock.
 */
package com.telbeza.clubteam;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbeza.club.Club;
import com.telbeza.club.MatchTypeStats;
import com.telbeza.common.IconFont;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.match.MatchData;
import com.telbeza.match.TeamMatch;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.DatedItem;
import com.telbeza.sportapp.TextDrawable;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tournament.TournamentSummary;
import com.telbeza.tournament.draw.Draw;
import com.telbeza.tennisTE.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Serializable so a team can be put into an Intent as an extra, which the match click listener
 * does; getTitle, getDate and getViewType implement the declared interfaces.
 */
public class ClubTeam implements Serializable, DatedItem, ViewTypeProvider
{
    private Boolean active = false;
    private Club club = null;
    private Draw event = null;
    private TournamentSummary tournament;
    /**
     * Starts as an empty list, so a team whose XML lacks a Players group still gives a non-null
     * list from getPlayers; fromXml replaces it and filterPlayersByRole casts each entry to
     * Player.
     */
    private ArrayList players = new ArrayList();

    /**
     * Per-gender caches: null means not yet requested; the getters install an empty list before
     * loading, so a failed load is not retried on the next call.
     */
    private ArrayList malePlayers;
    private ArrayList femalePlayers;
    /**
     * Both stay null until loadMatches or loadStatistics first runs; each loader swaps in an empty
     * list before fetching, so a failed request leaves an empty cached list until called with
     * reload true.
     */
    private ArrayList matches;
    private ArrayList statistics;

    /**
     * A value of 1 makes every row binder strike through the team name; any other value clears the
     * strike.
     */
    private int leagueStatus = 0;
    /**
     * -1 means no rank; standingItemView prints a rank only when it is above zero.
     */
    private int rank = -1;
    private int sortOrder = -1;

    /**
     * Must be positive for getTitle, equals and loadMatches to treat the team as identified; -1
     * marks it unset.
     */
    private int teamId = -1;
    private String name = "";
    private String teamCode = "";
    private String countryCode = "";

    /**
     * -1 marks a standing count not yet received; fromXml overwrites these with whatever
     * XmlBuilder.getInt returns.
     */
    private int matchPoints = -1;
    private int matchPointsLost = -1;

    private int matchesDraw = -1;
    private int matchesLost = -1;
    private int matchesWon = -1;

    private int gamesFor = -1;
    private int setsFor = -1;
    private int gamesAgainst = -1;

    /**
     * Earliest representable date, the same value getDate substitutes for null.
     */
    private Date date = new Date(Long.MIN_VALUE);

    /**
     * Binds a standings row with rank, name, match points and a won-draw-lost record; selectedTeam
     * bolds every cell and uses the highlighted bordered background. With a null item the recycled
     * view, possibly null, is returned unchanged.
     */
    public static View standingItemView(View convertView, ViewGroup parent, ClubTeam item, LayoutInflater inflater, boolean selectedTeam)
    {
        View result = convertView;

        if(item != null)
        {
            FourTextHolder holder = null;

            // A view tagged with any other holder came from a different layout and is replaced by
            // a fresh inflation.
            if(convertView == null || convertView.getTag().getClass() != FourTextHolder.class)
            {
                result = inflater.inflate(R.layout.list_standing_item, parent, false);
                holder = new FourTextHolder();

                holder.first = (TextView)result.findViewById(R.id.rank);
                holder.second = (TextView)result.findViewById(R.id.name);
                holder.third = (TextView)result.findViewById(R.id.points);
                holder.fourth = (TextView)result.findViewById(R.id.matches);

                result.setTag(holder);
            }

            // The holder is still null only when the recycled view was kept, so its tag supplies
            // the cached text views.
            if(holder == null)
            {
                holder = (FourTextHolder)result.getTag();
            }

            if(item.getRank() > 0)
            {
                // Rank 3 is shown as 3 followed by a dot.
                holder.first.setText(new StringBuilder().append(item.getRank()).append(".").toString());
            }
            else
            {
                holder.first.setText("");
            }

            if(item.getName() != null)
            {
                holder.second.setText(item.getName());
            }
            else
            {
                holder.second.setText("");
            }

            if(item.getLeagueStatus() == 1)
            {
                holder.second.setPaintFlags(holder.second.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            else
            {
                // The flag is cleared explicitly because a recycled row may still carry the strike
                // from a status 1 team shown in it earlier.
                holder.second.setPaintFlags(holder.second.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            }

            // Match points won then lost, e.g. 7 and 3 give 7-3.
            holder.third.setText(item.getMatchPoints() + "-" + item.matchPointsLost);

            // Record in won-draw-lost order, e.g. 4 won, 1 drawn and 2 lost give 4-1-2.
            holder.fourth.setText(item.getMatchesWon() + "-" + item.getMatchesDraw() + "-" + item.getMatchesLost());

            // Both branches set the typeface of every cell and the background, so a reused row
            // never keeps the highlight of a previously selected team.
            if(selectedTeam)
            {
                holder.first.setTypeface(null, Typeface.BOLD);
                holder.second.setTypeface(null, Typeface.BOLD);
                holder.third.setTypeface(null, Typeface.BOLD);
                holder.fourth.setTypeface(null, Typeface.BOLD);

                result.setBackgroundResource(R.drawable.bg_cell_bordered_highlighted);
            }
            else
            {
                holder.first.setTypeface(null, Typeface.NORMAL);
                holder.second.setTypeface(null, Typeface.NORMAL);
                holder.third.setTypeface(null, Typeface.NORMAL);
                holder.fourth.setTypeface(null, Typeface.NORMAL);

                result.setBackgroundResource(R.drawable.bg_cell_bordered);
            }
        }

        return result;
    }

    /**
     * Binds the compact row with the team name above its club name; unlike standingItemView it
     * reads item without a null check, so callers must pass a team.
     */
    public static View itemView(View convertView, ViewGroup parent, ClubTeam item, LayoutInflater inflater)
    {
        View result = convertView;
        TwoTextRowHolder holder = null;

        if(convertView == null || convertView.getTag().getClass() != TwoTextRowHolder.class)
        {
            result = inflater.inflate(R.layout.list_clubteam_item, parent, false);
            holder = new TwoTextRowHolder();

            holder.first = (TextView)result.findViewById(R.id.teamname);
            holder.second = (TextView)result.findViewById(R.id.clubname);

            result.setTag(holder);
        }

        if(holder == null)
        {
            holder = (TwoTextRowHolder)result.getTag();
        }

        if(item.getName() != null)
        {
            holder.first.setText(item.getName());
        }
        else
        {
            holder.first.setText("");
        }

        if(item.getLeagueStatus() == 1)
        {
            holder.first.setPaintFlags(holder.first.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else
        {
            holder.first.setPaintFlags(holder.first.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        // Club is set only through setClub, not by fromXml, so parsed teams show an empty club
        // line until one is assigned.
        if(item.getClub() != null)
        {
            holder.second.setText(item.getClub().getName());
        }
        else
        {
            holder.second.setText("");
        }

        return result;
    }

    /**
     * Binds a favourites row: a quote glyph as icon, the team name, and a second line joining the
     * tournament name and the draw display name.
     */
    public static View favouriteItemView(View convertView, ViewGroup parent, ClubTeam item, LayoutInflater inflater)
    {
        View result = null;
        ImageTextsHolder holder = null;

        if(convertView == null || convertView.getTag().getClass() != ImageTextsHolder.class)
        {
            result = inflater.inflate(R.layout.list_favourite_item_new, parent, false);

            TextView title = (TextView)result.findViewById(R.id.title);
            TextView text = (TextView)result.findViewById(R.id.text);
            ImageView icon = (ImageView)result.findViewById(R.id.logo);

            holder = new ImageTextsHolder(null);

            holder.image = icon;
            holder.first = title;
            holder.second = text;

            // The icon is drawn once at inflation; it does not depend on the team, so recycled
            // rows keep it.
            holder.image.setImageDrawable(new TextDrawable(IconFont.symbolQuote, 70.0F, ApplicationController.getAppContext().getResources().getColor(R.color.rootbuttonIcon)));

            result.setTag(holder);
        }
        else
        {
            result = convertView;
        }

        if(holder == null)
        {
            holder = (ImageTextsHolder)result.getTag();
        }

        // getName never returns null, so this check only normalises an empty name.
        String text1 = TextUtils.isEmpty(item.getName()) ? "" : item.getName();

        holder.first.setText(text1);

        String s = "";

        if(item.getTournament() != null && !TextUtils.isEmpty(item.getTournament().getName()))
        {
            s = item.getTournament().getName();
        }

        holder.second.setText(s);

        // The draw name is appended after a newline; fromXml always attaches an event, so for
        // parsed teams without a tournament name the text starts with a newline.
        if(item.getEvent() != null)
        {
            holder.second.setText(holder.second.getText() + "\n" + item.getEvent().getDisplayName());
        }

        return result;
    }

    /**
     * Binds the large row: team name, tournament name (hidden when the team has no tournament) and
     * draw display name.
     */
    public static View bigItemView(View convertView, ViewGroup parent, ClubTeam item, LayoutInflater inflater)
    {
        View result = null;
        ThreeTextHolder holder = null;

        if(convertView == null || convertView.getTag().getClass() != ThreeTextHolder.class)
        {
            result = inflater.inflate(R.layout.list_clubteam_item_big, parent, false);

            TextView title = (TextView)result.findViewById(R.id.tvTitle);
            TextView tournament = (TextView)result.findViewById(R.id.tvTournamentName);
            TextView draw = (TextView)result.findViewById(R.id.tvDrawName);

            holder = new ThreeTextHolder();

            holder.first = title;
            holder.second = tournament;
            holder.third = draw;

            result.setTag(holder);
        }
        else
        {
            result = convertView;
        }

        if(holder == null)
        {
            holder = (ThreeTextHolder)result.getTag();
        }

        if(item.getName() != null)
        {
            holder.first.setText(item.getName());
        }
        else
        {
            holder.first.setText("");
        }

        if(item.getLeagueStatus() == 1)
        {
            holder.first.setPaintFlags(holder.first.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else
        {
            holder.first.setPaintFlags(holder.first.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        if(item.getTournament() != null)
        {
            holder.second.setText(item.getTournament().getName());
            holder.second.setVisibility(View.VISIBLE);
        }
        else
        {
            // The tournament line is hidden here and made visible again above, so a recycled view
            // that once lacked a tournament shows it for later teams.
            holder.second.setVisibility(View.GONE);
        }

        // Cleared so a recycled row does not keep the previous team's draw name.
        if(item.getEvent() != null)
        {
            holder.third.setText(item.getEvent().getDisplayName());
        }
        else
        {
            holder.third.setText("");
        }

        return result;
    }

    /**
     * Binds the medium row: team name with the same league-status strike-through, plus the draw
     * display name, without a tournament line.
     */
    public static View mediumItemView(View convertView, ViewGroup parent, ClubTeam item, LayoutInflater inflater)
    {
        View result = null;
        TwoTextHolder holder = null;

        if(convertView == null || convertView.getTag().getClass() != TwoTextHolder.class)
        {
            result = inflater.inflate(R.layout.list_clubteam_item_medium, parent, false);

            TextView title = (TextView)result.findViewById(R.id.tvTitle);
            TextView draw = (TextView)result.findViewById(R.id.tvDrawName);

            holder = new TwoTextHolder();

            holder.first = title;
            holder.second = draw;

            result.setTag(holder);
        }
        else
        {
            result = convertView;
        }

        if(holder == null)
        {
            holder = (TwoTextHolder)result.getTag();
        }

        if(item.getName() != null)
        {
            holder.first.setText(item.getName());
        }
        else
        {
            holder.first.setText("");
        }

        if(item.getLeagueStatus() == 1)
        {
            holder.first.setPaintFlags(holder.first.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        else
        {
            holder.first.setPaintFlags(holder.first.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }

        if(item.getEvent() != null)
        {
            holder.second.setText(item.getEvent().getDisplayName());
        }
        else
        {
            holder.second.setText("");
        }

        return result;
    }

    /**
     * Builds a team from one team element: identity, rank, status and standing counts go into
     * fields, a tournament summary and a draw are attached, and any Players children replace the
     * player list.
     */
    public static ClubTeam fromXml(Node node)
    {
        ClubTeam team = new ClubTeam();

        team.teamId = XmlBuilder.getInt(node, "TeamID");
        team.setTeamCode(XmlBuilder.getString(node, "TeamCode"));
        team.rank = XmlBuilder.getInt(node, "Rank");
        team.name = XmlBuilder.getString(node, "Name");

        // getName maps null to empty, so TeamName is used when Name is absent or empty.
        if(TextUtils.isEmpty(team.getName()))
        {
            team.name = XmlBuilder.getString(node, "TeamName");
        }

        team.setCountryCode(XmlBuilder.getString(node, "CountryCode"));
        team.setLeagueStatus(XmlBuilder.getInt(node, "TeamLeagueStatus"));

        // read but not stored
        XmlBuilder.getInt(node, "MatchesPlayed");

        team.matchPoints = XmlBuilder.getInt(node, "MatchPoints");
        team.matchPointsLost = XmlBuilder.getInt(node, "MatchPointsLost");
        team.matchesWon = XmlBuilder.getInt(node, "MatchesWon");
        team.matchesDraw = XmlBuilder.getInt(node, "MatchesDraw");
        team.matchesLost = XmlBuilder.getInt(node, "MatchesLost");
        team.setsFor = XmlBuilder.getInt(node, "SetsFor");

        // SetsAgainst has no field, and GamesAgainst below is discarded too, so gamesAgainst keeps
        // -1 unless setGamesAgainst is called.
        XmlBuilder.getInt(node, "SetsAgainst");

        team.gamesFor = XmlBuilder.getInt(node, "GamesFor");

        XmlBuilder.getInt(node, "GamesAgainst");

        team.applyNoOpPlayerCount(XmlBuilder.getInt(node, "PlayerCount"));
        team.applyNoOpMaleCount(XmlBuilder.getInt(node, "MalePlayerCount"));
        team.applyNoOpFemaleCount(XmlBuilder.getInt(node, "FemalePlayerCount"));

        String tournamentCode = XmlBuilder.getString(node, "TournamentCode");

        // A summary is created only for a non-empty code; teams without one keep a null tournament
        // and so cannot load players, matches or statistics, nor compare equal.
        if(!TextUtils.isEmpty(tournamentCode))
        {
            team.tournament = new TournamentSummary();
            team.tournament.setCode(tournamentCode);
            team.tournament.setName(XmlBuilder.getString(node, "TournamentName"));
        }

        // Unlike the tournament, the draw is always created, even when none of its elements are
        // present.
        team.event = new Draw();
        team.event.setEventName(XmlBuilder.getString(node, "EventName"));
        team.event.setDrawId(XmlBuilder.getInt(node, "DrawID"));
        team.event.setDrawName(XmlBuilder.getString(node, "DrawName"));
        team.event.setQualification(XmlBuilder.getInt(node, "DrawTypeID"));
        team.event.setSchemaType(XmlBuilder.getString(node, "SchemaType"));

        Node playersNode = XmlBuilder.findGroup(node, "Players");

        if(playersNode != null)
        {
            NodeList list = XmlBuilder.getChildNodes(playersNode);

            // The default empty list is replaced only when both the group and its child list
            // exist; each child node is parsed as one player.
            if(list != null)
            {
                team.players = new ArrayList();

                for(int i = 0; i < list.getLength(); i++)
                {
                    team.players.add(Player.fromXml(list.item(i)));
                }
            }
        }

        return team;
    }

    public void applyNoOpFemaleCount(int count)
    {
    }

    public void applyNoOpMaleCount(int count)
    {
    }

    public void applyNoOpPlayerCount(int count)
    {
    }

    /**
     * Returns the female player list; on first call it installs an empty list and loads both
     * genders, so a failed response or one without a Female group yields an empty list that is not
     * fetched again.
     */
    public synchronized ArrayList<Player> getPlayersList()
    {
        if(this.femalePlayers == null)
        {
            this.femalePlayers = new ArrayList();

            loadPlayers();
        }

        return this.femalePlayers;
    }

    /**
     * Returns the male players the same way; if an earlier getPlayersList load already filled
     * malePlayers, no second request is made.
     */
    public synchronized ArrayList<Player> getMalePlayers()
    {
        if(this.malePlayers == null)
        {
            this.malePlayers = new ArrayList();

            loadPlayers();
        }

        return this.malePlayers;
    }

    public void setSortOrder(int sortOrder)
    {
        this.sortOrder = sortOrder;
    }

    public void setClub(Club club)
    {
        this.club = club;
    }

    public void setEvent(Draw event)
    {
        this.event = event;
    }

    public void setTournament(TournamentSummary tournament)
    {
        this.tournament = tournament;
    }

    public void setActive(Boolean active)
    {
        this.active = active;
    }

    public void setCountryCode(String countryCode)
    {
        this.countryCode = countryCode;
    }

    public void setPlayers(ArrayList players)
    {
        this.players = players;
    }

    public void setDate(Date date)
    {
        this.date = date;
    }

    /**
     * Builds a key from tournament code, underscore and team id, e.g. code ABC with id 42 gives
     * ABC_42; returns null when the tournament, its code or a positive id is missing.
     */
    @Override
    public String getTitle()
    {
        String result = null;

        if((this.tournament != null) && !TextUtils.isEmpty(this.tournament.getCode()) && (this.teamId > 0))
        {
            result = this.tournament.getCode() + "_" + this.teamId;
        }

        return result;
    }

    /**
     * Equal only when both teams have tournaments, this id is positive and this code non-empty,
     * the ids match and the codes match ignoring case; e.g. id 42 in abc equals id 42 in ABC,
     * while two teams with id -1 are never equal.
     */
    @Override
    public boolean equals(Object other)
    {
        boolean result = false;

        if((other instanceof ClubTeam) && (this.tournament != null))
        {
            ClubTeam team = (ClubTeam)other;

            if((team.tournament != null) && (this.teamId > 0) && !TextUtils.isEmpty(this.tournament.getCode()) && (this.teamId == team.teamId) && this.tournament.getCode().equalsIgnoreCase(team.tournament.getCode()))
            {
                result = true;
            }
        }

        return result;
    }

    public void setTeamCode(String teamCode)
    {
        this.teamCode = teamCode;
    }

    public void setGamesFor(int gamesFor)
    {
        this.gamesFor = gamesFor;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Club getClub()
    {
        return this.club;
    }

    public int getSortOrder()
    {
        return this.sortOrder;
    }

    public void setMatchPoints(int matchPoints)
    {
        this.matchPoints = matchPoints;
    }

    public String getCountryCode()
    {
        return this.countryCode;
    }

    public Draw getEvent()
    {
        return this.event;
    }

    public void setMatchesDraw(int matchesDraw)
    {
        this.matchesDraw = matchesDraw;
    }

    public void setSetsFor(int setsFor)
    {
        this.setsFor = setsFor;
    }

    public void setMatchesLost(int matchesLost)
    {
        this.matchesLost = matchesLost;
    }

    public void setGamesAgainst(int gamesAgainst)
    {
        this.gamesAgainst = gamesAgainst;
    }

    public void setMatchesWon(int matchesWon)
    {
        this.matchesWon = matchesWon;
    }

    public TournamentSummary getTournament()
    {
        return this.tournament;
    }

    public Boolean getActive()
    {
        return this.active;
    }

    public void setTeamId(int teamId)
    {
        this.teamId = teamId;
    }

    public int getGamesFor()
    {
        return this.gamesFor;
    }

    public void setLeagueStatus(int leagueStatus)
    {
        this.leagueStatus = leagueStatus;
    }

    public int getMatchPoints()
    {
        return this.matchPoints;
    }

    public int getMatchesDraw()
    {
        return this.matchesDraw;
    }

    public int getMatchesLost()
    {
        return this.matchesLost;
    }

    public int getMatchesWon()
    {
        return this.matchesWon;
    }

    public ArrayList getPlayers()
    {
        return this.players;
    }

    public int getRank()
    {
        return this.rank;
    }

    public int getSetsFor()
    {
        return this.setsFor;
    }

    public int getGamesAgainst()
    {
        return this.gamesAgainst;
    }

    public String getTeamCode()
    {
        return this.teamCode;
    }

    public int getTeamId()
    {
        return this.teamId;
    }

    public int getLeagueStatus()
    {
        return this.leagueStatus;
    }

    /**
     * Maps a null name to an empty string, so callers always get a non-null value.
     */
    public String getName()
    {
        return this.name == null ? "" : this.name;
    }

    @Override
    public Date getDate()
    {
        // Substitutes the earliest representable date for a null one, matching the field default,
        // so callers never get null.
        return this.date == null ? new Date(Long.MIN_VALUE) : this.date;
    }

    /**
     * Asks the server to add a player, named by id or code, to a team for a parent match, and
     * reports the outcome in a new MatchData. Being static synchronized, every call shares one
     * class-wide lock and runs one at a time.
     */
    public static synchronized MatchData addPlayerToTeam(String tournamentCode, int matchId, int playerId, String pCode, int teamId)
    {
        MatchData result = new MatchData();

        // Rejects an empty tournament code, a match id of zero or below, a team id of zero, or a
        // player with neither id nor code; e.g. playerId 0 with code P1 passes. A rejected call
        // returns the untouched MatchData.
        if(TextUtils.isEmpty(tournamentCode) || (matchId <= 0) || (teamId == 0) || ((playerId == 0) && TextUtils.isEmpty(pCode)))
        {
            Log.e("ClubTeamClass", "cannot add player to team (invalid parameters)");

            return result;
        }
        else
        {
            Context context = ApplicationController.getAppContext();
            SyncClient client = new SyncClient("ADDPLAYERTOTEAM");

            client.addLicense();
            client.addStringItem("LCID", context.getString(R.string.LCID));
            client.addStringItem("TournamentCode", tournamentCode);
            client.addIntegerItem("ParentMatchID", Integer.valueOf(matchId));
            client.addIntegerItem("TeamID", Integer.valueOf(teamId));
            client.addIntegerItem("PlayerID", Integer.valueOf(playerId));
            client.addStringItem("PlayerCode", pCode);

            // Any nonzero synchronize result skips parsing, so the returned MatchData then carries
            // neither a player nor a message.
            if(client.synchronize(false) == 0)
            {
                Node root = client.getRoot();

                if(root != null)
                {
                    Node na = XmlBuilder.findGroup(root, "Result");
                    boolean success = XmlBuilder.getBoolean(na, "isSuccess");

                    // On success the parsed player is given the caller's code, overriding whatever
                    // code the response held.
                    if(success)
                    {
                        Player pl = Player.fromXml(XmlBuilder.findGroup(root, "Player"));

                        result.modified = true;
                        result.player = pl;
                        result.player.setPlayerCode(pCode);
                    }
                    else
                    {
                        // On failure the server message, or a generic one when it is empty, is
                        // added to items.
                        String tmp = XmlBuilder.getString(na, "ResultMessage");

                        if(!TextUtils.isEmpty(tmp))
                        {
                            result.items.add(tmp);

                            Log.e("ClubTeamClass", tmp);
                        }
                        else
                        {
                            result.items.add("Failed to add player to team");

                            Log.w("ClubTeamClass", "failed to add player to team, but why?");
                        }
                    }
                }
            }

            return result;
        }
    }

    // selects the team's players whose gender id fits the given match role
    public static ArrayList filterPlayersByRole(ClubTeam team, int roleCode)
    {
        // Codes 1, 3, 11 and 13 keep gender id 1; 2, 4, 12 and 14 keep gender id 2; 5, 101 and 102
        // keep both; any other code returns an empty list. Players with any other gender id are
        // never returned.
        ArrayList temp = new ArrayList();

        for(int i = 0; i < team.players.size(); i++)
        {
            Player pl = (Player)team.players.get(i);
            int g = pl.getGenderId();
            boolean addOK = false;

            switch(roleCode)
            {
            case 11:

            case 13:
                addOK = g == 1;

                break;
            case 12:

            case 14:
                addOK = g == 2;

                break;
            case 1:

            case 3:
                addOK = g == 1;

                break;
            case 2:

            case 4:
                addOK = g == 2;

                break;
            case 5:

            case 101:

            case 102:
                addOK = (g == 1) || (g == 2);

                break;
            }

            if(addOK)
            {
                temp.add(pl);
            }
        }

        return temp;
    }

    /**
     * False whenever nobody is logged in; otherwise the logged-in user decides, given this team
     * and its tournament.
     */
    public boolean isFavourite()
    {
        boolean result = false;
        ApplicationController app = (ApplicationController)ApplicationController.getAppContext();

        if(app.isLoggedIn())
        {
            result = app.getLoginUser().isFavouriteTeam(this.tournament, this);
        }

        return result;
    }

    /**
     * Returns the cached per-match-type statistics, fetching them on first use or when reload is
     * true. The whole fetch runs under the object's lock, so a concurrent caller waits and then
     * receives the same list.
     */
    public ArrayList loadStatistics(boolean reload)
    {
        ArrayList result = null;

        synchronized(this)
        {
            if((this.statistics == null) || reload)
            {
                Context context = ApplicationController.getAppContext();

                // The cache is replaced with an empty list before the request, so a missing
                // tournament code or a failed request still leaves a non-null list that later
                // calls return without retrying.
                this.statistics = new ArrayList();

                if((this.tournament != null) && !TextUtils.isEmpty(this.tournament.getCode()))
                {
                    SyncClient client = new SyncClient("TOURNAMENTCLUBTEAMSTATISTICS");

                    client.addLicense();
                    client.setCacheMaxAge(300);
                    client.addStringItem("TournamentCode", this.tournament.getCode());
                    client.addIntegerItem("TeamID", Integer.valueOf(this.teamId));
                    client.addStringItem("LCID", context.getString(R.string.LCID));

                    if(client.synchronize() == 0)
                    {
                        Node groupNode = client.getGroup();

                        if(groupNode != null)
                        {
                            NodeList children = groupNode.getChildNodes();

                            // Per-type rows sit one level down: among each child's children, those
                            // named group whose ID attribute is stat, compared ignoring case,
                            // become MatchTypeStats rows.
                            for(int i = 0; i < children.getLength(); i++)
                            {
                                Node n = children.item(i);
                                NodeList cN = n.getChildNodes();

                                for(int k = 0; k < cN.getLength(); k++)
                                {
                                    Node tn = cN.item(k);

                                    if(tn.getNodeName().equalsIgnoreCase("group"))
                                    {
                                        String id = XmlBuilder.getAttribute2(tn, "ID");

                                        if(id.equalsIgnoreCase("stat"))
                                        {
                                            MatchTypeStats mts = MatchTypeStats.fromNode(tn);

                                            // Every per-type row is scored by the tournament's
                                            // sport id.
                                            mts.setScoringMode(this.tournament.getSportId());
                                            this.statistics.add(mts);
                                        }
                                    }
                                }
                            }

                            // Subtotal rows for match types 1, 2 and 3 follow the per-type rows;
                            // each is kept only when it counts a played, won, lost or drawn match.
                            MatchTypeStats mts = new MatchTypeStats();

                            mts.setMatchTypeName(context.getString(R.string.totalsingles));
                            mts.setHighlighted(Boolean.valueOf(true));
                            // accumulateTotals reads the list as it stands, so each later total
                            // also sees the subtotal rows appended before it.
                            mts.accumulateTotals(this.statistics, Boolean.valueOf(true), Boolean.valueOf(false), 1);

                            if((mts.getMatchesPlayed() > 0) || ((mts.getMatchesWon() + mts.getMatchesLost() + mts.getMatchesDraw()) > 0))
                            {
                                this.statistics.add(mts);
                            }

                            mts = new MatchTypeStats();
                            mts.setMatchTypeName(context.getString(R.string.totaldoubles));
                            mts.setHighlighted(Boolean.valueOf(true));
                            mts.accumulateTotals(this.statistics, Boolean.valueOf(true), Boolean.valueOf(false), 2);

                            if((mts.getMatchesPlayed() > 0) || ((mts.getMatchesWon() + mts.getMatchesLost() + mts.getMatchesDraw()) > 0))
                            {
                                this.statistics.add(mts);
                            }

                            mts = new MatchTypeStats();
                            mts.setMatchTypeName(context.getString(R.string.totalmixed));
                            mts.setHighlighted(Boolean.valueOf(true));
                            mts.accumulateTotals(this.statistics, Boolean.valueOf(true), Boolean.valueOf(false), 3);

                            if((mts.getMatchesPlayed() > 0) || ((mts.getMatchesWon() + mts.getMatchesLost() + mts.getMatchesDraw()) > 0))
                            {
                                this.statistics.add(mts);
                            }

                            // The overall totals row is always appended last, even when every
                            // count is zero, and is marked excluded.
                            mts = new MatchTypeStats();
                            mts.setMatchTypeName(context.getString(R.string.totals));
                            mts.setExcluded(true);
                            mts.accumulateTotals(this.statistics, Boolean.valueOf(false), Boolean.valueOf(true), 0);
                            this.statistics.add(mts);
                        }
                    }

                    client.release();
                }
                else
                {
                    Log.e("ClubTeamClass", "Could not load statistics, tournament or tournamentcode is null or empty");
                }
            }

            result = this.statistics;

            return result;
        }
    }

    /**
     * Fetches the team's players split into Male and Female groups; each list is replaced only
     * when its group is present, so a missing group keeps the empty list the getter installed. The
     * synchronized getters call it, so the nested lock on this is re-entered rather than blocking.
     */
    private void loadPlayers()
    {
        synchronized(this)
        {
            if((this.tournament != null) && !TextUtils.isEmpty(this.tournament.getCode()))
            {
                SyncClient client = new SyncClient("TOURNAMENTCLUBTEAMPLAYERS");

                client.addLicense();
                client.addStringItem("TournamentCode", this.tournament.getCode());
                client.addIntegerItem("TeamID", Integer.valueOf(this.teamId));

                if(client.synchronize() == 0)
                {
                    Node root = client.getRoot();
                    Node playersNode = XmlBuilder.findGroup(root, "Players");
                    Node groupNode = XmlBuilder.findGroup(playersNode, "Male");

                    if(groupNode != null)
                    {
                        NodeList children = groupNode.getChildNodes();

                        this.malePlayers = new ArrayList();

                        for(int i = 0; i < children.getLength(); i++)
                        {
                            Node n = children.item(i);
                            Player p = Player.fromXml(n);

                            this.malePlayers.add(p);
                        }
                    }

                    groupNode = XmlBuilder.findGroup(playersNode, "Female");

                    if(groupNode != null)
                    {
                        NodeList children = groupNode.getChildNodes();

                        this.femalePlayers = new ArrayList();

                        for(int i = 0; i < children.getLength(); i++)
                        {
                            Node n = children.item(i);
                            Player p = Player.fromXml(n);

                            this.femalePlayers.add(p);
                        }
                    }
                }

                // Released whether or not synchronize succeeded.
                client.release();
            }
            else
            {
                Log.e("ClubTeamClass", "Could not load players, tournament is empty");
            }
        }
    }

    /**
     * Returns the cached team matches, fetching on first use or on reload; unlike the other
     * loaders it also requires a positive team id and sends the app's sport id.
     */
    public ArrayList loadMatches(boolean reload)
    {
        ArrayList result = null;

        synchronized(this)
        {
            if((this.matches == null) || reload)
            {
                Context context = ApplicationController.getAppContext();

                // Reset before fetching, as in loadStatistics, so a failure caches an empty list.
                this.matches = new ArrayList();

                if((this.tournament != null) && !TextUtils.isEmpty(this.tournament.getCode()) && (this.teamId > 0))
                {
                    SyncClient client = new SyncClient("TOURNAMENTCLUBTEAMMATCHES_NEW");

                    client.addLicense();
                    client.setCacheMaxAge(300);
                    client.addStringItem("TournamentCode", this.tournament.getCode());
                    client.addIntegerItem("TeamID", Integer.valueOf(this.teamId));
                    client.addStringItem("LCID", context.getString(R.string.LCID));
                    client.addStringItem("SportID", context.getString(R.string.sportID));

                    if(client.synchronize() == 0)
                    {
                        Node node = client.getGroup();

                        if(node != null)
                        {
                            NodeList children = node.getChildNodes();

                            for(int i = 0; i < children.getLength(); i++)
                            {
                                Node n = children.item(i);
                                TeamMatch match = TeamMatch.fromXml(n, true);

                                // The finished flag comes from the tournament's visibility with a
                                // null second argument, so it is the same for every match in one
                                // load.
                                match.setFinished(Boolean.valueOf(TournamentSummary.isVisibleFor(this.tournament, null)));
                                // Each match gets this team's tournament code and is marked as a
                                // team match.
                                match.setTournamentCode(this.tournament.getCode());
                                match.setTeamMatch(Boolean.valueOf(true));
                                this.matches.add(match);
                            }
                        }
                    }

                    client.release();
                }
                else
                {
                    Log.e("ClubTeamClass", "Cannot load clubteammatches, tournamentcode emtpy or teamid <= 0");
                }
            }

            result = this.matches;

            return result;
        }
    }

    /**
     * Always returns the constant 5 as this item's view type.
     */
    @Override
    public int getViewType()
    {
        int result = 5;

        return result;
    }
}
