/*
 * Fills the logged-in user's first, middle and last name, gender and birth date into text fields
 * once in onCreate. AppUtils turns the gender id and birth date into display text.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.widget.TextView;

import com.telbeza.common.AppUtils;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

public class ProfilePersonalActivity extends parentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profilepersonalactivity);
		
		TextView tv = (TextView) findViewById(R.id.firstname);
		// Requires a logged-in user, since getLoginUser() is dereferenced with no null check.
		tv.setText(app.getLoginUser().getFirstName());
		
		tv = (TextView) findViewById(R.id.middlename);
		tv.setText(app.getLoginUser().getMiddleName());
		
		tv = (TextView) findViewById(R.id.lastname);
		tv.setText(app.getLoginUser().getLastName());
		
		tv = (TextView) findViewById(R.id.gender);
		// The activity is passed as the context AppUtils needs to build the gender text.
		tv.setText(AppUtils.getGenderString(app.getLoginUser().getGenderId(), this));
		
		tv = (TextView) findViewById(R.id.birthdate);
		// The stored birth date is formatted by AppUtils.formatLongDate before display.
		tv.setText(AppUtils.formatLongDate(app.getLoginUser().getBirthDate()));
	}
	
	@Override
    public void onResume(){
		super.onResume();
    }
}
