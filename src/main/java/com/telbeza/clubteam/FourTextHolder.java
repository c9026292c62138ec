/*
 * Plain container bundling four TextView references, with no behaviour of its own.
 */
package com.telbeza.clubteam;

import android.widget.TextView;

class FourTextHolder {
	TextView first, second, third, fourth;
}
