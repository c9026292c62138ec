/*
 * Overview screen for one tournament location. onCreate reads the tournament and location from the
 * intent, then builds a header and two buttons: one leads to the location's matches screen and one
 * to the tournament contact screen.
 */
package com.telbeza.location;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.drawer.ListConfig;
import com.telbeza.common.IconFont;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentParentActivity;

public class TournamentLocationOverviewActivity extends TournamentParentActivity {
    private static final int layoutSpec = R.layout.activity_location_overview;
    private TextView headerView;

    /**
     * Dereferences this.location for the header, so it needs readIntentExtras to have set it. The
     * button from createContactButton, which opens matches, is added first, then the contact
     * button.
     */
    public void createDrawsButton() {
        headerView = (TextView)this.findViewById(R.id.txtHeader);
        headerView.setText(getString(R.string.location) + ": " + this.location.getName());

        LinearLayout layout = (LinearLayout) this.findViewById(R.id.layout);
        layout.addView(this.createContactButton());
        VisualFontIconButton button = new VisualFontIconButton(this, IconFont.symbolPlus, getString(R.string.contact));
        button.setOnClickListener(new ContactClickListener(this));
        layout.addView(button);
    }

    /**
     * Despite its name, this returns the button labelled with R.string.matches, wired to
     * MatchesClickListener.
     */
    public VisualFontIconButton createContactButton() {
        VisualFontIconButton button = new VisualFontIconButton(this, IconFont.digit4, getString(R.string.matches));
        button.setOnClickListener(new MatchesClickListener(this));

        return button;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before createDrawsButton, which reads the location and tournament this call
        // fills in.
        readIntentExtras();

        if (this.location != null) setActionBarTitle(this.location.getName());
        this.createDrawsButton();
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig spec = super.createLayoutSpec();
        spec.setWidth(layoutSpec);
        return spec;
    }
}
