/*
 * Plain holder for the points, name, subtitle, value and flag views of a player row.
 */
package com.telbeza.player;

import android.widget.ImageView;
import android.widget.TextView;

class PlayerRowHolder {
	TextView pointsLabel;
	TextView nameLabel;
	TextView subtitleLabel;
	TextView valueLabel;
	ImageView flagImage;
}
