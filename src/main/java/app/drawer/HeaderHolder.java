/*
 * Caches the title view of a drawer header row.
 */
package app.drawer;

import android.widget.TextView;

class HeaderHolder {
    TextView headerText;
}
