/*
 * Holds the name TextView of a recycled ranking category row.
 */
package com.telbeza.ranking;

import android.widget.TextView;

class CategoryViewHolder
{
	TextView nameView;
}
