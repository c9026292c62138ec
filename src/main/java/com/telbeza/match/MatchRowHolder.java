package com.telbeza.match;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbeza.sportapp.VisualNameTextView;

/**
 * Caches the views of one match row.
 */
class MatchRowHolder {
    VisualNameTextView awayNameView = null;
    RelativeLayout contentLayout = null;
    TextView dateView = null;
    TextView detailFiveView = null;
    TextView detailFourView = null;
    TextView detailOneView = null;
    TextView detailSixView = null;
    TextView detailThreeView = null;
    TextView detailTwoView = null;
    LinearLayout detailsLayout = null;
    VisualNameTextView homeNameView = null;
    TextView nameView = null;
    TextView scoreView = null;
    TextView statFiveView = null;
    TextView statFourView = null;
    TextView statOneView = null;
    TextView statSevenView = null;
    TextView statSixView = null;
    TextView statThreeView = null;
    TextView statTwoView = null;
    TextView timeView = null;
    TextView titleView;
    TextView venueView = null;

    public void clear() {
        // Clearing is skipped until both layouts are bound, which means the row has been fully
        // filled in.
        if (this.detailsLayout != null && this.contentLayout != null) {
            this.nameView.setText(null);
            this.homeNameView.setText(null);
            this.scoreView.setText(null);
            this.detailOneView.setText(null);
            this.detailTwoView.setText(null);
            this.detailThreeView.setText(null);
            this.detailFourView.setText(null);
            this.detailFiveView.setText(null);
            this.detailSixView.setText(null);
            this.awayNameView.setText(null);
            this.statOneView.setText(null);
            this.statTwoView.setText(null);
            this.statThreeView.setText(null);
            this.statFourView.setText(null);
            this.statFiveView.setText(null);
            this.statSixView.setText(null);
            this.statSevenView.setText(null);
        }
    }

    public void setDetailsVisible(boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE, so hidden details take up no space.
        int i = visible ? 0 : 8;
        this.scoreView.setVisibility(i);
        this.detailOneView.setVisibility(i);
        this.detailTwoView.setVisibility(i);
        this.detailThreeView.setVisibility(i);
        this.detailFourView.setVisibility(i);
        this.detailFiveView.setVisibility(i);
        this.detailSixView.setVisibility(i);
    }

    public void setStatsVisible(boolean visible) {
        // Uses the same values: 0 is visible and 8 is gone.
        int i = visible ? 0 : 8;
        this.statOneView.setVisibility(i);
        this.statTwoView.setVisibility(i);
        this.statThreeView.setVisibility(i);
        this.statFourView.setVisibility(i);
        this.statFiveView.setVisibility(i);
        this.statSixView.setVisibility(i);
        this.statSevenView.setVisibility(i);
    }
}
