/*
 * Same two-TextView shape as TwoTextHolder, but kept as a separate type.
 */
package com.telbeza.clubteam;

import android.widget.TextView;

class TwoTextRowHolder {
	TextView first, second;
}
