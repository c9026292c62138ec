/*
 * Builds the about-the-app screen. It reads intent extras, sets the title, picks a logo image from
 * the LCID string resource, and wires the logo and four buttons. As in AboutActivity, any button
 * whose settings value is empty is faded and disabled. Here, though, the URLs and the contact
 * address are not cached in fields. Each click handler reads them again from ApplicationController
 * settings when it runs.
 */
package com.telbeza.sportapp;

import app.drawer.ListConfig;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.telbeza.tennisTE.R;

public class AboutAppActivity extends parentActivity {
	/**
	 * Replaced on every onCreate, and used by openEmail to start the chooser.
	 */
	public static AboutAppActivity instance;
	private ImageView logoView;
	private ImageButton facebookButton;
	private ImageButton twitterButton;
	private ImageButton googlePlusButton;
	private ImageButton emailButton;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		instance = this;
		// The inherited extras reading runs before the title and views are set.
		this.readIntentExtras();
		this.setActionBarTitle(getString(R.string.aboutapp));
		ImageView aboutView = (ImageView) instance.findViewById(R.id.aboutlogo);
		int lcid = Integer.parseInt(getString(R.string.LCID));

		// LCID must parse as an int. For example, "1031" selects the German logo, while any other
		// code, such as 2057, falls through to the English default.
		switch (lcid)
		{
			case 1043: aboutView.setImageResource(R.drawable.about_logo_nl); break; // dutch
			case 1031: aboutView.setImageResource(R.drawable.about_logo_de); break; // german

			default: aboutView.setImageResource(R.drawable.about_logo_en); // english
		}


		// This finds the same view as aboutView above.
		logoView  = (ImageView) findViewById(R.id.aboutlogo);
		facebookButton = (ImageButton) findViewById(R.id.btnFacebook);
		twitterButton = (ImageButton) findViewById(R.id.btnTwitter);
		googlePlusButton = (ImageButton) findViewById(R.id.btnGooglePlus);
		emailButton = (ImageButton) findViewById(R.id.btnEmail);
		logoView.setClickable(true);
		logoView.setOnClickListener(new AboutAppWwwClickListener(this));

		
		// The zero-duration animation with fillAfter fixes disabled buttons at half opacity. One
		// instance is shared by all of them.
		AlphaAnimation buttonAnimation = new AlphaAnimation(1.0f, 0.5f);
		buttonAnimation.setDuration(0);
		buttonAnimation.setFillAfter(true);
		// Emptiness is checked only here. btnFacebook_Click reads the setting again at tap time,
		// so it opens whatever value is current then.
		if (TextUtils.isEmpty(ApplicationController.getSettings().getFacebookUrl())) {
			facebookButton.startAnimation(buttonAnimation);
			this.facebookButton.setEnabled(false);
		}
		else {
			this.facebookButton.setOnClickListener(new AboutAppFacebookClickListener(this));
		}
		if (TextUtils.isEmpty(ApplicationController.getSettings().getTwitterUrl())) {
			twitterButton.startAnimation(buttonAnimation);
			this.twitterButton.setEnabled(false);
		}
		else {
			this.twitterButton.setOnClickListener(new AboutAppTwitterClickListener(this));
		}
		if (TextUtils.isEmpty(ApplicationController.getSettings().getGoGooglePlusUrl())) {
			googlePlusButton.startAnimation(buttonAnimation);
			this.googlePlusButton.setEnabled(false);
		}
		else {
			this.googlePlusButton.setOnClickListener(new AboutAppGooglePlusClickListener(this));
		}
		if (TextUtils.isEmpty(ApplicationController.getSettings().getContactEmail())){
			emailButton.startAnimation(buttonAnimation);
			this.emailButton.setEnabled(false);
		}
		else {
			// Only this button uses a listener class without the AboutApp prefix.
			this.emailButton.setOnClickListener(new EmailClickListener(this));
		}

	}

	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig config = super.createLayoutSpec();
		config.setWidth(R.layout.activity_aboutapp_v2);
		return config;
	}

	public void openWWW(View v) {
		// Opens a fixed string resource, not a settings value.
		this.openLink(getString(R.string.appmadebywww));
	}
	
	public void openEmail(View v) { 
	    Intent intent = new Intent(Intent.ACTION_SEND); 
	    intent.setType("plain/text"); 
	    // The contact address is read at send time, not taken from onCreate.
	    intent.putExtra(Intent.EXTRA_EMAIL, new String[] { ApplicationController.getSettings().getContactEmail() }); 
	    instance.startActivity(Intent.createChooser(intent, "")); 
	} 
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	public void btnEmail_Click(View v) {
		this.openEmail(v);
	}
	
	public void btnFacebook_Click(View v) {
		this.openLink(ApplicationController.getSettings().getFacebookUrl());
	}
	
	public void btnTwitter_Click(View v) {
		this.openLink(ApplicationController.getSettings().getTwitterUrl());
	}
	public void btnGooglePlus_Click(View v) {
		this.openLink(ApplicationController.getSettings().getGoGooglePlusUrl());
	}
}
