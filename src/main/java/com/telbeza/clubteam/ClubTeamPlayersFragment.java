package com.telbeza.clubteam;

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
 * A fragment that shows the list of players.
 * It is used in the ClubTeamPlayersActivity via the ClubTeamPlayersPagerAdapter
 */
public class ClubTeamPlayersFragment extends ListFragment {
    int pageIndex;

    /**
     * Only Player rows open the player screen; section headers and other rows do nothing. The
     * class must match Player exactly, so subclasses are ignored.
     */
    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Object item = l.getAdapter().getItem(position);
        if (item.getClass() == Player.class) {
            Player player = (Player) item;
            ClubTeamPlayersActivity current = (ClubTeamPlayersActivity)getActivity();
            Intent intent = new Intent(current, TournamentPlayerActivity.class);
            intent.putExtra("player", player);
            intent.putExtra("tournament", current.tournament);
            intent.putExtra("club", current.club);
            startActivity(intent, null);
        }
    }

    /**
     * Chooses the data by pageIndex: 0 shows menPlayers and 1 shows womenPlayers. Any other index
     * leaves the list without an adapter. Both lists are read from the host, so it must be a
     * ClubTeamPlayersActivity; a list that is not filled yet also leaves the list without an adapter.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        VisualArrayAdapter adapter = null;
        switch(this.pageIndex) {
            case 0:
                if (((ClubTeamPlayersActivity)this.getActivity()).menPlayers != null) {
                    adapter = new VisualArrayAdapter(
                            this.getActivity(),
                            0,
                            ((ClubTeamPlayersActivity)this.getActivity()).menPlayers);
                }
                break;
            case 1:
                if (((ClubTeamPlayersActivity)this.getActivity()).womenPlayers != null) {
                    adapter = new VisualArrayAdapter(
                            this.getActivity(),
                            0,
                            ((ClubTeamPlayersActivity)this.getActivity()).womenPlayers);
                }
                break;
        }
        if (adapter != null) {
            this.setListAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pager_list, container, false);
    }

    /**
     * pageIndex is 1 when no arguments are given. Otherwise it is the pager position that
     * ClubTeamPlayersPagerAdapter stores under "num".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.pageIndex = 1;
        if (this.getArguments() != null) {
            this.pageIndex = this.getArguments().getInt("num");
        }

    }
}
