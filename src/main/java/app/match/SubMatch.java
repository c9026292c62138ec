/*
 * Models one sub-match of a team match. parse builds it from a server XML node, and the getters
 * resolve players and count won sets for display. save turns it into a SAVESUBMATCH request and
 * converts the reply into a MatchRecord. Players arrive as ids and are looked up lazily against
 * the parent TeamMatch, so the player getters need match to hold its club teams first. copy relies
 * on every object reachable from the instance being Serializable.
 */
package app.match;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.match.TeamMatch;
import com.telbeza.player.Player;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Counters;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import app.core.sport.match.type.MatchTypes;
import app.util.RequestFactory;

public class SubMatch implements Serializable, ViewTypeProvider 
{
	public static SubMatch parse(Node o_Node)
	{
		SubMatch i_SubMatch = new SubMatch();
		Node i_Child = null;
		
		i_SubMatch.xtpId = XmlBuilder.getInt2(o_Node, "XTPID");
		i_SubMatch.setCount = XmlBuilder.getInt2(o_Node, "SetCount");

		// The four generic Counters slots are reused for set-scoring rules: matchCount holds
		// MaxSetPoints, winCount MaxSetPointsWithSettings, lossCount ScoreDif and drawCount
		// SettingAt; lastSetRules uses the same mapping with the LastSet-prefixed tags.
		i_SubMatch.setRules = new Counters();
		
		i_SubMatch.setRules.matchCount = XmlBuilder.getInt2(o_Node, "MaxSetPoints");
		i_SubMatch.setRules.winCount = XmlBuilder.getInt2(o_Node, "MaxSetPointsWithSettings");
		i_SubMatch.setRules.lossCount = XmlBuilder.getInt2(o_Node, "ScoreDif");
		i_SubMatch.setRules.drawCount = XmlBuilder.getInt2(o_Node, "SettingAt");
		
		i_SubMatch.lastSetRules = new Counters();
		
		i_SubMatch.lastSetRules.matchCount = XmlBuilder.getInt2(o_Node, "LastSetMaxSetPoints");
		i_SubMatch.lastSetRules.winCount = XmlBuilder.getInt2(o_Node, "LastSetMaxSetPointsWithSettings");
		i_SubMatch.lastSetRules.lossCount = XmlBuilder.getInt2(o_Node, "LastSetScoreDif");
		i_SubMatch.lastSetRules.drawCount = XmlBuilder.getInt2(o_Node, "LastSetSettingAt");
		
		i_SubMatch.schemaName = XmlBuilder.getString(o_Node, "SchemaName");
		i_SubMatch.matchTypeId = XmlBuilder.getInt2(o_Node, "MatchTypeID");
		i_SubMatch.scoreStatus = XmlBuilder.getString(o_Node, "ScoreStatusString");

		
		// Only ids are stored here; the Player objects are looked up later by the getters through
		// match, which at this point is still the fresh TeamMatch from the field initializer.
		i_SubMatch.team1Player1Id = XmlBuilder.getInt2(o_Node, "Team1Player1ID");
		i_SubMatch.team1Player2Id = XmlBuilder.getInt2(o_Node, "Team1Player2ID");
		i_SubMatch.team2Player1Id = XmlBuilder.getInt2(o_Node, "Team2Player1ID");
		i_SubMatch.team2Player2Id = XmlBuilder.getInt2(o_Node, "Team2Player2ID");
		
		// Each child of the Sets group becomes one SubMatchSet, appended in document order;
		// without a Sets group the list stays the empty one made by the constructor.
		i_Child = XmlBuilder.findGroup(o_Node, "Sets");
		if (i_Child != null)
		{
			NodeList i_Children = XmlBuilder.getChildNodes(i_Child);
			for (int i = 0; i < i_Children.getLength(); i++)
			{
				SubMatchSet i_Set = SubMatchSet.parse(i_Children.item(i));
				i_SubMatch.getSets().add(i_Set);
			}
		}
		
		i_SubMatch.winner = XmlBuilder.getInt2(o_Node, "Winner");
		
		// Winner options are kept as the raw key/value entries XmlBuilder returns, in document
		// order.
		i_Child = XmlBuilder.findGroup(o_Node, "WinnerOptions");
		if (i_Child != null)
		{
			NodeList i_Children = XmlBuilder.getChildNodes(i_Child);
			for (int i = 0; i < i_Children.getLength(); i++)
				i_SubMatch.winnerOptions.add(XmlBuilder.getKeyValueEntry(i_Children.item(i)));
		}
		
		return i_SubMatch;
	}
	
