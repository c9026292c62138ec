/*
 * Displays the logged-in user's postal address in a table, one row per field. The second and third
 * address lines hide their rows when empty. Postal code, city and state show an empty string for
 * null. The country code is turned into a localized country name through a string resource of the
 * same name, and nothing is filled when no user is logged in.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

public class ProfileAddressActivity extends parentActivity {
	
	/**
	 * Static reference to the most recently created instance; onCreate uses it for the package
	 * name in the country lookup.
	 */
	public static ProfileAddressActivity instance;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profileaddressactivity);
		instance = this;
		
		if(app.getLoginUser() != null){
			
			if(!TextUtils.isEmpty(app.getLoginUser().getAddress())){
				TextView tv = (TextView) findViewById(R.id.address);
				tv.setText(app.getLoginUser().getAddress());
			}
			
	        TableRow Address2Row = (TableRow) findViewById(R.id.address2Row);
	        if(!TextUtils.isEmpty(app.getLoginUser().getAddress2())){
	            TextView tv = (TextView) findViewById(R.id.address2);
	            tv.setText(app.getLoginUser().getAddress2());
	        } else {
	            Address2Row.setVisibility(View.GONE);
	        }
	        
	        TableRow Address3Row = (TableRow) findViewById(R.id.address3Row);
	        // Unlike address2, the address3 view is looked up before the check, and tv is then
	        // reused for the fields that follow.
	        TextView tv = (TextView)findViewById(R.id.address3);
	        if(!TextUtils.isEmpty(app.getLoginUser().getAddress3())){
	            tv.setText(app.getLoginUser().getAddress3());
	        } else {
	            Address3Row.setVisibility(View.GONE);
	        }
	        
	        tv = (TextView)findViewById(R.id.postalcode);
	        tv.setText( (app.getLoginUser().getPostalCode() == null) ? "" : app.getLoginUser().getPostalCode() );
	        
	        tv = (TextView)findViewById(R.id.city);
	        tv.setText( (app.getLoginUser().getCity() == null) ? "" : app.getLoginUser().getCity());
	        
	        tv = (TextView)findViewById(R.id.state);
	        tv.setText((app.getLoginUser().getState() != null) ? app.getLoginUser().getState() : "");
	        
	        tv = (TextView)findViewById(R.id.country);
	        // Example: country "DE" is looked up as the string resource named "de"; a null country
	        // leaves the field untouched.
	        if(app.getLoginUser().getCountry() != null){
	            // The country code, lowercased, is looked up as a string resource name; a code
	            // with no matching resource gives id 0 and the field keeps its layout default.
	            int countryId = getResources().getIdentifier(app.getLoginUser().getCountry().toLowerCase(), "string", instance.getPackageName());
	            if(countryId != 0){
	                tv.setText(getString(countryId));
	            }
	        }
		}
	}
	
	@Override
    public void onResume(){
		super.onResume();
    }
}
