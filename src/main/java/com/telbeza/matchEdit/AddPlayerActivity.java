/*
 * Screen for adding a player to a club team of a sub-match. It reads the club team, tournament and
 * sub-match from the intent extras and shows a one-page pager whose page searches for and picks a
 * player. Without a usable club team it posts an error toast and finishes straight away. postToast
 * lets the task and listeners show messages through the handler.
 */
package com.telbeza.matchEdit;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;

import app.match.SubMatch;
import com.telbeza.clubteam.ClubTeam;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;

public class AddPlayerActivity extends FragmentActivity {
    private ViewPager viewPager;
    static String TAG = "AddPlayerActivity";
    ClubTeam clubTeam;
    SubMatch subMatch;
    TournamentSummary tournament;

    /**
     * Built with the activity, so posted toasts run on the thread that created it.
     */
    protected Handler handler = new Handler();

    protected void postToast(String text) {
        handler.post(new ToastRunnable(this, text));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        final ApplicationController controller = (ApplicationController) getApplicationContext();
        setContentView(R.layout.activity_addplayer);

        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            clubTeam = (ClubTeam) extras.getSerializable("clubTeam");
            tournament = (TournamentSummary) extras.getSerializable("tournament");
            subMatch = (SubMatch) extras.getSerializable("subMatch");
        }

        // A club team with sort order 0 is refused just like a missing one.
        if (clubTeam == null || clubTeam.getSortOrder() == 0) {
            postToast(getString(R.string.generalError));
            finish();
        } else {
            viewPager = (ViewPager) this.findViewById(R.id.viewPager);
            viewPager.setAdapter(new AddPlayerPagerAdapter(this, getSupportFragmentManager()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
