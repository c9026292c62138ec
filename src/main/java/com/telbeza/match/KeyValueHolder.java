/*
 * Holds the key and value TextViews of one key/value spinner row.
 */
package com.telbeza.match;

import android.widget.TextView;

class KeyValueHolder {
    TextView keyView = null;
    TextView valueView = null;
}
