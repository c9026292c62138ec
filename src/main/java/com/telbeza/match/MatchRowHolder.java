/*
 * Keeps the views of one match row so they can be cleared and shown or hidden as groups. These are
 * a name, two VisualNameTextView team names, date, time, venue and title text, two layouts, and
 * seven t1Set and seven t2Set score fields.
 */
package com.telbeza.match;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbeza.sportapp.VisualNameTextView;

class MatchRowHolder {
    VisualNameTextView awayNameView = null;
    RelativeLayout contentLayout = null;
    TextView dateView = null;
    TextView t1Set5 = null;
    TextView t1Set4 = null;
    TextView t1Set1 = null;
    TextView t1Set6 = null;
    TextView t1Set3 = null;
    TextView t1Set2 = null;
    LinearLayout detailsLayout = null;
    VisualNameTextView homeNameView = null;
    TextView nameView = null;
    TextView t1Set0 = null;
    TextView t2Set4 = null;
    TextView t2Set3 = null;
    TextView t2Set0 = null;
    TextView t2Set6 = null;
    TextView t2Set5 = null;
    TextView t2Set2 = null;
    TextView t2Set1 = null;
    TextView timeView = null;
    TextView titleView;
    TextView venueView = null;

    /**
     * Empties the name view, both team names and all fourteen score views, but only when both
     * layouts are set; the other views are then taken to be set too. Date, time, venue and title
     * keep their text.
     */
    public void clear() {
        if (this.detailsLayout != null && this.contentLayout != null) {
            this.nameView.setText(null);
            this.homeNameView.setText(null);
            this.t1Set0.setText(null);
            this.t1Set1.setText(null);
            this.t1Set2.setText(null);
            this.t1Set3.setText(null);
            this.t1Set4.setText(null);
            this.t1Set5.setText(null);
            this.t1Set6.setText(null);
            this.awayNameView.setText(null);
            this.t2Set0.setText(null);
            this.t2Set1.setText(null);
            this.t2Set2.setText(null);
            this.t2Set3.setText(null);
            this.t2Set4.setText(null);
            this.t2Set5.setText(null);
            this.t2Set6.setText(null);
        }
    }

    public void setDetailsVisible(boolean visible) {
        // 0 is View.VISIBLE and 8 is View.GONE, so hidden fields take no room in the row. Only the
        // seven t1Set fields are affected.
        int i = visible ? 0 : 8;
        this.t1Set0.setVisibility(i);
        this.t1Set1.setVisibility(i);
        this.t1Set2.setVisibility(i);
        this.t1Set3.setVisibility(i);
        this.t1Set4.setVisibility(i);
        this.t1Set5.setVisibility(i);
        this.t1Set6.setVisibility(i);
    }

    public void setStatsVisible(boolean visible) {
        // Uses the same values as setDetailsVisible, applied only to the seven t2Set fields.
        int i = visible ? 0 : 8;
        this.t2Set0.setVisibility(i);
        this.t2Set1.setVisibility(i);
        this.t2Set2.setVisibility(i);
        this.t2Set3.setVisibility(i);
        this.t2Set4.setVisibility(i);
        this.t2Set5.setVisibility(i);
        this.t2Set6.setVisibility(i);
    }
}
