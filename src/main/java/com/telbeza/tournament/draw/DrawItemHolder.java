/*
 * Caches the four text views of a draw list row.
 */
package com.telbeza.tournament.draw;

import android.widget.TextView;

class DrawItemHolder {
	TextView name;
	TextView type;
	TextView qualification;
	TextView size;
}
