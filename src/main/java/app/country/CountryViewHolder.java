/*
 * Caches the name and flag views of one country spinner row.
 */
package app.country;

import android.widget.ImageView;
import android.widget.TextView;

class CountryViewHolder {
    TextView nameView;
    ImageView flagView;
}
