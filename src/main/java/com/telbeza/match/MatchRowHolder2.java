/*
 * Groups the date, court, status, time and score text views and a details layout of one match row
 * into package-visible fields.
 */
package com.telbeza.match;

import android.widget.LinearLayout;
import android.widget.TextView;

class MatchRowHolder2 {
    TextView dateText;
    TextView courtText;
    TextView statusText;
    TextView timeText;
    TextView scoreText;
    LinearLayout detailsLayout;

    MatchRowHolder2() {
        super();
    }
}
