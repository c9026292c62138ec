/*
 * Plain container bundling three TextView references, with no behaviour of its own.
 */
package com.telbeza.clubteam;

import android.widget.TextView;

class ThreeTextHolder {
	TextView first, second, third;
}
