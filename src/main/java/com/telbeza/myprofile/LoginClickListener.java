/*
 * Click handler that forwards the clicked view to the login activity's loginSubmit.
 */
package com.telbeza.myprofile;

import android.view.View;

class LoginClickListener implements View.OnClickListener
{	final LoginActivity activity;
	
	LoginClickListener(LoginActivity parent) { this.activity = parent; }
	
	@Override public void onClick(View view) { activity.loginSubmit(view); }
}