	// Methods
	public static SubMatch copy(SubMatch p_Source) throws IOException, ClassNotFoundException
	{
		// Deep copy by a serialization round trip: the whole object graph, including match,
		// players and sets, is written to an in-memory buffer and read back, so the copy shares no
		// objects with the source; any reachable object that is not Serializable makes writeObject
		// throw.
		ByteArrayOutputStream i_Stream = new ByteArrayOutputStream();
		ObjectOutputStream i_Output = null;
		
		try
		{
			i_Output = new ObjectOutputStream(i_Stream);
			i_Output.writeObject(p_Source);
			i_Output.flush();
		}
		finally
		{
			// Closing in finally releases the stream even when writeObject throws; on success the
			// bytes were already flushed into the buffer that toByteArray reads.
			i_Output.close();
		}
		
		byte[] i_Buffer = i_Stream.toByteArray();

		ObjectInputStream i_Input = new ObjectInputStream(new ByteArrayInputStream(i_Buffer));
		SubMatch i_Copy = (SubMatch)i_Input.readObject();
		return i_Copy;
	}

	public static MatchRecord save(SubMatch i_SubMatch, Context p_Context)
	{
		// Returns null when synchronize fails or the reply has no root; otherwise returns a
		// MatchRecord built from the reply, with the placeholder flag true on an accepted save and
		// false on a rejected one.
		SyncClient i_Xml = RequestFactory.createRequest("SAVESUBMATCH");

		i_Xml.addStringItem("LCID", p_Context.getString(R.string.LCID));
		
		Node i_MainNode = i_Xml.addGroup("SubMatch");
		
		// Parent match identification is sent only when a match is attached; the constructor
		// always attaches one, so it is skipped only after setMatch(null).
		if (i_SubMatch.match != null)
		{
			i_Xml.getXml().addStringItem(i_MainNode, "TournamentCode", i_SubMatch.match.getTournamentCode());
			i_Xml.getXml().addIntegerItem(i_MainNode, "ParentMatchID", i_SubMatch.match.getMatchId());
		}
		
		i_Xml.getXml().addIntegerItem(i_MainNode, "XTPID", i_SubMatch.xtpId);
		
		// For each player slot the id is sent, the IsNewForTeam flag only when the player is
		// marked (so it only ever goes out as true), and the code only when non-empty.
		if (i_SubMatch.getTeam1Player1() != null)
		{
			i_Xml.getXml().addIntegerItem(i_MainNode, "Team1Player1ID", i_SubMatch.getTeam1Player1().getTournamentPlayerId());
			
			Player i_Player = i_SubMatch.getTeam1Player1();
			if (i_Player != null)
			{
				if (i_Player.isMarked())
					i_Xml.getXml().addBooleanItem(i_MainNode, "Team1Player1IsNewForTeam", i_Player.isMarked());
					
				if (TextUtils.isEmpty(i_Player.getPlayerCode()) == false)
					i_Xml.getXml().addStringItem(i_MainNode, "Team1Player1Code", i_Player.getPlayerCode());
			}
		}
		
		Player i_Player = i_SubMatch.getTeam2Player1();
		if (i_Player != null)
		{
			i_Xml.getXml().addIntegerItem(i_MainNode, "Team2Player1ID", i_SubMatch.getTeam2Player1().getTournamentPlayerId());
			
			if (i_Player.isMarked())
				i_Xml.getXml().addBooleanItem(i_MainNode, "Team2Player1IsNewForTeam", i_Player.isMarked());
					
			if (TextUtils.isEmpty(i_Player.getPlayerCode()) == false)
				i_Xml.getXml().addStringItem(i_MainNode, "Team2Player1Code", i_Player.getPlayerCode());
		}
		
		// Second players are sent only for doubles match types; in singles any assigned second
		// player is left out of the request.
		if (MatchTypes.isDoubles(i_SubMatch.matchTypeId))
		{
			i_Player = i_SubMatch.getTeam1Player2();
			if (i_Player != null)
			{
				i_Xml.getXml().addIntegerItem(i_MainNode, "Team1Player2ID", i_SubMatch.getTeam1Player2().getTournamentPlayerId());
				if (i_Player.isMarked())
					i_Xml.getXml().addBooleanItem(i_MainNode, "Team1Player2IsNewForTeam", i_Player.isMarked());
					
				if (TextUtils.isEmpty(i_Player.getPlayerCode()) == false)
					i_Xml.getXml().addStringItem(i_MainNode, "Team1Player2Code", i_Player.getPlayerCode());
			}
	
			i_Player = i_SubMatch.getTeam2Player2();
			if (i_Player != null)
			{
				i_Xml.getXml().addIntegerItem(i_MainNode, "Team2Player2ID", i_SubMatch.getTeam2Player2().getTournamentPlayerId());
				if (i_Player.isMarked())
					i_Xml.getXml().addBooleanItem(i_MainNode, "Team2Player2IsNewForTeam", i_Player.isMarked());
					
				if (TextUtils.isEmpty(i_Player.getPlayerCode()) == false)
					i_Xml.getXml().addStringItem(i_MainNode, "Team2Player2Code", i_Player.getPlayerCode());
			}
		}
		
		
		i_Xml.getXml().addIntegerItem(i_MainNode, "Winner", i_SubMatch.winner);
		
		// Sets Stats
		Node i_SetsNode = i_Xml.getXml().addGroup(i_MainNode, "Sets");
		// Sets go out in list order, each as a Set group holding its id and both point counts,
		// written by SubMatchSet.appendSet.
		for (SubMatchSet i_Set : (ArrayList<SubMatchSet>)i_SubMatch.sets)
		{
			SubMatchSet.appendSet(i_Set, i_SetsNode, i_Xml);
		}
		
		// The DisableScoreValidation item is omitted unless set, so the server receives either
		// true or nothing.
		if (i_SubMatch.isScoreValidationDisabled())
			i_Xml.getXml().addBooleanItem(i_MainNode, "DisableScoreValidation", i_SubMatch.isScoreValidationDisabled());
		
		MatchRecord i_Record = null;
		// Now, send the request to the server
		if (i_Xml.synchronize(false) == 0)
		{
			// A zero result from synchronize is treated as a completed exchange, and only then is
			// the reply root read.
			Node i_Root = i_Xml.getRoot();
			
			if (i_Root != null)
			{
				// SaveResult false means the save was rejected: the record combines the sub-match
				// validation details with each text under MatchValidationResult/ResultMessages,
				// and the generalError string is added when no result text came back.
				if (XmlBuilder.getBoolean(i_Root, "SaveResult") == false)
				{
					// Failed: sub-match validation result and match validation result
					Node i_Group = XmlBuilder.findGroup(i_Root, "SubMatchValidationResult");
					
					// Without a SubMatchValidationResult group an empty record is used so that
					// messages can still be added to it.
					if (i_Group != null)
						i_Record = MatchRecord.fromNode(i_Group);
					else
						i_Record = new MatchRecord();	// create an empty match record
					
					i_Group = XmlBuilder.findGroup(i_Root, "MatchValidationResult");
					if (i_Group != null)
					{
						Node i_MessagesGroup = XmlBuilder.findGroup(i_Group, "ResultMessages");
						if (i_MessagesGroup != null)
						{
							NodeList i_Children = i_MessagesGroup.getChildNodes();
							
							for (int i = 0; i < i_Children.getLength(); i++)
								i_Record.addResultMessage(i_Children.item(i).getTextContent());
						}
					}
					
					if (TextUtils.isEmpty(i_Record.getResultText()))
					{
						i_Record.addResultMessage(ApplicationController.getAppContext().getString(R.string.generalError));
						Log.e("SubMatchClass", "saveSubMatch: save failed without result");
					}
					
					i_Record.setPlaceholder(false);
				}
				else
				{
					// Success
					Node i_Group = XmlBuilder.findGroup(i_Root, "SubMatchValidationResult");
					
					if (i_Group != null)
						i_Record = MatchRecord.fromNode(i_Group);
					else
						i_Record = new MatchRecord();	// create an empty match record
					
					// On an accepted save both the all-players and the placeholder flags of the
					// record are set to true.
					i_Record.setAllPlayers(true);
					i_Record.setPlaceholder(true);
				}
			}
		}
		else
		{
			Log.e("SubMatchClass", "Failed to save submatch");
		}
		
		// release runs on every path, including a failed exchange or a missing root, before the
		// possibly null record is returned.
		i_Xml.release();
		return i_Record;
	}
	
	
	public SubMatch()
	{
		// match already holds the TeamMatch from its field initializer, which runs before this
		// body, so reset is called on a non-null object.
		match.reset();
		
		// Lists start empty rather than null, so parse can add sets and winner options straight
		// away.
		sets = new ArrayList();
		winnerOptions = new ArrayList();
		setScoreValidationDisabled(false);
	}
	
