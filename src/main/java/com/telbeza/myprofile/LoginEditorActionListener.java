/*
 * Keyboard-action handler for a login text field: pressing Done on a non-empty field hides the
 * soft keyboard and clicks the login button, so submission follows the same path as a tap.
 */
package com.telbeza.myprofile;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class LoginEditorActionListener implements TextView.OnEditorActionListener
{	final LoginActivity activity;
	
	LoginEditorActionListener(LoginActivity parent) { this.activity = parent; }
	
	 @Override 
     public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
     {	if (actionId != EditorInfo.IME_ACTION_DONE) return false;
     	String value = v.getText().toString();
     	if (!TextUtils.isEmpty(value))
     	{	InputMethodManager imm = (InputMethodManager)activity.loginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    		 imm.hideSoftInputFromWindow(v.getWindowToken(),0);
     		activity.loginButton.performClick();
     		return true;
     	}
         return false;
     }
}
