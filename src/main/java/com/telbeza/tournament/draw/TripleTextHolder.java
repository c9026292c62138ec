/*
 * Holds three TextView references in package-private fields.
 */
package com.telbeza.tournament.draw;

import android.widget.TextView;

class TripleTextHolder {
	TextView text1;
	TextView text2;
	TextView text3;
}
