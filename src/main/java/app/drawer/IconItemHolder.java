/*
 * Caches the label and icon-font views of a drawer item row.
 */
package app.drawer;

import android.widget.TextView;

class IconItemHolder {
    TextView label;
    TextView iconFont;
}
