/*
 * Shows one tournament: a header with its name, club, city, country flag, dates, logo, info text
 * and online-entry state, then a set of navigation buttons chosen by tournament kind and app
 * settings and spread over three rows. onCreate looks up every view and the optional slider. A
 * published tournament gets its header and buttons bound at once. An unpublished one gets only its
 * header, and its code is handed to TournamentOverviewTask. refreshTournament rebinds header,
 * buttons and favourite state from the inherited tournament field. Subclasses reuse the slider
 * width and override createLayoutSpec to supply their own layout.
 */
package com.telbeza.tournament;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawer.ListConfig;

import com.telbeza.common.AppUtils;
import com.telbeza.common.IconFont;
import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.TournamentHistoryStore;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;
import com.wunderlist.slidinglayer.SlidingLayer;

import java.util.ArrayList;
import java.util.Locale;

public class TournamentParentActivity extends parentActivity {

    public static TournamentParentActivity current;

    Activity activity;
    /**
     * Slider size in pixels, derived in onCreate from 80dp; the list screens use it as their
     * list's bottom margin so the slider does not cover the last rows.
     */
    public int sliderWidth;
    protected RelativeLayout sliderRoot;
    protected SlidingLayer slider;
    protected View sliderBackground;

    /**
     * Kept so refreshTournament and onResume can update its active state; it stays null until
     * populateButtons creates a favourite button.
     */
    ActiveIconButton favouriteButton;

    private TextView titleView;
    private TextView clubView;
    private TextView cityView;
    private TextView dateView;
    private ImageView logoView;

    private RelativeLayout messageBox;
    private TextView infoView;
    private TextView messageIconView;
    private Button onlineEntryButton;
    private TextView onlineEntryStatusView;

    /**
     * The three rows that populateButtons empties and refills on every call.
     */
    LinearLayout buttonsLayout1;
    LinearLayout buttonsLayout2;
    LinearLayout buttonsLayout3;

    /**
     * Visible until populateButtons runs, so it keeps spinning while an unpublished tournament's
     * overview is still loading.
     */
    ProgressBar loadingSpinner;

    protected void refreshTournament(){
        // A negative type filter means no filter. Otherwise a tournament whose type id differs is
        // rejected with a toast and the screen finishes. For example, filter 2 with type 5 is
        // rejected, while filter -1 accepts any type.
        if (ApplicationController.getSettings().getTournamentTypeFilter() >=0 && ApplicationController.getSettings().getTournamentTypeFilter() != tournament.getTournamentTypeId()){
            showToast(getString(R.string.invalidTournamentType));
            finish();
        }
        bindTournamentHeader(tournament);
        populateButtons(tournament);
        if (favouriteButton != null){
            favouriteButton.setActive(tournament.isUserFavourite());
        }
        // The activity title is only filled when empty, taking the club name first and falling
        // back to the tournament name.
        if (TextUtils.isEmpty(activity.getTitle().toString())){
            if (!TextUtils.isEmpty(tournament.getClubName())){
                activity.setTitle(tournament.getClubName());
            }
            else{
                activity.setTitle(tournament.getName());
            }
        }
    }

