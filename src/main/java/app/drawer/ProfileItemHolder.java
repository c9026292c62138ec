/*
 * Caches the label and picture views of a drawer profile row.
 */
package app.drawer;

import android.widget.ImageView;
import android.widget.TextView;

class ProfileItemHolder {
    TextView label;
    ImageView icon;
}
