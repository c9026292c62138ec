/*
 * Caches the four text cells of one standings row.
 */
package app.standing;

import android.widget.TextView;

class StandingHolder {
    TextView rankView;
    TextView nameView;
    TextView pointsView;
    TextView matchesView;
}