    /**
     * Binding order matters here, because the club text gains a separator only once the city is
     * known, and the city text gains a country suffix after it is set. Empty fields are made
     * INVISIBLE so the header keeps its layout. The info box and the online-entry controls are
     * made GONE so they take no space.
     */
    protected void bindTournamentHeader(TournamentSummary summary){
        titleView.setText(summary.getName());
        if (!TextUtils.isEmpty(summary.getClubName())){
            clubView.setText(summary.getClubName());
            clubView.setVisibility(View.VISIBLE);
        }
        else{
            clubView.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(summary.getCity())){
            if (!TextUtils.isEmpty(summary.getClubName())){
                // Joins club and city into one reading line, for example "Club, City", since they
                // sit in separate views.
                clubView.setText(clubView.getText() +", ");
            }
            cityView.setText(summary.getCity());
            cityView.setVisibility(View.VISIBLE);
        }
        else{
            // Cleared so the country suffix added further down is never appended to the text of a
            // previously bound tournament.
            cityView.setText("");
            cityView.setVisibility(View.INVISIBLE);
        }
        Drawable myDrawable = null;
        // The flag and country name are only looked up in multi-country builds and when a country
        // is set.
        if (!TextUtils.isEmpty(summary.getCountry()) && !ApplicationController.getSettings().isSingleCountryApp()){
            // The country code is lowercased and used as a drawable resource name, for example
            // "BEL" becomes "bel". getIdentifier returns 0 when no such resource exists, which the
            // check below rejects.
            int resId = activity.getResources().getIdentifier(summary.getCountry().toLowerCase(Locale.US), "drawable", activity.getPackageName());
            if (resId > 0){
                try{
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to 32 by 32 pixels first. On any failure the drawable is dropped and no flag
                    // is shown.
                    myDrawable = activity.getResources().getDrawable(resId);
                    //Scale bounds
                    myDrawable.setBounds(0, 0, 32, 32);
                }catch (Exception e){
                    e.printStackTrace();
                    myDrawable = null;
                }
            }
            // The same lowercase code is looked up as a string resource and appended in
            // parentheses, giving "City (country name)".
            resId = activity.getResources().getIdentifier(summary.getCountry().toLowerCase(Locale.US), "string", activity.getPackageName());
            if (resId > 0){
                cityView.setText(cityView.getText() +" (" +activity.getString(resId) +")");
            }
        }
        // Passing a null drawable also removes a flag left from an earlier bind.
        clubView.setCompoundDrawables(myDrawable, null, null, null);
        if (summary.getStartDate() != null && summary.getEndDate() != null){
            // Formatted strings are compared rather than raw dates. Any start and end that print
            // as the same day show a single date, and otherwise the text is "start to end" with
            // the localized connector.
            if (AppUtils.formatLongDate(summary.getStartDate()).equalsIgnoreCase(AppUtils.formatLongDate(summary.getEndDate()))){
                dateView.setText(AppUtils.formatLongDate(summary.getStartDate()));
            }
            else{
                dateView.setText(AppUtils.formatLongDate(summary.getStartDate()) +" " +activity.getString(R.string.to) +" "+AppUtils.formatLongDate(summary.getEndDate()));
            }
            dateView.setVisibility(View.VISIBLE);
        }
        else{
            dateView.setVisibility(View.INVISIBLE);
        }
        summary.loadLogo(logoView);
        // An empty info text hides the whole message box; otherwise the text is rendered as HTML
        // and becomes clickable.
        if (TextUtils.isEmpty(summary.getTournamentInfo())){
            messageBox.setVisibility(View.GONE);
        }
        else{
            messageBox.setVisibility(View.VISIBLE);
            infoView.setText(Html.fromHtml(tournament.getTournamentInfo()));
            infoView.setOnClickListener(new InfoClickListener(this));
        }
        // The entry button needs all three: the app setting, the tournament's online-entry flag
        // and a non-empty entry URL.
        if (ApplicationController.getSettings().getShowOnlineEntry() && tournament.hasOnlineEntry() && !TextUtils.isEmpty(tournament.getOnlineEntryUrl())){
            onlineEntryButton.setVisibility(View.VISIBLE);
            onlineEntryButton.setOnClickListener(new ParentActionClickListener((this)));
            if (tournament.getEntryDeadline() != null){
                onlineEntryStatusView.setVisibility(View.VISIBLE);
                // The deadline fills two placeholders: its long date and its time in the device's
                // own time format, for example 12- or 24-hour.
                onlineEntryStatusView.setText(activity.getString(R.string.onlineentrycloses, new Object[]{
                        AppUtils.formatLongDate(tournament.getEntryDeadline()), tournament.getEntryDeadline() != null?DateFormat.getTimeFormat(ApplicationController.getAppContext()).format(tournament.getEntryDeadline()):""}));
            }
        }
        else{
            onlineEntryButton.setVisibility(View.GONE);
            onlineEntryStatusView.setVisibility(View.GONE);
        }
    }


