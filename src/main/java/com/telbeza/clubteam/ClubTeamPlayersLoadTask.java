/*
 * Builds the two lists the players pager shows, then installs the pager. doInBackground fills
 * activity.menPlayers from getMalePlayers and activity.womenPlayers from getPlayersList, putting a
 * SectionItem before each run of players whose last names share a first letter.
 * ClubTeamPlayersFragment reads those shared fields when its page is created. onPostExecute runs
 * after both lists exist and only then sets the pager adapter, so each page finds its list filled.
 */
package com.telbeza.clubteam;

import android.os.AsyncTask;
import android.support.v4.view.ViewPager;

import com.telbeza.player.Player;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

/**
 * Loads the player data for a selected clubteam and display the resulting list of players.
 */
class ClubTeamPlayersLoadTask extends AsyncTask<Void, Integer, Object> {
    final ClubTeamPlayersActivity activity;
    ClubTeamPlayersLoadTask(ClubTeamPlayersActivity outer, ClubTeamPlaceholder placeholder) {
        this.activity = outer;
    }

    @Override
    protected Object doInBackground(Void... params) {
        // Group men and women, both organized by the first letter of the player's last name
        this.activity.menPlayers = new ArrayList<Object>();
        // Starts empty, so a leading player with an empty last name gets no header.
        String currentForLastName = "";
        for (Player player : this.activity.clubTeam.getMalePlayers()) {
            // An empty last name gives an empty letter.
            String letter = player.getLastName().substring(0, Math.min(1, player.getLastName().length()));
            // The comparison ignores case, so only a change of letter adds a header: Adams, allen,
            // Baker gives A, Adams, allen, B, Baker. The header keeps the case of the run's first
            // name, and unsorted input repeats letters.
            if (!letter.equalsIgnoreCase(currentForLastName)) {
                SectionItem mSectionItem = new SectionItem();
                mSectionItem.setTitle(letter);
                this.activity.menPlayers.add(mSectionItem);
            }

            this.activity.menPlayers.add(player);
            currentForLastName = letter;
        }

        this.activity.womenPlayers = new ArrayList<Object>();
        currentForLastName = "";
        for (Player player : this.activity.clubTeam.getPlayersList()) {
            String letter = player.getLastName().substring(0, Math.min(1, player.getLastName().length()));
            if (!letter.equalsIgnoreCase(currentForLastName)) {
                SectionItem mSectionItem = new SectionItem();
                mSectionItem.setTitle(letter);
                this.activity.womenPlayers.add(mSectionItem);
            }

            this.activity.womenPlayers.add(player);
            currentForLastName = letter;
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showProgress();
    }

    @Override
    protected void onPostExecute(Object input) {
        ArrayList<Object> items = (ArrayList<Object>)input;

        this.activity.pagerAdapter = new ClubTeamPlayersPagerAdapter(this.activity.getSupportFragmentManager());

        this.activity.pager = (ViewPager) activity.findViewById(R.id.pager);
        this.activity.pager.setAdapter(this.activity.pagerAdapter);

        // Show the women's page when there are only women
        if (this.activity.menPlayers.size() == 0 && this.activity.womenPlayers.size() > 0) {
            this.activity.pager.setCurrentItem(1);
        }

        this.activity.hideProgress();
    }
}
