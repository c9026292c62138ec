/*
 * Shows the logged-in user's profile as a header plus paged tabs. onCreate sends users who are not
 * logged in to login. Otherwise it fills the static tabIds list, builds the four item lists
 * through populateInfoLists, binds the header through bindHeader, and only then attaches the pager
 * adapter. Both list filling and header binding choose one of two data sources: the organization
 * person record when the login user has one, otherwise the plain profile fields. The fourth tab id
 * and the profile button appear only with the organization record.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbeza.common.AppUtils;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.TitleTextItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;
import app.drawer.ListConfig;
import app.membership.OrganizationPersonMembership;

import java.util.ArrayList;

/**
 * This activity displays the users personal information
 */
public class MyInfoActivity_New extends parentActivity {

	/**
	 * pager and pagerAdapter are set once per instance in onCreate, guarded by the null checks
	 * there.
	 */
	ViewPager pager;
	MyInfoFragmentPagerAdapter pagerAdapter;

	/**
	 * These raw lists hold mixed item types. All of them hold TitleTextItem rows, and
	 * membershipEntries also holds a SectionItem header followed by OrganizationPersonMembership
	 * objects or a plain String.
	 */
	ArrayList personalInfo;
	ArrayList contactInfo;
	ArrayList membershipInfo;
	ArrayList membershipEntries;

	/**
	 * Each adapter wraps the list with the matching name; populateInfoLists creates the lists and
	 * adapters together.
	 */
	VisualArrayAdapter personalAdapter;
	VisualArrayAdapter contactAdapter;
	VisualArrayAdapter membershipAdapter;
	VisualArrayAdapter membershipEntriesAdapter;
	/**
	 * Static, so it is shared by every instance and reachable without one. Each onCreate that
	 * passes the login check replaces it with a new list, for example [0, 1, 2], or [0, 1, 2, 3]
	 * when an organization person exists.
	 */
	public static ArrayList tabIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Returns before any user data is read, since everything below dereferences
		// getLoginUser().
		if (!app.isLoggedIn()) {
			app.openLogin(this);
			return;
		}

		setTitle (R.string.profile);

		// create tab fragments
		tabIds = new ArrayList();
		tabIds.add(0);
		tabIds.add(1);
		tabIds.add(2);
		// Tab id 3 is added only when there is organization data, which is also the only case in
		// which populateInfoLists fills membershipEntries.
		if (app.getLoginUser().getOrganizationPerson() != null) {
			tabIds.add(3);
		}

		// populate lists
		populateInfoLists();

		// bind the header to the player
		bindHeader();
		
