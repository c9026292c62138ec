/*
 * Holds two public boolean switches, club selection and club hiding, as plain fields with no
 * logic. Serializable, so the pair can be stored or passed with Java serialization.
 */
package com.telbeza.tournament.draw;

import java.io.Serializable;

/**
 * Tournament settings flags; both start false.
 */
public class Flags implements Serializable
{
	/*---------------------------------------------------------------------------------------------
	---   Data members																	    	   ---
	---------------------------------------------------------------------------------------------*/
	
	public boolean clubSelectionEnabled=false;
	public boolean hideClubs=false;
}
