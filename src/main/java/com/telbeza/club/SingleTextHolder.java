/*
 * Row holder for one TextView, built only through the ViewHolderTag constructor.
 */
package com.telbeza.club;

import android.widget.TextView;

class SingleTextHolder
{
	TextView textView;

	private SingleTextHolder(){}
	
	SingleTextHolder(ViewHolderTag tag)
	{
	}
}