        // On first creation pagerAdapter is null, so the adapter and the pager are created here.
        // An adapter already set on the pager is left in place rather than replaced.
        if (pagerAdapter == null) {
        	pagerAdapter = new MyInfoFragmentPagerAdapter(getSupportFragmentManager());
            pager = (ViewPager) findViewById(R.id.pager);
        	if (pager.getAdapter() == null) {
        		pager.setAdapter(pagerAdapter);
        	}
        }		
	}
	
	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig config = super.createLayoutSpec();
		// The layout resource for this screen is handed to the config from the superclass through
		// setWidth.
		config.setWidth(R.layout.activity_profile_myinfo);
		return config;
	}	

    /**
     * Rebuilds all four lists and their adapters from scratch on every call, so earlier rows and
     * adapters are dropped. Items are added after the adapters wrap the lists, which is why each
     * adapter is notified at the end.
     */
    private void populateInfoLists() {
    	personalInfo = new ArrayList();
    	contactInfo = new ArrayList();
    	membershipInfo = new ArrayList();
    	membershipEntries = new ArrayList();

		personalAdapter = new VisualArrayAdapter(this, 0, personalInfo);
		contactAdapter = new VisualArrayAdapter(this, 0, contactInfo);
		membershipAdapter = new VisualArrayAdapter(this, 0, membershipInfo);
		membershipEntriesAdapter = new VisualArrayAdapter(this, 0, membershipEntries);
		
		// personal info  
		personalInfo.add( new TitleTextItem(getString(R.string.firstName), app.getLoginUser().getFirstName() ));
		personalInfo.add( new TitleTextItem(getString(R.string.middlename), app.getLoginUser().getMiddleName() ));
		personalInfo.add( new TitleTextItem(getString(R.string.lastname), app.getLoginUser().getLastName() ));
		// Gender is stored as an id and turned into display text by AppUtils, and the stored birth
		// date is formatted by AppUtils.formatLongDate.
		personalInfo.add(new TitleTextItem(getString(R.string.gender), AppUtils.getGenderString(app.getLoginUser().getGenderId(), this)));
		personalInfo.add(new TitleTextItem(getString(R.string.birthdate), AppUtils.formatLongDate(app.getLoginUser().getBirthDate())));

		// contact info
		contactInfo.add( new TitleTextItem(getString(R.string.address), app.getLoginUser().getAddress() ));
		// The first address line is always added, even when empty. The second and third lines
		// appear only when non-empty and reuse the same address title.
		if ( ! TextUtils.isEmpty(app.getLoginUser().getAddress2())) {
			contactInfo.add( new TitleTextItem(getString(R.string.address), app.getLoginUser().getAddress2() ));
		}
		if ( ! TextUtils.isEmpty(app.getLoginUser().getAddress3())) {
			contactInfo.add( new TitleTextItem(getString(R.string.address), app.getLoginUser().getAddress3() ));
		}
		contactInfo.add( new TitleTextItem(getString(R.string.postalcode), app.getLoginUser().getPostalCode() ));
		contactInfo.add( new TitleTextItem(getString(R.string.city), app.getLoginUser().getCity() ));
		contactInfo.add( new TitleTextItem(getString(R.string.state), app.getLoginUser().getState() ));
		// The country row is left out entirely when no country is set.
		if ( ! TextUtils.isEmpty(app.getLoginUser().getCountry())) {
			// The country code, lowercased, is looked up as a string resource name; for example
			// "NL" looks for a string named "nl". getIdentifier returns 0 when no resource
			// matches, and the country code itself is shown then.
			int stringId = getResources().getIdentifier(app.getLoginUser().getCountry().toLowerCase(), "string", getPackageName());
			contactInfo.add( new TitleTextItem(getString(R.string.country), stringId > 0 ? getString(stringId) : app.getLoginUser().getCountry()));
		}
		contactInfo.add( new TitleTextItem(getString(R.string.phonehome), app.getLoginUser().getPhoneHome() ));
		contactInfo.add( new TitleTextItem(getString(R.string.phonework), app.getLoginUser().getPhoneWork() ));
		contactInfo.add( new TitleTextItem(getString(R.string.phonemobile), app.getLoginUser().getPhoneMobile() ));

		// we have membership info
		if (app.getLoginUser().getOrganizationPerson() != null) {
			// With an organization record, the member id, national id, international id and the
			// three play levels all come from that record instead of from the profile.
			membershipInfo.add( new TitleTextItem(getString(R.string.memberid), app.getLoginUser().getOrganizationPerson().getMemberId() ));
			membershipInfo.add( new TitleTextItem(getString(R.string.nationalId), app.getLoginUser().getOrganizationPerson().getNationalId() ));
			membershipInfo.add( new TitleTextItem(getString(R.string.intMemberID), app.getLoginUser().getOrganizationPerson().getIntMemberId() ));
			membershipInfo.add( new TitleTextItem(getString(R.string.singlelevel), app.getLoginUser().getOrganizationPerson().getSinglesLevel() ));
			membershipInfo.add( new TitleTextItem(getString(R.string.doublelevel), app.getLoginUser().getOrganizationPerson().getDoublesLevel() ));
			membershipInfo.add( new TitleTextItem(getString(R.string.mixedlevel), app.getLoginUser().getOrganizationPerson().getMixedLevel() ));

			// membershipEntries starts with a section header. It then holds either one entry per
			// membership or, when the membership list is null or empty, the single "no active
			// memberships" string.
			membershipEntries.add( new SectionItem(getString(R.string.activeMemberships),1) );
			if (app.getLoginUser().getOrganizationPerson().getMemberships() != null && app.getLoginUser().getOrganizationPerson().getMemberships().size() > 0) {
				for (OrganizationPersonMembership opm : app.getLoginUser().getOrganizationPerson().getMemberships()) {
					membershipEntries.add(opm);
				}
			} else {
				membershipEntries.add( getString(R.string.noActiveMembershipsFound));
			}

		// otherwise use the membership fields of the profile
		} else {
			// get the sport
			String sportName = "";
			// The sport name comes from a string resource named "sport_" plus the id; for example,
			// sport id 2 looks for "sport_2". When none exists, getIdentifier returns 0 and the
			// name stays empty.
			int sportId = app.getLoginUser().getSportId();
			int sportStringId = ApplicationController.getAppContext().getResources().getIdentifier("sport_" + sportId, "string", ApplicationController.getAppContext().getPackageName());
			if (sportStringId > 0) {
				sportName = ApplicationController.getAppContext().getString(sportStringId);
			}

			membershipInfo.add( new TitleTextItem(getString(R.string.sport), sportName));
			membershipInfo.add( new TitleTextItem(getString(R.string.memberid), app.getLoginUser().getMemberId() ));
			membershipInfo.add( new TitleTextItem(getString(R.string.club), app.getLoginUser().getClub() ));
			membershipInfo.add( new TitleTextItem(getString(R.string.singlelevel), app.getLoginUser().getLevelSingle() ));
			membershipInfo.add( new TitleTextItem(getString(R.string.doublelevel), app.getLoginUser().getLevelDouble() ));
			membershipInfo.add( new TitleTextItem(getString(R.string.mixedlevel), app.getLoginUser().getLevelMix() ));
		}

		// Tells any view bound to these adapters that their contents changed.
		personalAdapter.notifyDataSetChanged();
		contactAdapter.notifyDataSetChanged();
		membershipAdapter.notifyDataSetChanged();
		membershipEntriesAdapter.notifyDataSetChanged();
    }

    /**
     * Bind the header/profile information for the loaded player 
     */
    protected void bindHeader() {
		// Header values are written in two passes: profile fields first, then the organization
		// record's member id and group name when that record exists. Those overwrite the profile
		// values and hide their row when the organization value is empty, even if the profile had
		// one. INVISIBLE is used throughout, so hidden rows keep their space in the layout.
		RelativeLayout headerView = (RelativeLayout)findViewById(R.id.profile_header);
		ImageView playerPhoto = (ImageView)headerView.findViewById(R.id.playerPhoto);
		ImageView playerFlag = (ImageView)headerView.findViewById(R.id.playerFlag);
		TextView playerTitle = (TextView)headerView.findViewById(R.id.playerTitle);
		TextView playerClub = (TextView)headerView.findViewById(R.id.playerClub);
		LinearLayout llPlayerLevel = (LinearLayout)headerView.findViewById(R.id.llPlayerLevels);
		TextView txtPlayerLevel = (TextView)headerView.findViewById(R.id.txtPlayerLevel);
		LinearLayout llMemberID = (LinearLayout)headerView.findViewById(R.id.llMemberID);
		TextView txtMemberID = (TextView)headerView.findViewById(R.id.playerMemberID);

		app.getLoginUser().loadProfilePicture(playerPhoto);
		
		// load flag, if there is one
		if ( ! TextUtils.isEmpty(app.getLoginUser().getCountry())) {
			// Same lookup as the country name, but for a drawable; for example, "NL" looks for a
			// drawable named "nl". With no match, the flag view keeps the image it already had.
			int flagResId = getResources().getIdentifier(app.getLoginUser().getCountry().toLowerCase(), "drawable", getPackageName());
			if (flagResId > 0) {
				playerFlag.setImageResource(flagResId);
			}
		}

		// full player name
		playerTitle.setText(app.getLoginUser().getFullName());
		
		// club info
		playerClub.setText(app.getLoginUser().getClub());
		
		// membership ID
		if ( ! TextUtils.isEmpty(app.getLoginUser().getMemberId())) {
			// Profile member id; the organization branch below may replace or hide it.
			txtMemberID.setText(app.getLoginUser().getMemberId());
			llMemberID.setVisibility(View.VISIBLE);
		} else {
			llMemberID.setVisibility(View.INVISIBLE);
		}

		// is there membership info?
		if (app.getLoginUser().getOrganizationPerson() != null) {
			// level info
			String levelText = AppUtils.joinParenthesized(app.getLoginUser().getOrganizationPerson().getSinglesLevel(), app.getLoginUser().getOrganizationPerson().getDoublesLevel(), app.getLoginUser().getOrganizationPerson().getMixedLevel());
			// joinParenthesized combines the singles, doubles and mixed levels into one text, and
			// the level row is shown only when that text is non-empty.
			if ( ! TextUtils.isEmpty(levelText)) {
				txtPlayerLevel.setText(levelText);
				llPlayerLevel.setVisibility(View.VISIBLE);
			} else {
				txtPlayerLevel.setText(levelText);
				llPlayerLevel.setVisibility(View.INVISIBLE);
			}

			if ( ! TextUtils.isEmpty(app.getLoginUser().getOrganizationPerson().getMemberId())) {
				txtMemberID.setText(app.getLoginUser().getOrganizationPerson().getMemberId());
				llMemberID.setVisibility(View.VISIBLE);
			} else {
				llMemberID.setVisibility(View.INVISIBLE);
			}

			// club info
			if ( ! TextUtils.isEmpty(app.getLoginUser().getOrganizationPerson().getOrganizationGroupName())) {
				playerClub.setText(app.getLoginUser().getOrganizationPerson().getOrganizationGroupName());
				playerClub.setVisibility(View.VISIBLE);
			} else {
				playerClub.setVisibility(View.INVISIBLE);
			}
			
			// profile button
			Button btnSave = (Button)headerView.findViewById(R.id.btnProfile);
			// The profile button is made visible and given its listener only in the organization
			// branch.
			btnSave.setVisibility(View.VISIBLE);
			btnSave.setOnClickListener(new ProfileSaveClickListener(this));

		// no membership info
		} else {

			// level info if enabled
			if (ApplicationController.getSettings().getShowPlayerStrength()) {
				String primary = "";
				// A level of 0 or below counts as unset and leaves its part empty. Set levels are
				// turned into text for the user's sport, and only two levels are passed to
				// joinParenthesized here.
				if (app.getLoginUser().getSingleLevel() > 0) {
					primary = AppUtils.playerStrengthToString(app.getLoginUser().getSportId(), app.getLoginUser().getSingleLevel());
				}
				String secondary = "";
				if (app.getLoginUser().getDoubleLevel() > 0) {
					secondary = AppUtils.playerStrengthToString(app.getLoginUser().getSportId(), app.getLoginUser().getDoubleLevel());
				}			
				String levelText = AppUtils.joinParenthesized(primary, secondary, null);
				if ( ! TextUtils.isEmpty(levelText)) {
					txtPlayerLevel.setText(levelText);
					llPlayerLevel.setVisibility(View.VISIBLE);
				} else {
					llPlayerLevel.setVisibility(View.INVISIBLE);
				}
			} else {
				llPlayerLevel.setVisibility(View.INVISIBLE);
			}
		}
	} 	
}
