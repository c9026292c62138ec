/*
 * Focus handler for the login name field: it clears the hint while the field is focused and
 * restores the login name hint when focus leaves.
 */
package com.telbeza.myprofile;

import android.view.View;

import com.telbeza.tennisTE.R;

class UsernameFocusListener implements View.OnFocusChangeListener
{	final LoginActivity activity;
	
	UsernameFocusListener(LoginActivity parent) { this.activity = parent; }
	
	@Override 
	public void onFocusChange(View v, boolean hasFocus) 
	{	if (hasFocus)
		{	activity.loginNameField.setHint(""); }
		else { activity.loginNameField.setHint(R.string.loginname); }
	}
}