    /**
     * Three button sets are built into one list, then laid out in rows. Leagues of type 7 get one
     * set, other leagues another, and non-league tournaments a third. Creating a favourite button
     * also stores it in favouriteButton.
     */
    protected void populateButtons(TournamentSummary summary){
        // The spinner is hidden on every call, including the invalid-code path below.
        loadingSpinner.setVisibility(View.GONE);
        // Rows are emptied first so repeated calls, such as from refreshTournament, never
        // duplicate buttons.
        buttonsLayout1.removeAllViews();
        buttonsLayout2.removeAllViews();
        buttonsLayout3.removeAllViews();
        // Without a code no buttons are built; a single message is placed in the middle row
        // instead.
        if (summary == null || TextUtils.isEmpty(summary.getCode())){
            TextView tv = new TextView(this);
            tv.setText(getString(R.string.invalidTournamentCode));
            buttonsLayout2.addView(tv);
            return;
        }
        ArrayList<View> buttons = new ArrayList<View>();
        if (tournament.isLeague()){
            if (tournament.getTournamentTypeId() == 7){
                VisualFontIconButton clubsButton = new VisualFontIconButton(this, IconFont.symbolAmpersand, getString(R.string.clubs));
                clubsButton.setOnClickListener(new ParentClubsClickListener(this));
                buttons.add(clubsButton);
                VisualFontIconButton playersButton = createDrawsButton();
                buttons.add(playersButton);
                VisualFontIconButton contactButton = createContactButton();
                buttons.add(contactButton);
                VisualFontIconButton searchButton = new VisualFontIconButton(this, IconFont.symbolComma, getString(R.string.search));
                searchButton.setOnClickListener(new ParentSearchClickListener(this));
                buttons.add(searchButton);
                // Live score is shown when both the app setting and the tournament flag are on, or
                // always in demo mode.
                if ((ApplicationController.getSettings().getShowLiveScore() && tournament.isLivescoreEnabled()) || ApplicationController.getSettings().isLivescoreDemo()){
                    VisualFontIconButton livescoreButton = createLivescoreButton();
                    buttons.add(livescoreButton);
                }
                // The favourite button depends on a different setting per branch: league type 7
                // checks getShowFavTournaments, other leagues check getShowFavourites, and
                // non-league tournaments require both.
                if (ApplicationController.getSettings().getShowFavTournaments()){
                    favouriteButton = createFavouriteButton();
                    buttons.add(favouriteButton);
                }
                if (!TextUtils.isEmpty(tournament.getRegulations())){
                    VisualFontIconButton regulationsButton = createRegulationsButton();
                    buttons.add(regulationsButton);
                }
            }
            else {
                VisualFontIconButton matchesButton = new VisualFontIconButton(this, IconFont.digit4, getString(R.string.matches));
                matchesButton.setOnClickListener(new OpenMatchesClickListener((this)));
                buttons.add(matchesButton);
                if (!tournament.getSettings().hideClubs){
                    VisualFontIconButton clubsButton = new VisualFontIconButton(this, IconFont.symbolAmpersand, getString(R.string.clubs));
                    clubsButton.setOnClickListener(new ParentClubsClickListener(this));
                    buttons.add(clubsButton);
                }
                VisualFontIconButton playersButton = createDrawsButton();
                buttons.add(playersButton);

                int currentTournamentType = tournament.getTournamentTypeId();

                // Only the listed type ids get a Teams button; any other type skips it.
                boolean hasTeams = currentTournamentType == 1
                        || currentTournamentType == 3
                        || currentTournamentType == 7
                        || currentTournamentType == 2
                        || currentTournamentType == 6;

                if (hasTeams){
                    VisualFontIconButton teamsButton = new VisualFontIconButton(this, IconFont.symbolQuote, getString(R.string.teams));
                    teamsButton.setOnClickListener(new ParentTeamsClickListener(this));
                    buttons.add(teamsButton);
                }

                VisualFontIconButton playersTeamButton = new VisualFontIconButton(this, IconFont.symbolLess, getString(R.string.players));
                playersTeamButton.setOnClickListener(new OpenPlayersClickListener(this));
                buttons.add(playersTeamButton);

                VisualFontIconButton contactButton = createContactButton();
                buttons.add(contactButton);

                // The Locations button is added only for type id 3.
                if (tournament.getTournamentTypeId() == 3){
                    VisualFontIconButton locationsButton = new VisualFontIconButton(this, IconFont.digit5, getString(R.string.locations));
                    locationsButton.setOnClickListener(new ParentLocationsClickListener(this));
                    buttons.add(locationsButton);
                }
                VisualFontIconButton searchButton = new VisualFontIconButton(this, IconFont.symbolComma, getString(R.string.search));
                searchButton.setOnClickListener(new ParentSearchClickListener(this));
                buttons.add(searchButton);


                if ((ApplicationController.getSettings().getShowLiveScore() && tournament.isLivescoreEnabled()) || ApplicationController.getSettings().isLivescoreDemo()){
                    VisualFontIconButton livescoreButton = createLivescoreButton();
                    buttons.add(livescoreButton);
                }
                if (ApplicationController.getSettings().getShowFavourites()){
                    favouriteButton = createFavouriteButton();
                    buttons.add(favouriteButton);
                }

                if (!TextUtils.isEmpty(tournament.getRegulations())){
                    VisualFontIconButton regulationsButton = createRegulationsButton();
                    buttons.add(regulationsButton);
                }
            }
        }
        else {
            VisualFontIconButton digit4 = new VisualFontIconButton(this, IconFont.digit4, getString(R.string.matches));
            digit4.setOnClickListener(new OpenMatchesClickListener((this)));
            buttons.add(digit4);
            VisualFontIconButton letterAButton = new VisualFontIconButton(this, IconFont.letterA, getString(R.string.seedings));
            letterAButton.setOnClickListener(new OpenSeedingsClickListener(this));
            buttons.add(letterAButton);
            VisualFontIconButton letterDButton = new VisualFontIconButton(this, IconFont.letterD, getString(R.string.events));
            letterDButton.setOnClickListener(new OpenEntryEventsClickListener(this));
            buttons.add(letterDButton);
            VisualFontIconButton drawsButton = createDrawsButton();
            buttons.add(drawsButton);

            VisualFontIconButton playersButton = new VisualFontIconButton(this, IconFont.symbolLess, getString(R.string.players));
            playersButton.setOnClickListener(new OpenPlayersClickListener(this));
            buttons.add(playersButton);
            VisualFontIconButton contactButton = createContactButton();
            buttons.add(contactButton);
            // The winners button is tied to isUpcoming().
            if (tournament.isUpcoming()){
                VisualFontIconButton winnersButton = new VisualFontIconButton(this, IconFont.symbolAsterisk, getString(R.string.winners));
                winnersButton.setOnClickListener(new OpenWinnersClickListener(this));
                buttons.add(winnersButton);
            }
            if (ApplicationController.getSettings().getShowFavourites() && ApplicationController.getSettings().getShowFavTournaments()){
                favouriteButton = createFavouriteButton();
                buttons.add(favouriteButton);
            }
            if (!TextUtils.isEmpty(tournament.getRegulations())){
                VisualFontIconButton regulationsButton = createRegulationsButton();
                buttons.add(regulationsButton);
            }

            if ((ApplicationController.getSettings().getShowLiveScore() && tournament.isLivescoreEnabled()) || ApplicationController.getSettings().isLivescoreDemo()){
                VisualFontIconButton livescoreButton = createLivescoreButton();
                buttons.add(livescoreButton);
            }
        }
        // Buttons fill rows in order, three per row, or four once there are more than ten. With 7
        // buttons, indices 0-2 go to row 1, 3-5 to row 2 and 6 to row 3. With 11 buttons, rows get
        // 0-3, 4-7 and 8-10.
        LinearLayout layout = buttonsLayout1;
        int buttonsSize = buttons.size();
        //Divide buttons over the 3 layouts
        int itemsInLayout = 3;
        if (buttonsSize >10){
            itemsInLayout = 4;
        }
        for (int i =0; i< buttonsSize ; i++){
            if (i>= itemsInLayout){
                if (i>= (itemsInLayout*2)){
                    // Past three full rows, a warning is logged and extra buttons go round-robin
                    // by index modulo 3. For example, with 10 buttons the tenth (index 9) goes to
                    // row 1.
                    if (i >= (itemsInLayout * 3)){
                        Log.w("TournamentParentActivit", "Too much buttons in array");
                        switch (i%3){
                            case 0:
                                layout =  buttonsLayout1;
                                break;
                            case 1:
                                layout = buttonsLayout2;
                                break;
                            case 2:
                                layout = buttonsLayout3;
                                break;
                        }
                    }
                    else{
                        layout =  buttonsLayout3;
                    }
                }
                else{
                    layout = buttonsLayout2;
                }
            }
            layout.addView(buttons.get(i));
        }
    }


