/*
 * Plain holder pairing a text label with a flag image view; it has no behaviour of its own.
 */
package com.telbeza.player;

import android.widget.ImageView;
import android.widget.TextView;

public class FlagLabelHolder {
	TextView label;
	ImageView flagImage;
}
