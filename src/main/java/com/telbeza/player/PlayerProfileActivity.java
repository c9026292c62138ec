/*
 * Shows a player's profile hub. onCreate sets the title, reads the intent extras and finds the
 * three button rows and the header view. Each onResume refreshes the favourite button if one
 * exists and starts a PlayerOverviewLoader. showButtons2 builds the navigation buttons from the
 * app settings and the player's data. It places them in rows two and three, or, for a player
 * without a player code, shows only a tournaments button or the no-results view. Each
 * create...Button method pairs an icon-font symbol and a string with its click listener.
 */
package com.telbeza.player;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import app.drawer.ListConfig;

import com.telbeza.common.IconFont;
import com.telbeza.sportapp.ActiveIconButton;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.VisualFontIconButton;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class PlayerProfileActivity extends parentActivity {

    public static PlayerProfileActivity instance;
    ActiveIconButton favouriteButton;

    private LinearLayout layoutTwo;
    private LinearLayout layoutThree;
    playerHeaderView headerView;
    LinearLayout layoutOne;

    @Override
    protected ListConfig createLayoutSpec(){
        ListConfig listConfig = super.createLayoutSpec();
        listConfig.setWidth(R.layout.activity_player_profile);
        return listConfig;
    }

    public void go2PlayerHome(View currentView)
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.profile));
        instance = this;

        readIntentExtras();


        layoutOne = (LinearLayout) findViewById(R.id.layout);
        layoutTwo = (LinearLayout) findViewById(R.id.layout2);
        layoutThree = (LinearLayout) findViewById(R.id.layout3);

        headerView =  ((playerHeaderView) findViewById(R.id.window_player_header));

    }

    public void onResume()
    {
        super.onResume();

        if (favouriteButton != null) {
            // favouriteButton exists only once showButtons2 has created it; on later resumes its
            // state is re-read because the favourite may have changed on another screen.
            favouriteButton.setActive(player.saveAsFavourite());
        }

        // The overview is loaded again on each resume, not once in onCreate.
        new PlayerOverviewLoader(this, null).execute();

    }

    public VisualFontIconButton createBiographyButton() {
        // Each button is built the same way: an IconFont symbol, a localized label and a listener
        // that gets this activity.
        String symbolLess = IconFont.symbolLess;
        String bio = getString(R.string.biography);

        VisualFontIconButton bioButton = new VisualFontIconButton(this, symbolLess, bio);
        bioButton.setOnClickListener(new PlayerBiographyClickListener(this));
        return bioButton;
    }

    public VisualFontIconButton createRankingsButton() {
        String symbolColon = IconFont.symbolColon;
        String rankings = getString(R.string.rankings);

        VisualFontIconButton rankingsButton = new VisualFontIconButton(this, symbolColon, rankings);
        rankingsButton.setOnClickListener(new PlayerRankingClickListener(this));
        return rankingsButton;
    }

    public VisualFontIconButton createMatchesButton() {
        String digit4 = IconFont.digit4;
        String matches = getString(R.string.matches);

        VisualFontIconButton matchesButton = new VisualFontIconButton(this, digit4, matches);
        matchesButton.setOnClickListener(new PlayerMatchesClickListener(this));
        return matchesButton;
    }


    public VisualFontIconButton createHead2HeadButton() {
        String symbolSlash = IconFont.symbolSlash;
        String head2head = getString(R.string.head2head);

        VisualFontIconButton head2HeadButton = new VisualFontIconButton(this, symbolSlash, head2head);
        head2HeadButton.setOnClickListener(new PlayerHead2HeadClickListener(this));
        return head2HeadButton;
    }
    public VisualFontIconButton createTournamentsButton() {
        String symbolQuestion = IconFont.symbolQuestion;
        String tournaments = getString(R.string.tournaments);

        VisualFontIconButton tournamentsButton = new VisualFontIconButton(this, symbolQuestion, tournaments);
        tournamentsButton.setOnClickListener(new PlayerTournamentsClickListener(this));
        return tournamentsButton;
    }

    /**
     * Rows two and three are cleared first, so calling this again rebuilds them instead of adding
     * duplicates.
     */
    public void showButtons2() {

        layoutTwo.removeAllViews();
        layoutThree.removeAllViews();
        LinearLayout currentLayout = null;

        // playerID is true when the player has no player code, which selects the reduced layout in
        // the else branch.
        boolean playerID=false;
        if(TextUtils.isEmpty(player.getPlayerCode())){
            playerID=true;
        }
        if(!playerID){
            ArrayList listButtons = new ArrayList();
            // Button order is biography (setting), rankings (non-empty rankings), matches,
            // head-to-head (setting), tournaments, and favourite (setting and identifiable
            // player), so there are at most six.
            boolean bioExists = ApplicationController.getSettings().getShowPlayerBiography();

            if (bioExists) {
                listButtons.add(createBiographyButton());
            }

            if (!com.telbeza.common.AppUtils.isNullOrEmpty(player.getRankings())) {
                listButtons.add(createRankingsButton());
            }
            listButtons.add(createMatchesButton());

            boolean head2head = ApplicationController.getSettings().getShowHeadToHead();

            if (head2head) {
                listButtons.add(createHead2HeadButton());
            }
            listButtons.add(createTournamentsButton());

            // The favourite button is also kept in a field so that onResume can update its active
            // state.
            if (ApplicationController.getSettings().getShowFavourites() && player.isIdentifiable()) {
                favouriteButton = new ActiveIconButton(this, com.telbeza.common.IconFont.letterB, getString(R.string.favourite), player.saveAsFavourite());
                favouriteButton.setOnClickListener(new FavouriteClickListener(this));
                listButtons.add(favouriteButton);
            }

            // first three buttons go to the second row, the next three to the third row
            for (int i = 0; i < listButtons.size(); i++) {
                // Index modulo 6 picks the row, e.g. four buttons put indices 0 to 2 in row two
                // and index 3 in row three; a seventh button would wrap back to row two.
                if (i % 6 == 0 || i % 6 == 1 || i % 6 == 2) {
                    currentLayout = layoutTwo;
                } else if (i % 6 == 3 || i % 6 == 4 || i % 6 == 5) {
                    currentLayout = layoutThree;
                } else {
                    Log.e("PlayerProfileActivity", "showButtons() :: not enough space for all buttons (max 6)");
                    continue;
                }
                currentLayout.addView((View) listButtons.get(i));
            }
        }else{
            // Without a player code, a member id still allows a tournaments button in the first
            // row; with neither, the no-results view is shown and the options menu is rebuilt.
            boolean memberId=false;
            if(!TextUtils.isEmpty(player.getMemberId())){
                memberId=true;
            }
            if(memberId){
                layoutOne.addView(createTournamentsButton());
            }else{
                ((View) findViewById(R.id.noresults)).setVisibility(View.VISIBLE);
                invalidateOptionsMenu();
            }
        }

    }
}