	private String formatPlayerNames(Player p_Player1, Player p_Player2)
	{
		// Names are joined as first/second only for doubles: in singles with both players set only
		// the first name is returned, and in doubles with no first player the result is "/"
		// followed by the second name.
		String i_Output = "";

		if (p_Player1 != null)
			i_Output = "" + p_Player1.getDisplayName();
		
		if ((p_Player2 != null) && MatchTypes.isDoubles(matchTypeId))
			return i_Output + "/" + p_Player2.getDisplayName();
		
		return i_Output;
	}
	
	public SubMatchSet findSet(int p_SetId)
	{
		// Linear search by set id that returns the first match, so with duplicate ids later sets
		// are never returned; gives null when no set matches.
		for (SubMatchSet i_Set : (ArrayList<SubMatchSet>)sets)
		{
			if (i_Set.getSetId() == p_SetId)
				return i_Set;
		}

		return null;
	}

	// Properties
	public void setMatch(TeamMatch p_Match)
	{
		match = p_Match;
	}
	
	public void setTeam1Player1(Player p_Player)
	{
		team1Player1 = p_Player;
	}
	
	public void setScoreStatus(String p_ScoreStatus)
	{
		scoreStatus = p_ScoreStatus;
	}
	
	public void setScoreValidationDisabled(boolean p_Value)
	{
		scoreValidationDisabled = p_Value;
	}
	
