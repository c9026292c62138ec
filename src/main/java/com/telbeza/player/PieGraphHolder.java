/*
 * Groups the title, label and pie graph views of one pie row; both constructors leave every field
 * null.
 */
package com.telbeza.player;

import android.widget.TextView;

import com.echo.holographlibrary.PieGraph;

class PieGraphHolder {
    TextView titleView;
    TextView centerLabel;
    TextView bottomLabel;
    TextView footerLabel;
    PieGraph pieGraph;

    PieGraphHolder(EmptyMarker marker) {
    }

    private PieGraphHolder() {
    }
}
