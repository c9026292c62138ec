/*
 * Plain container bundling two TextView references, with no behaviour of its own.
 */
package com.telbeza.clubteam;

import android.widget.TextView;

class TwoTextHolder {
	TextView first, second;
}
