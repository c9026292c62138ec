/*
 * Holds four public tallies (matches, wins, losses and draws) as plain fields that all start at
 * zero and carry no logic. The class is Serializable, so a set of tallies can be written and read
 * with Java serialization.
 */
package com.telbeza.tournament.draw;

import java.io.Serializable;

public class Counters implements Serializable
{
	/*---------------------------------------------------------------------------------------------
	---   Data members																			   ---
	---------------------------------------------------------------------------------------------*/
	
	public int matchCount=0;
	public int winCount=0;
	public int lossCount=0;
	public int drawCount=0;
}
