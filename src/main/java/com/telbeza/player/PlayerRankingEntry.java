/*
 * Represents one ranking, head-to-head or team row, parsed from an XML record by fromXml or filled
 * through setters, then turned into a list row by one of three static view builders. Counts and
 * points start at -1. Two player stores coexist: the players list, which fromXml fills and
 * getFirstPlayer, getSecondPlayer, getDisplayName and getHead2HeadView read, and the separate
 * player1 to player4 fields, used only through their own setters and getters. Each view builder
 * reuses a row only when its tag has the expected holder class, and otherwise inflates and tags a
 * new one.
 */
package com.telbeza.player;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.echo.holographlibrary.PieGraph;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ViewTypeProvider;
import com.telbeza.tennisTE.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PlayerRankingEntry implements Serializable, ViewTypeProvider{
	private String moversText=null;
	
		/**
		 * -1 marks a value not yet set. getPointsChange subtracts previousPoints from points, so
		 * both left at -1 give 0.
		 */
		private int points = -1;
	private int previousPoints = -1;
	private String rank = null;
	private String rankingLabel = null;
	Date date;
	
	/**
	 * Head-to-head counts, -1 until fromXml or a caller sets them.
	 */
	private  int numMatches = -1;
	private  int numWins = -1;
	private  int numLosses = -1;
	/**
	 * Players of this entry, in order. fromXml replaces it with a fresh list, and getPlayers hands
	 * out this same list, so callers can add to it.
	 */
	private  ArrayList players = new ArrayList();
	private String teamId;
	
	
	public PlayerRankingEntry()
	{
		
	}

	String teamName;
	/**
	 * Held apart from players and not touched by fromXml or the view builders.
	 */
	private Player player1;
	private Player player2;
	private Player player3;
	private Player player4;

	
	/**
	 * Builds an entry from one record node. Rank, NumMatches, NumWins and NumLosses come from
	 * named items of the record, and every child group whose ID attribute is player, compared
	 * without case, becomes a Player in the players list. For example, a record with two such
	 * player groups and one other child yields a list of two players. The flag setting is read
	 * once and copied onto each parsed player.
	 */
	public static PlayerRankingEntry fromXml(Node record) {
		
		PlayerRankingEntry player = null;
		int teamId = -1;
		boolean showFlags=ApplicationController.getSettings().isShowPlayerFlags();
		player = new PlayerRankingEntry();
			teamId = XmlBuilder.getInt2(record,
						"TournamentTeamID");

			player .setUnusedRank(teamId);
			
			player.rank = XmlBuilder.getString(record, "Rank");

		player.numMatches = XmlBuilder.getInt2(record,
				"NumMatches");
		player.numWins = XmlBuilder.getInt2(record,
				"NumWins");
		player.numLosses = XmlBuilder.getInt2(record,
				"NumLosses");

		int diff = player.getNumWins() - player.getNumLosses();
		String change;

		if (player.getNumWins() > player.getNumLosses())
			change = "+" + (diff);
		else
			change = "" + (diff);

		// When the record has no child list, players keeps its initial empty list instead of being
		// replaced.
		NodeList playerNodes = XmlBuilder.getChildNodes(record);
		if (playerNodes != null) {
			player.setPlayers(new ArrayList<Player>());
			Player tempPlayer;
			for (int nodeNumber = 0; nodeNumber < playerNodes.getLength(); ++nodeNumber) {
				Node playerNode = playerNodes.item(nodeNumber);
				// Both the node name and the ID attribute must match; other child nodes are
				// skipped.
				if (playerNode.getNodeName().equalsIgnoreCase("group") && 
						XmlBuilder.getAttribute2(playerNode, "ID").equalsIgnoreCase("player") )
				{
					tempPlayer = Player.fromXml(playerNode);
					tempPlayer.setShowFlags(showFlags);
					player.players.add(tempPlayer);
				}
			}
		}
		return player;
	}


	/**
	 * Builds a doubles ranking row from list_playerdouble_item, with the flag and name views of
	 * two players. Filling the row is left to PlayerMatchRow.bindMatch with the entry and both
	 * players.
	 */
	public static View getDoubleRankingView(View convertView,
			ViewGroup parent, PlayerRankingEntry val, Player p1, Player p2,LayoutInflater inflater) {
		
		PlayerMatchRow holder = null;
		// The tag check decides reuse: a view tagged with a holder of another class, such as one
		// from a single-player row, is replaced rather than recycled.
		if (convertView == null
				|| convertView.getTag() == null
				|| convertView.getTag().getClass() != PlayerMatchRow.class) {
			
			// create a new view of my layout and inflate it in the row
			convertView = inflater.inflate(
					com.telbeza.tennisTE.R.layout.list_playerdouble_item, parent, false);

			holder = new PlayerMatchRow();
			holder.container = (LinearLayout) convertView
					.findViewById(com.telbeza.tennisTE.R.id.ranking);
			holder.scoreText = (TextView) convertView
					.findViewById(com.telbeza.tennisTE.R.id.rankingLabel);
			holder.trendIcon = (ImageView) convertView
					.findViewById(R.id.moversImage);
			holder.changeText = (TextView) convertView
					.findViewById(com.telbeza.tennisTE.R.id.moversLabel);
			holder.nameText = (TextView) convertView
					.findViewById(com.telbeza.tennisTE.R.id.p1name);
			
			holder.flagIcon = (ImageView) convertView
					.findViewById(com.telbeza.tennisTE.R.id.p1flag);
			holder.titleView = (TextView) convertView.findViewById(
					R.id.p2name);
			holder.flagView = (ImageView) convertView.findViewById(R.id.p2flag);
			
			// The tag is what lets a later call take the reuse path and skip the lookups.
			convertView.setTag(holder);

		}

		if (holder == null) {
			holder = (PlayerMatchRow) convertView.getTag();
		}

		holder.bindMatch(val, p1, p2);
		return convertView;
	}
	
	/**
	 * Same reuse pattern as the doubles row, but with list_player_ranking_item and a PlayerHolder
	 * that also looks up the points, scale and subtitle views. Binding is left to
	 * PlayerHolder.bind with the entry and one player.
	 */
	public static View getRankingView(View convertView,
			ViewGroup parent, PlayerRankingEntry val,Player p1, LayoutInflater inflater) {
		PlayerHolder holder = null;
		if (convertView == null
				|| convertView.getTag() == null
				|| convertView.getTag().getClass() != PlayerHolder.class) {
			// create a new view of my layout and inflate it in the row
			convertView = inflater.inflate(
					com.telbeza.tennisTE.R.layout.list_player_ranking_item, parent, false);

			holder = new PlayerHolder();
			holder.container = (LinearLayout) convertView
					.findViewById(com.telbeza.tennisTE.R.id.ranking);
			holder.scoreText = (TextView) convertView
					.findViewById(com.telbeza.tennisTE.R.id.rankingLabel);
			holder.trendIcon = (ImageView) convertView
					.findViewById(R.id.moversImage);
			holder.changeText = (TextView) convertView
					.findViewById(com.telbeza.tennisTE.R.id.moversLabel);
			holder.nameText = (TextView) convertView
					.findViewById(com.telbeza.tennisTE.R.id.p1name);
			
			holder.flagIcon = (ImageView) convertView
					.findViewById(com.telbeza.tennisTE.R.id.p1flag);
			holder.resultText = (TextView) convertView
					.findViewById(com.telbeza.tennisTE.R.id.points);
			holder.descriptionText = (TextView) convertView
					.findViewById(com.telbeza.tennisTE.R.id.scale);
			holder.yearText = (TextView) convertView.findViewById(
					R.id.p1namesubtitle);

			convertView.setTag(holder);

		}

		if (holder == null) {
			holder = (PlayerHolder) convertView.getTag();
		}

		holder.bind(val,p1);
		return convertView;
	}
	
	/**
	 * Builds a head-to-head row: up to two player names with optional flags, and a pie graph of
	 * wins against losses, with the win count inside and the match count below.
	 */
	public static View getHead2HeadView(View convertView,
			ViewGroup parent, PlayerRankingEntry val, LayoutInflater inflater) {
		PieGraphHolder holder = null;
		if (convertView == null || convertView.getTag() == null
				|| convertView.getTag().getClass() != PieGraphHolder.class) {
			// create a new view of my layout and inflate it in the row
			convertView = inflater.inflate(R.layout.list_team_head2head_item,
					parent, false);
			TextView titleView = (TextView) convertView
					.findViewById(R.id.p1name);
			TextView centerLabel = (TextView) convertView
					.findViewById(R.id.p2name);
			PieGraph pieGraph = (PieGraph) convertView
					.findViewById(R.id.graphWins);
			TextView innerLabel = (TextView) convertView
					.findViewById(R.id.txtPieWinsInnerLabel);
			TextView bottomLabel = (TextView) convertView
					.findViewById(R.id.txtPieWinsBottomLabel);

			holder = new PieGraphHolder(null);
			holder.titleView = titleView;
			holder.centerLabel = centerLabel;

			holder.pieGraph = pieGraph;
			// Thickness is set only when the graph is first created; a recycled row keeps it.
			holder.pieGraph.setThickness(10);
			// The holder names cross over: footerLabel holds the bottom label view and bottomLabel
			// holds the inner one. So the wins count set later shows inside the pie and the match
			// count below it.
			holder.footerLabel = bottomLabel;
			holder.bottomLabel = innerLabel;
			
			convertView.setTag(holder);
		}
		
		if (holder == null)
			holder = (PieGraphHolder) convertView.getTag();

		Player p1 = null;
		Player p2 = null;
		
		// One player fills the first name only, and two fill both. Any other count logs an error
		// and leaves both null, so both name views are hidden.
		switch (val.players.size()) {
		case 1:
			p1 = (Player) val.players.get ( 0 );
			break;
		case 2:
			p1 = (Player) val.players.get ( 0 );
			p2 = (Player) val.players.get ( 1 );
			break;
		default:
			Log.e("TeamClass", "getHead2Head view: invalid nr of players in team" );
			break;
		}

		if (p1 != null) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(p1.getDisplayName());

			int flagResId;
			boolean showFlag = ApplicationController.getSettings().isShowPlayerFlags();
			// The flag is looked up as a drawable named after the lowercased country code; for
			// example, a code NED maps to ned. getIdentifier returns 0 when no such drawable
			// exists, and the assignment runs only after the setting and non-empty checks pass.
			if (showFlag
					&& (!TextUtils.isEmpty(p1.getCountryCode()))
					&& (flagResId = convertView
							.getResources()
							.getIdentifier(
									p1.getCountryCode().toLowerCase(
											Locale.US), "drawable",
									convertView.getContext()
											.getPackageName())) > 0) {
				try {
					holder.titleView.setCompoundDrawablesWithIntrinsicBounds(convertView.getResources()
							.getDrawable(flagResId), null, null, null);
					holder.titleView.setCompoundDrawablePadding(15);
				} catch (Exception ex) {
					Log.e("TeamClass", "Could not load p2Flag image from resource");
				}
			} else {
				// Clearing here removes a flag left on a recycled row by an earlier player.
				holder.titleView.setCompoundDrawables(null, null, null, null);
			}
			
			
		} else {
			holder.titleView.setVisibility(View.GONE);
		}

		if (p2 != null) {
			holder.centerLabel.setVisibility(View.VISIBLE);
			
			holder.centerLabel.setText(p2.getDisplayName());
			int flagResId;
			boolean showFlag = ApplicationController.getSettings().isShowPlayerFlags();
			if (showFlag
					&& (!TextUtils.isEmpty(p2.getCountryCode()))
					&& (flagResId = convertView
							.getResources()
							.getIdentifier(
									p2.getCountryCode().toLowerCase(
											Locale.US), "drawable",
									convertView.getContext()
											.getPackageName())) > 0) {
				try {
					holder.centerLabel.setCompoundDrawablesWithIntrinsicBounds(convertView.getResources()
							.getDrawable(flagResId), null, null, null);
					holder.centerLabel.setCompoundDrawablePadding(15);
				} catch (Exception ex) {
					Log.e("TeamClass", "Could not load p2Flag image from resource");
				}
			} else {
				holder.centerLabel.setCompoundDrawables(null, null, null, null);
			}
		} else {
			holder.centerLabel.setVisibility(View.GONE);
		}


		// A recycled graph still holds the previous row's slices, so they are cleared before new
		// ones are added.
		holder.pieGraph.removeSlices();

		com.echo.holographlibrary.PieSlice slice = new com.echo.holographlibrary.PieSlice();
		slice.setColor(
				convertView.getResources().getColor(
						R.color.piePositive));
		// Slice sizes are relative: 3 wins and 1 loss split the circle three to one.
		slice.setValue((float) val.getNumWins());
		holder.pieGraph.addSlice(slice);

		slice = new com.echo.holographlibrary.PieSlice();
		slice.setColor(convertView.getResources().getColor(R.color.pieNeutral));
		slice.setValue((float) val.getNumLosses());
		holder.pieGraph.addSlice(slice);

		// without any results, a single neutral slice fills the pie
		if (val.getNumWins() + val.getNumLosses() == 0) {
			slice = new com.echo.holographlibrary.PieSlice();
			slice.setColor(
					convertView.getResources().getColor(R.color.pieNeutral));
			slice.setValue((float) 1);
			holder.pieGraph.addSlice(slice);
		}

		holder.bottomLabel.setText(val.getNumWins() + "");
		holder.footerLabel.setText(val.getNumMatches() + " "
				+ convertView.getContext().getString(R.string.matches));
		return convertView;
	}


	public void setPreviousPoints(int prev) {
		this.previousPoints = prev;
	}

	public void setPlayer1(Player player) {
		this.player1=(player);
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public void setPlayers(ArrayList int2) {
		this.players=(int2);
	}

	public void setDate(Date date) {
		
		this.date = date;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setPlayer2(Player player) {
		this.player2 = player;		
	}

	public void setMoversText(String moversText) {
		this.moversText = moversText;
	}

	@Override
	public int getViewType() {
		return 15;
	}

	// the value is read from the data but not kept
	public void setUnusedRank(int teamId) {
	}

	public void setPlayer3(Player player) {
		this.player3=(player);
	}

	public void setTeamName(String teamName) {
		this.teamName=(teamName);
	}

	/**
	 * Joins the display names of the first two entries of players with a slash. For players named
	 * A and B it returns A/B, with one player just A, and with none an empty string. The player1
	 * to player4 fields play no part here.
	 */
	public String getDisplayName() {
		String name="";
		if (getFirstPlayer()!=null) name+=getFirstPlayer().getDisplayName();
		if (getSecondPlayer()!=null) {
			if (name.length()>0) name+="/";
			name+=getSecondPlayer().getDisplayName();
		}
		return name;
	}

	public void setPlayer4(Player player) {
		this.player4=(player);
	}

	public void setRankingLabel(String string) {
		this.rankingLabel=(string);
	}

	public String getTeamId() {
		return teamId;
	}

	/**
	 * Reads from players, not from player1; returns null for a null or empty list.
	 */
	public Player getFirstPlayer() 
	{
		if(players!=null && players.size()>0 )
		return (Player)players.get(0);
		return null;
	}

	public Player getSecondPlayer() {
		if(players!=null && players.size()>1 )
			return (Player)players.get(1);
		return null;
}
	

	public String getTeamName() {
		return teamName;
	}

	public Player getPlayer1() {
		return player1;
	}

	public Player getPlayer2() {
		return player2;
	}

	public Player getPlayer3() {
		return player3;
	}

	public Player getPlayer4() {
		return player4;
	}

	public Date getDate() {
		return date;
	}

	/**
	 * Difference between points and previousPoints: 3200 and 3000 give 200. A previousPoints left
	 * at -1 counts as -1, so points of 500 with no previous value give 501.
	 */
	public int getPointsChange() {
		return points - previousPoints ;
	}

	public int getNumMatches() {
		return numMatches;
	}

	public int getNumLosses() {
		return numLosses;
	}

	public int getNumWins() {
		return numWins;
	}

	/**
	 * Returns the live list, cast to Player elements without a check.
	 */
	public ArrayList<Player> getPlayers() {
 		return players;
	}

	public String getMoversText() {
		return moversText;
	}

	public int getPoints() {
		return points;
	}

	public String getRank() {
		return rank;
	}

	public String getRankingLabel() {
		return rankingLabel;
	}


}