    /**
     * Views are looked up before the tournament null check, so a null tournament still leaves a
     * laid-out but unbound screen with the spinner running.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //Will hold parent activity reference
        activity = TournamentParentActivity.this;
        //Set the content view of this activity
        readIntentExtras();
        //Init slider
        sliderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        // The width computed just before is 80dp in pixels, for example 160 px at a display
        // density of 2.0.
        sliderRoot = (RelativeLayout) findViewById(R.id.tournamentSlider);
        slider = (SlidingLayer) sliderRoot.findViewById(R.id.tournamentSliderSlider);
        //Configure slider
        if (slider != null){
            slider.d(-4);
            slider.a(sliderWidth);
            sliderBackground = sliderRoot.findViewById(R.id.sliderBackground);
            // The background starts fully transparent, but only when the SDK check passes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                sliderBackground.setAlpha(0f);
            }
            slider.a(new ParentSlidingListener(this));
        }


        titleView = (TextView) findViewById(R.id.TournamentBarTitle);
        clubView = (TextView) findViewById(R.id.TournamentBarClub);
        cityView = (TextView) findViewById(R.id.TournamentBarCity);
        dateView = (TextView)findViewById(R.id.TournamentBarDate);
        logoView = (ImageView)findViewById(R.id.tournamentbar_logo);

        messageBox = (RelativeLayout)findViewById(R.id.TournamentMessageBox);
        infoView = (TextView)findViewById(R.id.TournamentBarTournamentInfo);

        messageIconView = (TextView)findViewById(R.id.txtMessageIcon);
        // The message icon is a glyph drawn with the icon font, so the typeface must be set for
        // the symbol to render.
        messageIconView.setTypeface(IconFont.loadIconTypeface());
        messageIconView.setText(IconFont.symbolHash);

        onlineEntryButton = (Button)findViewById(R.id.btnOnlineEntry);
        onlineEntryStatusView = (TextView)findViewById(R.id.txtOnlineEntryStatus);

        buttonsLayout1 = (LinearLayout) findViewById(R.id.tournament_rootview_layout);
        buttonsLayout2 = (LinearLayout) findViewById(R.id.tournament_rootview_layout2);
        buttonsLayout3 = (LinearLayout) findViewById(R.id.tournament_rootview_layout3);

        loadingSpinner = (ProgressBar) findViewById(R.id.tournamentRootSpinner);

        if (tournament == null){
            Log.e("TournamentParentActivit", "Tournament is null");
            return;
        }
        // Unpublished tournaments only get their header here; the overview task is given the code,
        // and the buttons are left unbuilt with the spinner showing.
        if (!tournament.isPublished()){
            bindTournamentHeader(tournament);
            new TournamentOverviewTask(this).execute(tournament.getCode());
        }
        else{
            bindTournamentHeader(tournament);
            populateButtons(tournament);
        }
    }

    /**
     * Reapplies isUserFavourite() each time the screen returns to the foreground.
     */
    @Override
    public void onResume(){
        super.onResume();
        if (favouriteButton != null){
            favouriteButton.setActive(tournament.isUserFavourite());
        }
    }

