/*
 * Holds the title, value and subtitle text views of a header row; its constructor ignores the
 * listener argument.
 */
package com.telbeza.player;

import android.widget.TextView;

class HeaderViewHolder {

	TextView titleLabel;
	TextView valueLabel;
	TextView subtitleLabel;

	private HeaderViewHolder() {
	}

	HeaderViewHolder(SubscriptionClickListener var1) {
	}
}
