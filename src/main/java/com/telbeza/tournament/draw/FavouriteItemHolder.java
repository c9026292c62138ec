/*
 * Caches a favourite row's logo, title and text views.
 */
package com.telbeza.tournament.draw;

import android.widget.ImageView;
import android.widget.TextView;

class FavouriteItemHolder {
	ImageView logo;
	TextView title;
	TextView text;
}
