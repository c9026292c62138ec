/*
 * Shows the logged-in user's home, work and mobile phone numbers in three text fields, filled once
 * in onCreate.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.widget.TextView;

import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

public class ProfileContactActivity extends parentActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profilecontactactivity);
		
		TextView tv = (TextView) findViewById(R.id.phonehome);
		// There is no login check, so a logged-in user must exist when this screen starts.
		tv.setText(app.getLoginUser().getPhoneHome());
		
		tv = (TextView) findViewById(R.id.phonework);
		tv.setText(app.getLoginUser().getPhoneWork());
		
		tv = (TextView) findViewById(R.id.phonemobile);
		tv.setText(app.getLoginUser().getPhoneMobile());
	}
	
	@Override
    public void onResume(){
		super.onResume();
    }
}