	public void setWinner(int p_Winner)
	{
		winner = p_Winner;
	}
	
	public void setTeam1Player2(Player p_Player)
	{
		team1Player2 = p_Player;
	}
	
	// Implement interface ViewTypeProvider
	@Override
	public int getViewType()
	{
		return 13;
	}
	
	public void setTeam2Player1(Player p_Player)
	{
		team2Player1 = p_Player;
	}
	
	public void reset()
	{
		// Clears sets, winner and the four player ids, but any Player objects already cached stay
		// in place, and the getters keep returning them because they only look up while the cache
		// is null.
		sets = new ArrayList();
		
		winner = -1;
		team1Player1Id = 0;
		team1Player2Id = 0;
		team2Player1Id = 0;
		team2Player2Id = 0;
	}

	public void setTeam2Player2(Player p_Player)
	{
		team2Player2 = p_Player;
	}
	
	public ArrayList getTeam1Players()
	{
		// A negative matchTypeId only logs a warning, and filtering still runs with it. Returns
		// null without a match or club team 1; otherwise the team's players filtered for this
		// match type.
		if (matchTypeId < 0) Log.w("SubmatchClass", "invalid MatchTypeID");
		if ((match == null) || (match.getClubTeam1() == null)) return null;
		
		return ClubTeam.filterPlayersByRole(match.getClubTeam1(), matchTypeId);
	}
	
	public ArrayList getTeam2Players()
	{
		// Same as getTeam1Players, applied to club team 2.
		if (matchTypeId < 0) Log.w("SubmatchClass", "invalid MatchTypeID");
		if ((match == null) || (match.getClubTeam2() == null)) return null;
		
		return ClubTeam.filterPlayersByRole(match.getClubTeam2(), matchTypeId);
	}

	public int getXtpId()
	{
		return xtpId;
	}
	
	public int getMatchTypeId()
	{
		return matchTypeId;
	}
	
	public TeamMatch getMatch()
	{
		return match;
	}

	public String getSchemaName()
	{
		return schemaName;
	}

	public String getScoreStatus()
	{
		return scoreStatus;
	}
	
	public int getSetCount()
	{
		return setCount;
	}
	
	public ArrayList<SubMatchSet> getSets()
	{
		// Recreates the list when null, so callers always get a non-null live list that they can
		// add to.
		if (sets == null)
			sets = new ArrayList();
		
		return sets;
	}

