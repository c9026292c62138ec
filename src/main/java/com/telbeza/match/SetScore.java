/*
 * Holds one set: the games each team won, a tiebreak value and a list of TeamTable rows, one per
 * game. Through TeamTableInfo, getRanking returns team 1's games, getScore returns team 2's games
 * and getMaximum returns the tiebreak.
 */
package com.telbeza.match;

import java.io.Serializable;
import java.util.ArrayList;

import org.w3c.dom.Node;

import com.telbeza.common.XmlBuilder;

public class SetScore implements TeamTableInfo, Serializable {
	private	int team1Games;
	private int team2Games;
	private int tiebreak;
	private ArrayList games;
	


	/**
	 * Reads only the game counts and the tiebreak; the games list stays empty.
	 */
	public static SetScore fromNode(Node node) {
		SetScore score = new SetScore();
		score.team1Games = XmlBuilder.getInt2(node,"Team1");
		score.team2Games = XmlBuilder.getInt2(node,"Team2");
		// -1 is passed as the fallback, the same value the constructor uses when there is no
		// tiebreak.
		score.tiebreak  = XmlBuilder.getInt(node,"Tiebreak",-1);
		return score;
	}
	
	
	public SetScore() {
		team1Games = 0;
		team2Games = 0;
		tiebreak = -1;
		games = new ArrayList(); 
	}
	
	public void setTeam1Games(int games) {
		team1Games = games;
	}
	
	public void setTeam2Games(int games) {
		team2Games = games;
	}
	
	@Override
	public int getScore() {
		return team2Games;
	}

	@Override
	public int getMaximum() {
		return tiebreak;
	}

	@Override
	public int getRanking() {
		return team1Games;
	}
	
	/**
	 * Returns the live list, so callers such as loadStatistics add games to it directly.
	 */
	public ArrayList<TeamTable> getGames() { 
		return this.games;
	}

}
