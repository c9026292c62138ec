/*
 * Profile screen for the logged-in user. When logged in, it attaches a MyInfoPagerAdapter to the
 * pager and fills the header from app.getLoginUser(). If the user is not logged in, or no login
 * user is available, app.openLogin is called instead. In the second case the pager has already
 * been set up by the time login opens.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawer.ListConfig;
import com.telbeza.common.AppUtils;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

public class MyInfoActivity extends parentActivity {
	
	ViewPager pager;
	MyInfoPagerAdapter profilePagerAdapter;
	
	UserProfile playerProfile;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if(app.isLoggedIn()) {
			setTitle(R.string.profile);
			
			profilePagerAdapter = new MyInfoPagerAdapter(this, getSupportFragmentManager());
			
	        pager = (ViewPager) findViewById(R.id.pager);
	        pager.setAdapter(profilePagerAdapter);
			
			hideProgress();
			
			playerProfile = app.getLoginUser();
			
			// The early return is the only path that skips openLogin, and it requires both a login
			// and a non-null profile.
			if(playerProfile != null) {
				bindProfileHeader();
				return;
			}
		}
		
		// not logged in or no profile loaded
		app.openLogin(this);
		
	}

	/**
	 * Requires playerProfile to be non-null; every view is looked up inside the profile_header
	 * layout.
	 */
	protected void bindProfileHeader() {	
		RelativeLayout infoLayout = (RelativeLayout) this.findViewById(R.id.profile_header);
		
		ImageView playerPhoto = (ImageView) infoLayout.findViewById(R.id.playerPhoto);
		ImageView countryFlag = (ImageView) infoLayout.findViewById(R.id.playerFlag);
		TextView name = (TextView) infoLayout.findViewById(R.id.playerTitle);
		TextView singleStrength = (TextView) infoLayout.findViewById(R.id.playerSingleStrenght);
		TextView doubleStrength = (TextView) infoLayout.findViewById(R.id.playerDoubleStrenght);
		TextView playerclub = (TextView) infoLayout.findViewById(R.id.playerClub);
		
		// The profile button is shown and wired only when an organization person code exists;
		// otherwise it keeps the visibility set in the layout.
		if(!TextUtils.isEmpty(playerProfile.getOrganizationPersonCode())) {
			Button profileButton = (Button) infoLayout.findViewById(R.id.btnProfile);
			profileButton.setVisibility(View.VISIBLE);
			profileButton.setOnClickListener(new ProfileSaveListener(MyInfoActivity.this));
		}
		
		playerProfile.loadProfilePicture(playerPhoto);

		// flag drawables are named after the lower-case country code
		if(!TextUtils.isEmpty(playerProfile.getCountry())) {
			// getIdentifier returns 0 when no matching drawable exists, for example an unknown
			// code, and then the flag view is left unchanged.
			int flagid = MyInfoActivity.this.getResources().getIdentifier(playerProfile.getCountry().toLowerCase(), "drawable", MyInfoActivity.this.getPackageName());
			if(flagid > 0) {
				countryFlag.setImageResource(flagid);
			}
		}		
		
		name.setText(playerProfile.getFullName());
		
		// A strength is shown only when its level is above 0 and the settings allow strengths; a
		// level of 0 hides the view (GONE) whatever the setting.
		if(playerProfile.getSingleLevel() > 0 && ApplicationController.getSettings().getShowPlayerStrength()) {
			singleStrength.setText(AppUtils.playerStrengthToString(playerProfile.getSportId(), playerProfile.getSingleLevel()));
			singleStrength.setVisibility(View.VISIBLE);
		}
		else {
			singleStrength.setVisibility(View.GONE);
		}
		if(playerProfile.getDoubleLevel() > 0 && ApplicationController.getSettings().getShowPlayerStrength()) {
			doubleStrength.setText(AppUtils.playerStrengthToString(playerProfile.getSportId(), playerProfile.getDoubleLevel()));
			doubleStrength.setVisibility(View.VISIBLE);
		}
		else {
			doubleStrength.setVisibility(View.GONE);
		}
		
		playerclub.setText(playerProfile.getClub());
	}

	
    @Override
    protected ListConfig createLayoutSpec() {
     
        ListConfig config = super.createLayoutSpec();
        config.setWidth(R.layout.activity_profile_myinfo);
     
        return config;
    }
}
