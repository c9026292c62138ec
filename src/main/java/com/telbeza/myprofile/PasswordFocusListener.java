/*
 * Focus handler for the password field: it clears the hint while the field has focus and restores
 * the password hint when focus leaves.
 */
package com.telbeza.myprofile;

import android.view.View;

import com.telbeza.tennisTE.R;

class PasswordFocusListener implements View.OnFocusChangeListener
{	final LoginActivity activity;
	
	PasswordFocusListener(LoginActivity parent) { this.activity = parent; }
	
	@Override 
	public void onFocusChange(View v, boolean hasFocus) 
	{	if (hasFocus)
		{	activity.passwordField.setHint(""); }
		else { activity.passwordField.setHint(R.string.password); }
	}
}
