/*
 * Caches the title TextView of an inflated section row; SectionItem.getSectionView stores it as
 * the row view's tag.
 */
package com.telbeza.sportapp;

import android.widget.TextView;

class SectionViewHolder {
	TextView titleView;
}
