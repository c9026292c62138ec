/*
 * Holds spinner options and finds the position of the option carrying a given player, matched by
 * tournament player id rather than by identity.
 */
package com.telbeza.common;

import com.telbeza.player.Player;

import java.util.ArrayList;

/**
 * The options of a player spinner; a player's option holds the Player as its extra.
 */
public class ChoiceList extends ArrayList<SpinnerOption> {

	/**
	 * Index of the option for this player (same tournament player id), or -1.
	 */
	public int indexOfPlayer(Player APlayer) {
		for (int i = 0; i < size(); i++) {
			Object extra = get(i).getExtra();
			// Options whose extra is not a Player are skipped. When ids repeat, the first match
			// wins.
			if (extra instanceof Player && ((Player) extra).getTournamentPlayerId() == APlayer.getTournamentPlayerId())
				return i;
		}
		return -1;
	}
}
