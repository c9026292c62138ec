/*
 * Package-private holder type carrying one TextView reference, titleView.
 */
package com.telbeza.sportapp;

import android.widget.TextView;

class ItemViewHolder {
	TextView titleView;
}
