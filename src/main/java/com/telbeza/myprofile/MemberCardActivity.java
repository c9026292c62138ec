/*
 * Shows the membercardactivity layout when created; onResume adds nothing beyond the superclass.
 */
package com.telbeza.myprofile;

import android.app.Activity;
import android.os.Bundle;

import com.telbeza.tennisTE.R;

public class MemberCardActivity extends Activity {
    /**
     * Called when the activity is first created.
     */
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
		
        setContentView(R.layout.membercardactivity);
		
    }
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
