package com.telbeza.tournament.draw;

import java.io.Serializable;

/**
 * Per-item UI state; both flags start false.
 */
public class Flags implements Serializable
{
	/*---------------------------------------------------------------------------------------------
	---   Data members																	    	   ---
	---------------------------------------------------------------------------------------------*/
	
	public boolean selected=false;
	public boolean expanded=false;
}
