/*
 * Shows the head-to-head details between up to four players. onCreate reads the players and the
 * win/loss counts from the intent extras, then showPlayers fills the score line and each player
 * slot. Finally it starts MatchHead2HeadLoader with all four players. Player slots map across: the
 * third player fills the fourth on-screen slot and the fourth fills the third. go2Player applies
 * the same mapping when a photo is tapped, so a tap always opens the player who is shown there.
 * openMatchPlayers passes the inherited player and tournament and the match field on to
 * TournamentMatchPlayersActivity.
 */
package com.telbeza.player;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawer.ListConfig;

import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentMatchPlayersActivity;

import java.util.Locale;

public class PlayerHead2HeadDetailsActivity extends parentActivity {

    /**
     * Static reference to the last created instance; showPlayers looks its views up through it, so
     * it must be set before showPlayers runs.
     */
    public static PlayerHead2HeadDetailsActivity instance;
    ListView listView;

    com.telbeza.match.TeamMatch match;
    /**
     * Wins and losses are read from the extras and shown as "wins-losses", e.g. 3 and 1 give
     * "3-1"; with no extras both stay 0.
     */
    public int numWins;
    public int numLosses;
    private Player player1;
    private Player player2;
    private Player player3;
    private Player player4;

    /**
     * Writes the score and fills each slot whose player is non-null: photo, country flag, and then
     * the photo container is made visible. A null player leaves its slot as the layout defines it.
     */
    public void showPlayers(){

        TextView score = (TextView)instance.findViewById(R.id.score);
        score.setText(numWins+"-"+numLosses);

        if (player1 != null)
        {
            player1.loadPhoto(	(ImageView)instance.findViewById(R.id.player1Logo));
            ImageView countryIcon = (ImageView)instance.findViewById(R.id.player1Flag);
            // The flag drawable is looked up by the lower-cased country code, e.g. "NL" becomes
            // the drawable named "nl". Locale.US keeps the lower-casing independent of the device
            // language.
            if(!(player1.getCountryCode()==null)){
                countryIcon.setImageResource(instance.getResources().getIdentifier(player1.getCountryCode().toLowerCase(Locale.US),"drawable",instance.getPackageName()) );
            }
            RelativeLayout teamName = (RelativeLayout)instance.findViewById(R.id.player1Photo);
            teamName.setVisibility(View.VISIBLE);
        }
        if (player2 != null)
        {
            player2.loadPhoto(	(ImageView)instance.findViewById(R.id.player2Logo));
            ImageView countryIcon = (ImageView)instance.findViewById(R.id.player2Flag);
            if(!(player2.getCountryCode()==null)){
                countryIcon.setImageResource(instance.getResources().getIdentifier(player2.getCountryCode().toLowerCase(Locale.US),"drawable",instance.getPackageName()) );
            }
            RelativeLayout teamName = (RelativeLayout)instance.findViewById(R.id.player2Photo);
            teamName.setVisibility(View.VISIBLE);
        }
        // the third player is shown in the player4 slot and the fourth in the player3 slot
        if (player3 != null)
        {
            player3.loadPhoto(	(ImageView)instance.findViewById(R.id.player4Logo));
            ImageView countryIcon = (ImageView)instance.findViewById(R.id.player4Flag);
            if(!(player3.getCountryCode()==null)){
                countryIcon.setImageResource(instance.getResources().getIdentifier(player3.getCountryCode().toLowerCase(Locale.US),"drawable",instance.getPackageName()) );
            }
            RelativeLayout teamName = (RelativeLayout)instance.findViewById(R.id.player4Photo);
            teamName.setVisibility(View.VISIBLE);
        }

        if (player4 != null)
        {
            player4.loadPhoto(	(ImageView)instance.findViewById(R.id.player3Logo));
            ImageView countryIcon = (ImageView)instance.findViewById(R.id.player3Flag);
            if(!(player4.getCountryCode()==null)){
                countryIcon.setImageResource(instance.getResources().getIdentifier(player4.getCountryCode().toLowerCase(Locale.US),"drawable",instance.getPackageName()) );
            }
            RelativeLayout teamName = (RelativeLayout)instance.findViewById(R.id.player3Photo);
            teamName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens PlayerProfileActivity for the player whose photo view was tapped. A view with any
     * other id starts the profile with no "player" extra.
     */
    public void go2Player(View currentView) {
        Intent intent = new Intent(PlayerHead2HeadDetailsActivity.this,
                PlayerProfileActivity.class);

        if (currentView.getId() == R.id.player1Logo) {
            intent.putExtra( "player", player1);
        }
        else if (currentView.getId() == R.id.player2Logo) {
            intent.putExtra( "player", player2);
        }
        else if (currentView.getId() == R.id.player3Logo) {
            // player3Logo shows the fourth player (see showPlayers), so the tap opens player4.
            intent.putExtra( "player", player4);
        }
        else if (currentView.getId() == R.id.player4Logo) {
            // player4Logo shows the third player, so the tap opens player3.
            intent.putExtra( "player", player3);
        }

        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        instance = this;

        readIntentExtras();
        setActionBarTitle(instance.getString(R.string.head2headmatches));

        // With no extras all four players stay null and both counts stay 0, so showPlayers shows
        // only "0-0".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            player1 = (Player) extras.getSerializable("player1");
            player2 = (Player) extras.getSerializable("player2");
            player3 = (Player) extras.getSerializable("player3");
            player4 = (Player) extras.getSerializable("player4");

            numLosses = extras.getInt("numLosses");
            numWins = extras.getInt("numWins");
        }

        // showPlayers runs after the extras are read, because it needs the players and the counts.
        showPlayers();
        listView = (ListView) this.findViewById(R.id.matchListView);
        listView.setOnItemClickListener(new PlayerHead2HeadItemClickListener(this));

        // The loader receives all four players in slot order; any of them may be null.
        new MatchHead2HeadLoader(this, null).execute(player1, player2, player3, player4);
    }

    public void onResume()
    {
        super.onResume();
    }

    @Override
    protected ListConfig createLayoutSpec(){
        ListConfig listConfig = super.createLayoutSpec();
        listConfig.setWidth(R.layout.activity_player_profile_head2head_details);
        return listConfig;
    }
	public void openMatchPlayers()
	{
		Intent intent = new Intent(PlayerHead2HeadDetailsActivity.this, 
				TournamentMatchPlayersActivity.class);
		intent.putExtra( "player", player);
		intent.putExtra( "tournament", tournament);
		intent.putExtra( "match", match);

		startActivity(intent);
	}
}
