/*
 * Caches an entry row's rank-or-event label and two player name lines.
 */
package com.telbeza.tournament.draw;

import android.widget.TextView;

class EntryHolder {
	TextView rankOrEvent;
	TextView title1;
	TextView title2;
}
