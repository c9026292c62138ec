/*
 * Shows one of the two player lists held by the hosting players activity, chosen by the "num" page
 * index from the fragment arguments, and opens a player's detail screen on tap. onCreate reads the
 * index before onActivityCreated uses it to pick the men or women list, so the host's lists must
 * be filled before the fragment's activity is created.
 */
package com.telbeza.club;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telbeza.player.Player;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentPlayerActivity;

/**
 * Fragment containing a list of players of a club, suitable for use in a ViewPager.
 */
public class ClubPlayersFragment extends ListFragment {

    /**
     * 0 selects the men list and 1 the women list; any other value leaves the list without an
     * adapter.
     */
    int pageIndex;

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {

        Object item = l.getAdapter().getItem(position);

        // Exact class check: section header rows and any other items that are not exactly Player
        // are ignored, so tapping them does nothing.
        if (item.getClass() == Player.class) {
            ClubPlayersActivity activity = (ClubPlayersActivity) getActivity();

            Intent intent = new Intent(activity, TournamentPlayerActivity.class);
            intent.putExtra("player", (Player) item);
            intent.putExtra("tournament", activity.tournament);
            intent.putExtra("club", activity.club);

            startActivity(intent, null);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        switch (pageIndex) {
            case 0:
                setListAdapter(
                        new VisualArrayAdapter(getActivity(), 0,
                                ((ClubPlayersActivity) getActivity()).menPlayers));
                break;

            case 1:
                setListAdapter(
                        new VisualArrayAdapter(getActivity(), 0,
                                ((ClubPlayersActivity) getActivity()).womenPlayers));
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pager_list, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the page falls back to index 1, the women list.
        pageIndex = getArguments() != null ? getArguments().getInt("num") : 1;
    }
}
