/*
 * Caches the bar layout, title, logo and caption views of one favourite row.
 */
package app.favourite;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FavouriteHolder {

    RelativeLayout layout;
    TextView titleView;
    ImageView logoView;
    TextView textView;
}
