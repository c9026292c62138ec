package com.telbeza.club;

import android.os.AsyncTask;

import com.telbeza.player.Player;
import com.telbeza.sportapp.SectionItem;

import java.util.ArrayList;

/**
 * The Class PlayersLoadTask.
 */
@SuppressWarnings("unchecked")
class PlayersLoadTask extends AsyncTask<Void, Integer, ArrayList> {

    /**
     * Fills the host's men and women lists with letter section rows between players.
     */
    final ClubPlayersActivity activity;

	PlayersLoadTask(ClubPlayersActivity clubPlayersActivity, EmptyHolder dummy) {
        activity = clubPlayersActivity;
    }

    @Override
    protected ArrayList doInBackground(Void... params) {
        // Create menPlayers array list.
        activity.menPlayers = new ArrayList<>();

        // Add all men players.
        String initLetter = "";
        for (Player player : activity.club.getMalePlayers()) {
            // An empty last name gives an empty letter.
            String letter = player.getLastName().substring(0, Math.min(1, player.getLastName().length()));
            // A new section starts whenever the first letter changes, ignoring case. Players in
            // the order A, A, B give rows A, p, p, B, p.
            if (!letter.equalsIgnoreCase(initLetter)) {
                SectionItem sectionItem = new SectionItem();
                sectionItem.setTitle(letter);
                activity.menPlayers.add(sectionItem);
            }

            activity.menPlayers.add(player);
            initLetter = letter;
        }

        // Create womenPlayers array list.
        activity.womenPlayers = new ArrayList<>();

        // Add all women players.
        initLetter = "";
        for (Player player : activity.club.getFemalePlayers()) {
            String letter = player.getLastName().substring(0, Math.min(1, player.getLastName().length()));
            if (!letter.equalsIgnoreCase(initLetter)) {
                SectionItem sectionItem = new SectionItem();
                sectionItem.setTitle(letter);
                activity.womenPlayers.add(sectionItem);
            }

            activity.womenPlayers.add(player);
            initLetter = letter;
        }

        // The result is unused; the lists are stored straight on the activity.
        return null;
    }

    @Override
    protected void onPostExecute(ArrayList result) {
        // Create the adapter that returns a fragment for each of the two players lists.
        activity.pagerAdapter = new ClubPagerAdapter(activity.getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        activity.pager.setAdapter(activity.pagerAdapter);

        // When there are no men but there are women, the pager opens on the women page.
        if ((activity.menPlayers.size() == 0) && (activity.womenPlayers.size() > 0)) {
            activity.pager.setCurrentItem(1);
        }

        activity.hideProgress();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.showProgress();
    }
}
