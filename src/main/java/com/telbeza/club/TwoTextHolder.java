/*
 * Row holder for a title and a value TextView, built through the ViewHolderTag constructor.
 */
package com.telbeza.club;

import android.widget.TextView;

class TwoTextHolder
{
	   TextView titleView;
	   TextView valueView;

	private TwoTextHolder(){}
	
	TwoTextHolder(ViewHolderTag tag)
	{
	}
}
