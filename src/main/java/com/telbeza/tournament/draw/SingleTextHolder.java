/*
 * Holds a single TextView reference in a package-private field.
 */
package com.telbeza.tournament.draw;

import android.widget.TextView;

class SingleTextHolder {
	TextView text;
}
