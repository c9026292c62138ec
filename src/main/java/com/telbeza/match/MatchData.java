/*
 * Holds a list of items, an optional player and a modified flag, starting empty, null and
 * unmodified.
 */
package com.telbeza.match;

import com.telbeza.player.Player;

import java.util.ArrayList;

public class MatchData { 
	public	boolean modified;
	public	ArrayList items;
	public	Player	player;
	
	public MatchData() { 
		modified = false;
		items = new ArrayList();
		player = null;
	}
	
}
