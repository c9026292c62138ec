/*
 * Shows the logged-in user's sport profile once in onCreate: sport name, member id, club, and
 * playing levels for singles, doubles and mixed. Each level is formatted by
 * AppUtils.playerStrengthToString together with the user's sport id.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.widget.TextView;

import com.telbeza.common.AppUtils;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

public class ProfileSportActivity extends parentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profilesportactivity);
		
		TextView tv = (TextView) findViewById(R.id.sport);
		// Requires a logged-in user, as every field reads getLoginUser() without a null check.
		tv.setText(AppUtils.getSportName(app.getLoginUser().getSportId(), this));
		
		tv = (TextView) findViewById(R.id.memberid);
		// Member id and club are shown exactly as returned, with no substitution for null.
		tv.setText(app.getLoginUser().getMemberId());
		
		tv = (TextView) findViewById(R.id.club);
		tv.setText(app.getLoginUser().getClub());
		
		tv = (TextView) findViewById(R.id.singlelevel);
		// The sport id is passed with each of the three levels, so all of them are formatted for
		// the same sport.
		tv.setText(AppUtils.playerStrengthToString(app.getLoginUser().getSportId(), app.getLoginUser().getSingleLevel()));
		
		tv = (TextView) findViewById(R.id.doublelevel);
		tv.setText(AppUtils.playerStrengthToString(app.getLoginUser().getSportId(), app.getLoginUser().getDoubleLevel()));
		
		tv = (TextView) findViewById(R.id.mixedlevel);
		tv.setText(AppUtils.playerStrengthToString(app.getLoginUser().getSportId(), app.getLoginUser().getMixedLevel()));
	}
	
	@Override
    public void onResume(){
		super.onResume();
    }
}