	public String getTournamentName()
	{
		// Returns the parent match's team-1 name, or an empty string when no match is attached.
		if (match != null)
			return match.getTeam1Name();
		
		return "";
	}
	
	public Player getTeam1Player1()
	{
		// Looked up lazily from match by id and then cached; a null lookup result is retried on
		// the next call. match must be non-null here.
		if (team1Player1 == null)
			team1Player1 = match.getClubTeam1Player(team1Player1Id);
		
		return team1Player1;
	}
	
	public Player getTeam1Player2()
	{
		if (team1Player2 == null)
			team1Player2 = match.getClubTeam1Player(team1Player2Id);
		
		return team1Player2;
	}

	public int countTeam1WonSets()
	{
		// A set counts only when team 1 scored strictly more: sets 6-4, 3-6 and 5-5 give 1 here
		// and 1 for team 2, and sets still at the -1/-1 default count for neither side.
		int i_Count = 0;
		
		if ((sets != null) && (sets.isEmpty() == false))
		{
			for (SubMatchSet i_Set : (ArrayList<SubMatchSet>)sets)
			{
				if (i_Set.getTeam1Points() > i_Set.getTeam2Points())
					i_Count++;
			}
		}
		
		return i_Count;
	}
	
	public String getTeam1Names()
	{
		return formatPlayerNames(getTeam1Player1(), getTeam1Player2());
	}
	
	public String getMatchName()
	{
		// Returns the parent match's team-2 name, or an empty string when no match is attached.
		if (match != null)
			return match.getTeam2Name();
		
		return "";
	}
	
	public Player getTeam2Player1()
	{
		if (team2Player1 == null)
			team2Player1 = match.getClubTeam2Player(team2Player1Id);
		
		return team2Player1;
	}
	
	public Player getTeam2Player2()
	{
		if (team2Player2 == null)
			team2Player2 = match.getClubTeam2Player(team2Player2Id);
		
		return team2Player2;
	}
	
	public int countTeam2WonSets()
	{
		int i_Count = 0;
		
		if ((sets != null) && (sets.isEmpty() == false))
		{
			for (SubMatchSet i_Set : (ArrayList<SubMatchSet>)sets)
			{
				if (i_Set.getTeam2Points() > i_Set.getTeam1Points())
					i_Count++;
			}
		}
		
		return i_Count;
	}
	
	public String getTeam2Names()
	{
		return formatPlayerNames(getTeam2Player1(), getTeam2Player2());
	}

	public int getWinner()
	{
		return winner;
	}

	public ArrayList getWinnerOptions()
	{
		return winnerOptions;
	}
	
	public boolean isScoreValidationDisabled()
	{
		return scoreValidationDisabled;
	}

	/**
	 * Rules for regular sets and for the last set, filled by parse; they are null on an instance
	 * built by the constructor alone.
	 */
	public Counters setRules;
	public Counters lastSetRules;
	
	/**
	 * Set count as sent by the server, kept separately from the size of sets.
	 */
	private int setCount;	
	
	private ArrayList sets;
	
	private ArrayList winnerOptions;
	
	/**
	 * -1 until parse assigns the server's id; save sends the value unchanged.
	 */
	private int xtpId = -1;

	private int matchTypeId = -1;
	
	/**
	 * Player objects cached by the getters or assigned through the setters; once non-null they
	 * take precedence over the id fields below.
	 */
	private Player team1Player1;

	
	private Player team1Player2;
	
	private Player team2Player1;

	
	private Player team2Player2;
	
	/**
	 * Tournament player ids from the XML, used only for the lazy lookups; 0 by default and after
	 * reset.
	 */
	private int team1Player1Id = 0;

	
	private int team1Player2Id = 0;
	
	private int team2Player1Id = 0;
	
	private int team2Player2Id = 0;
	
	/**
	 * -1 by default and after reset; save sends it as it stands.
	 */
	private int winner = -1;
	
	private boolean scoreValidationDisabled;
	
	private String scoreStatus = "";
	
	private String schemaName = "";
	
	/**
	 * Created at construction so that the getters can call match methods before setMatch; setMatch
	 * replaces it.
	 */
	private TeamMatch match = new TeamMatch();
		
}