    private VisualFontIconButton createContactButton(){
        VisualFontIconButton contactButton = new VisualFontIconButton(this, IconFont.symbolPlus, getString(R.string.contact));
        contactButton.setOnClickListener(new OpenContactClickListener(this));
        return contactButton;
    }

    private VisualFontIconButton createDrawsButton(){
        String drawsTitle = tournament.isLeague() ? getString(R.string.drawsLeagueTitle) :getString(R.string.draws);

        VisualFontIconButton drawsButton = new VisualFontIconButton(this, IconFont.digit8, drawsTitle);
        drawsButton.setOnClickListener(new ParentEventsClickListener(this));
        return drawsButton;
    }

    /**
     * Also stores the button in favouriteButton, so refreshTournament and onResume can reach it.
     */
    private ActiveIconButton createFavouriteButton(){
        favouriteButton = new ActiveIconButton(this, IconFont.letterB, getString(R.string.favourite), tournament.isUserFavourite());
        favouriteButton.setOnClickListener(new FavouriteClickListener2(this));
        return favouriteButton;
    }

    private VisualFontIconButton createLivescoreButton(){
        VisualFontIconButton livescoreButton = new VisualFontIconButton(this, IconFont.letterC, getString(R.string.livescore));
        livescoreButton.setOnClickListener(new LivescoreButtonListener(this));
        return livescoreButton;
    }

    private VisualFontIconButton createRegulationsButton(){
        VisualFontIconButton regulationsButton = new VisualFontIconButton(this, IconFont.symbolDollar, getString(R.string.regulations));
        regulationsButton.setOnClickListener(new RegulationsClickListener(this));
        return regulationsButton;
    }

    public int getSliderWidth(){
        return sliderWidth;
    }
    /**
     * Requires a slider found in onCreate; the slider field stays null when the layout has none.
     */
    protected void setSliderEnabled(boolean arg){
        slider.b(arg);
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    protected ListConfig createLayoutSpec(){
        ListConfig spec = super.createLayoutSpec();
        spec.setWidth(R.layout.activity_tournament_parent);
        return spec;
    }

    /**
     * Records the tournament in the history store; the store is opened before saving and closed
     * right after.
     */
    protected void showTournamentActions(){
        TournamentHistoryStore st = new TournamentHistoryStore(activity);
        st.open();
        st.saveTournament(tournament);
        st.close();    }
}
