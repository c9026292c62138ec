/*
 * Builds the screen for picking a player: a club spinner filled by ClubLoadTask, an all-clubs
 * checkbox, a search box and a player list filled by PlayerSearchTask. onCreateView reads the club
 * team, tournament and sub-match from the arguments, looks up each view and wires the listeners
 * with this fragment. Only after that does it start the club load. The package-private fields are
 * the state those tasks and listeners read, so all of them must be assigned before any task runs.
 */
package com.telbeza.matchEdit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.telbeza.clubteam.ClubTeam;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;
import app.match.SubMatch;

public class SelectPlayerFragment extends Fragment {

    ClubTeam clubTeam;
    TournamentSummary tournament;
    SubMatch subMatch;

    AddPlayerActivity activity;
    Spinner clubSpinner;
    ProgressBar clubProgress;
    CheckBox allClubsCheck;
    ListView playerList;
    ProgressBar playerProgress;
    TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The bundle must carry these three serialized keys; without an argument bundle
        // getArguments returns null and the next line throws.
        Bundle bundle = getArguments();
        clubTeam = (ClubTeam) bundle.getSerializable("clubTeam");
        tournament = (TournamentSummary) bundle.getSerializable("tournament");
        subMatch = (SubMatch) bundle.getSerializable("subMatch");

        // The cast requires an AddPlayerActivity host; both tasks use it for toasts, strings and
        // adapters.
        activity = (AddPlayerActivity) getActivity();

        View view = inflater.inflate(R.layout.fragment_addplayer_selectplayer, container, false);

        playerList = (ListView) view.findViewById(R.id.lvPlayers);
        emptyView = (TextView) view.findViewById(android.R.id.empty);
        // Registering the empty view lets the list show it whenever its adapter is empty, which
        // PlayerSearchTask relies on after a search.
        playerList.setEmptyView(emptyView);
        // Single choice mode keeps at most one player checked at a time.
        playerList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        playerList.setOnItemClickListener(new PlayerItemClickListener(this));
        playerProgress = (ProgressBar) view.findViewById(R.id.progPlayers);

        clubSpinner = (Spinner) view.findViewById(R.id.clubselect);
        clubProgress = (ProgressBar) view.findViewById(R.id.progClubSelect);

        allClubsCheck = (CheckBox) view.findViewById(R.id.cbAllClubs);
        allClubsCheck.setOnCheckedChangeListener(new ToggleEnabledListener(this));

        final EditText searchInput = (EditText) view.findViewById(R.id.txtSearchQuery);
        ImageButton searchButton = (ImageButton) view.findViewById(R.id.btnSearch);
        searchButton.setOnClickListener(new SearchClickListener(this, searchInput));

        ((Button) view.findViewById(R.id.cancelButton)).setOnClickListener(new CloseClickListener(this));

        (new ClubLoadTask(this)).execute();

        return view;
    }
}
