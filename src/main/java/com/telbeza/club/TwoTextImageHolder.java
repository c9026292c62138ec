/*
 * Row holder for an image plus title and subtitle, built through the ViewHolderTag constructor.
 */
package com.telbeza.club;

import android.widget.ImageView;
import android.widget.TextView;

class TwoTextImageHolder
{
	ImageView imageView;
	TextView subtitleView;
	   TextView titleView;

	private TwoTextImageHolder(){}
	
	TwoTextImageHolder(ViewHolderTag tag)
	{
	}
}
