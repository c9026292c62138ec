/*
 * Caches a list row's title TextView; AppUtils stores it as the row's tag.
 */
package com.telbeza.common;

import android.widget.TextView;

class ViewHolder {
	TextView titleView;
	
	ViewHolder(AccessMarker interfaceIsVisibleOutsidePackage) {
	}

	@SuppressWarnings("unused")
	private ViewHolder() {
	}

}
