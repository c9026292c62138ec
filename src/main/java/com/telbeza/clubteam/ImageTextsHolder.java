/*
 * Bundles an ImageView and two TextViews; only the ConstructorMarker constructor is callable from
 * outside.
 */
package com.telbeza.clubteam;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextsHolder {
	ImageView image;
	TextView first, second;
	
	ImageTextsHolder(ConstructorMarker marker) {}
	private ImageTextsHolder() {}
}
