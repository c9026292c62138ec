/*
 * Runs the login screen: it reads a login name and password and hands them to LoginTask, and it
 * shows or hides the lost-login and register links depending on the app settings. When started
 * with an "appcallresponse" extra, it logs which function answered and shows the pair's key in a
 * dialog. As an ItemFilter it receives a StringPair through accept, which shows the key as a toast
 * and closes any open callback fragment.
 */
package com.telbeza.myprofile;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.drawer.ListConfig;
import com.telbeza.common.AppUtils;
import com.telbeza.common.StringPair;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.WebViewFragment;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.ItemFilter;

public class LoginActivity extends parentActivity implements ItemFilter {

	/**
	 * Only read in accept, where it is dismissed when non-null.
	 */
	WebViewFragment callbackFragment;
	
	private TextView registerText;
	private TextView skipText;
	private TextView lostLoginText;
	
	/**
	 * Set to this in onCreate; used as the Context for dialog builders and for getString calls.
	 */
	LoginActivity loginActivity;

	EditText loginNameField;
	EditText passwordField;
	Button loginButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		loginActivity = this;
		
		// The inherited toolbar may be null, so the logo is cleared only when one exists.
		if(toolbar != null)
		toolbar.setLogo((Drawable) null);

		loginNameField = (EditText) this.findViewById(R.id.loginname);
		loginNameField.setOnFocusChangeListener(new UsernameFocusListener(this));
		
		loginButton = (Button) this.findViewById(R.id.loginbutton);
		loginButton.setOnClickListener(new LoginClickListener(this));
		
		lostLoginText = (TextView) this.findViewById(R.id.txtLostLogin);
		// The lost-login link appears only when the settings hold a non-empty link; otherwise it
		// is GONE and its listener is removed, so a hidden view cannot react to taps.
		if(!TextUtils.isEmpty(ApplicationController.getSettings().getLostLoginLink()))
		{
			lostLoginText.setVisibility(View.VISIBLE);
			lostLoginText.setOnClickListener(new OpenBrowserClickListener(this));
		}
		else
		{
			lostLoginText.setVisibility(View.GONE);
			lostLoginText.setOnClickListener(null);
		}
		
		passwordField = (EditText) this.findViewById(R.id.password);
		// Masks the typed characters; the same field also gets an editor-action listener and a
		// focus listener.
		passwordField.setTransformationMethod(new PasswordTransformationMethod());
		passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));
		passwordField.setOnFocusChangeListener(new PasswordFocusListener(this));
		
		registerText = (TextView)findViewById(R.id.register);
		
		// With an empty link the register text is INVISIBLE, so it still takes its space in the
		// layout; otherwise it becomes clickable and launches through ActivityLaunchClickListener.
		if(TextUtils.isEmpty(ApplicationController.getSettings().getLastLoginLinkUnused()))
		{
			registerText.setVisibility(View.INVISIBLE);
		}
		else
		{
			registerText.setClickable(true);
			registerText.setOnClickListener(new ActivityLaunchClickListener(this));
		}
		
	    // OR-ing the underline flag into the current flags keeps every flag already set; this runs
	    // whether or not the text is visible.
	    registerText.setPaintFlags(registerText.getPaintFlags() |  Paint.UNDERLINE_TEXT_FLAG);
		
	    
		
		skipText = (TextView)findViewById(R.id.skip);
		skipText.setOnClickListener(new LoginRetryClickListener(this));
		
		// ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the input fields are
		// not covered.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			// The pair's value names the function that produced the response and is only logged;
			// its key is the message shown to the user.
			StringPair pair = (StringPair) extras.getSerializable("appcallresponse");
			
			if(pair != null) {
				
				if("vmCreateAccount_Save".equals(pair.value))
				{
					Log.e("handleAppCallResponse", "vmCreateAccount_Save");
				}
				else if("btnCancel_Click".equals(pair.value))
				{
					Log.e("handleAppCallResponse", "CreateAccount Canceled");
				}
				else
				{
					Log.e("handleAppCallResponse", "Clicked function:" + pair.value);
				}
				
				// A null or empty key means no dialog is shown at all.
				if(!TextUtils.isEmpty(pair.key)) {
					
		        	android.support.v7.app.AlertDialog.Builder overallActionDialog = new android.support.v7.app.AlertDialog.Builder(loginActivity);
		        	overallActionDialog.setCancelable(true);
		        	overallActionDialog.setTitle("");
		        	overallActionDialog.setMessage(pair.key);
		        	overallActionDialog.setNeutralButton(loginActivity.getString(R.string.ok), new LoginDismissListener(this));
		        	overallActionDialog.show();
					
		        }
			}
			else
			{
				Log.e("handleAppCallResponse", "received invalid response");
			}
		}
	}

	@Override
	public boolean accept(StringPair tuple) {
		if(tuple != null) {
			showToast(tuple.key);
		}
		
		if(callbackFragment != null) {
			callbackFragment.dismiss();
		}
		
		return false;
	}
	
	public void loginSubmit(View view) {
		// The keyboard is hidden for both fields' window tokens before validation, so it closes
		// whichever field had focus.
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(loginNameField.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
		
		// spaces are stripped from the login name
		String loginName = loginNameField.getText().toString().replace(" ", "");
		String password = passwordField.getText().toString();
		
		// Both values must be non-empty after stripping. For example, "  " becomes "", which shows
		// the empty-field toast instead of starting the task.
		if(!TextUtils.isEmpty(loginName) && !TextUtils.isEmpty(password)) {
			// The name and password travel to LoginTask as a two-element array in that order.
			new LoginTask(this, null).execute(new String[]{loginName, password});
		} else {
			showToast(loginActivity.getString(R.string.loginnameandpasswordempty));
		}
	}
	
	public void registerInAppClick(View view) {
	}

	/**
	 * Two checks must pass before the dialog appears: the link must be non-empty, and after
	 * ensureHttpPrefix and parsing it must be a valid URL. A link that fails the second check only
	 * logs a warning. In the dialog, OK goes to LoginAccountListener and Cancel to
	 * LoginDialogDismissListener.
	 */
	public void showRegisterDialog(){
		
		if(!TextUtils.isEmpty(ApplicationController.getSettings().getLastLoginLinkUnused())) {

			if(URLUtil.isValidUrl(Uri.parse(
					AppUtils.ensureHttpPrefix(ApplicationController.getSettings().getLastLoginLinkUnused())).toString()) ) {
			
				android.support.v7.app.AlertDialog.Builder registerDialog = new android.support.v7.app.AlertDialog.Builder(loginActivity);
	        	registerDialog.setCancelable(true);
	        	registerDialog.setTitle("");
	        	registerDialog.setMessage(loginActivity.getString(R.string.signupRedirectConfirm));
				
	        	registerDialog.setNeutralButton(loginActivity.getString(R.string.ok), new LoginAccountListener(this));
	        	registerDialog.setNegativeButton(loginActivity.getString(R.string.cancel), new LoginDialogDismissListener(this));
				
				registerDialog.show();
			
			} else {
				Log.w(LoginActivity.class.getSimpleName(), "Invalid registration link");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected ListConfig createLayoutSpec() {
		
		ListConfig config = super.createLayoutSpec();
		config.setWidth(R.layout.activity_login);
		
		return config;
	}
}
