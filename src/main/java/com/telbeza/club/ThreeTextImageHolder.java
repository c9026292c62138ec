/*
 * Row holder for an image and for title, subtitle and detail texts, built through the
 * ViewHolderTag constructor.
 */
package com.telbeza.club;

import android.widget.ImageView;
import android.widget.TextView;

class ThreeTextImageHolder
{
	ImageView imageView;

	   TextView detailView;

        TextView subtitleView;

	TextView titleView;

	private ThreeTextImageHolder(){}
	
	ThreeTextImageHolder(ViewHolderTag tag)
	{
	}
}
