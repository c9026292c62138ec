/*
 * Builds the about screen from values held in ApplicationController settings. onCreate fills the
 * long text, copies four links into fields, wires the logo, the provided-by image and four buttons
 * to listener classes, and fades and disables each button whose target is empty. The click methods
 * pass a stored field to the inherited openLink, and openEmail hands the address to a send
 * chooser. The static instance, set early in onCreate, is what openEmail and the provided-by image
 * lookup go through.
 */
package com.telbeza.sportapp;

import app.drawer.ListConfig;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telbeza.tennisTE.R;

public class AboutActivity extends parentActivity {
	/**
	 * Static and replaced on every onCreate, so it points at the most recently created screen.
	 */
	public static AboutActivity instance;
	private ImageView logoView;
	private ImageView providedByView;
	private ImageButton facebookButton;
	private ImageButton twitterButton;
	private ImageButton websiteButton;
	private ImageButton emailButton;
	private String websiteUrl = "";
	private String emailAddress = "";
	private String facebookUrl = "";
	private String twitterUrl = "";
	private String providedByUrl = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Set before the lookup through instance further down, which would otherwise fail on first
		// launch.
		instance = this;	
		setActionBarTitle("");
		// The toolbar comes from the parent class and can be null, so the logo is cleared only
		// when it exists.
		Toolbar toolbar = this.toolbar;
		if (toolbar != null) {
			toolbar.setLogo((Drawable) null);
		}
		TextView aboutLongTextView = (TextView) findViewById(R.id.aboutLongText);
		aboutLongTextView.setText(ApplicationController.getSettings().getAboutText());
		websiteUrl = ApplicationController.getSettings().getWebsiteLink();
		emailAddress = ApplicationController.getSettings().getEmailAddress();
		facebookUrl = ApplicationController.getSettings().getFacebookLink();
		twitterUrl = ApplicationController.getSettings().getTwitterLink();
		// Read from the same website-link setting as websiteUrl, so btnWebsite_Click and openWWW
		// open the same address.
		providedByUrl = ApplicationController.getSettings().getWebsiteLink();
		logoView  = (ImageView) findViewById(R.id.aboutlogo);
		providedByView = (ImageView) findViewById(R.id.imgProvidedBy);
		facebookButton = (ImageButton) findViewById(R.id.btnFacebook);
		twitterButton = (ImageButton) findViewById(R.id.btnTwitter);
		websiteButton = (ImageButton) findViewById(R.id.btnWebsite);
		emailButton = (ImageButton) findViewById(R.id.btnEmail);
		logoView.setClickable(true);
		logoView.setOnClickListener(new AboutWwwClickListener(this));
		providedByView.setClickable(true);
		providedByView.setOnClickListener(new AboutProvidedByClickListener(this));


		// With zero duration and fillAfter, the animation holds the view at half opacity straight
		// away. One instance is shared by every disabled button.
		AlphaAnimation buttonAnimation = new AlphaAnimation(1.0f, 0.5f);
		buttonAnimation.setDuration(0);
		buttonAnimation.setFillAfter(true);
		if (TextUtils.isEmpty(facebookUrl)) {
			// This alpha combines with the animation's 0.5, so an empty Facebook link shows
			// fainter than the other disabled buttons.
			this.facebookButton.setAlpha(0.2f);
			facebookButton.startAnimation(buttonAnimation);
			// In this branch no listener is attached, and the disabled button ignores taps.
			this.facebookButton.setEnabled(false);
		}
		else {
			this.facebookButton.setOnClickListener(new AboutFacebookClickListener(this));
		}
		if (TextUtils.isEmpty(twitterUrl)) {
			twitterButton.startAnimation(buttonAnimation);
			this.twitterButton.setEnabled(false);
		}
		else {
			this.twitterButton.setOnClickListener(new AboutTwitterClickListener(this));
		}
		if (TextUtils.isEmpty(providedByUrl)) {
			websiteButton.startAnimation(buttonAnimation);
			this.websiteButton.setEnabled(false);
		}
		else {
			this.websiteButton.setOnClickListener(new AboutWebsiteClickListener(this));
		}
		if (TextUtils.isEmpty(emailAddress)){
			emailButton.startAnimation(buttonAnimation);
			this.emailButton.setEnabled(false);
		}
		else {
			this.emailButton.setOnClickListener(new AboutEmailClickListener(this));
		}
		// LCID must be a numeric string resource, or parseInt throws NumberFormatException. Any
		// value other than 1043 selects the tournamentsoftware image.
		final int LANG_ID_NL = 1043;

		// This resolves to the same view as providedByView.
		ImageView providedByImageView = (ImageView) instance.findViewById(R.id.imgProvidedBy);
		int lcidConf = Integer.parseInt(getString(R.string.LCID));
		providedByImageView.setImageResource(
				(lcidConf == LANG_ID_NL) ? R.drawable.providedbytoernooinl : R.drawable.providedbytournamentsoftware);
	}

	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig config = super.createLayoutSpec();
		// The layout passed here must contain every id that onCreate looks up. Otherwise
		// findViewById returns null and the setup calls fail.
		config.setWidth(R.layout.activity_about_v2);
		return config;
	}

	/**
	 * Opens a fixed string resource rather than a settings value.
	 */
	public void providedByClicked(View v) {
		this.openLink(getString(R.string.appmadebywww));
	}
	
	public void openEmail(View v) { 
	    Intent intent = new Intent(Intent.ACTION_SEND); 
	    intent.setType("plain/text"); 
	    intent.putExtra(Intent.EXTRA_EMAIL, new String[] { emailAddress }); 
	    // The chooser has an empty title, and it starts from the static instance.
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
		this.openLink(facebookUrl);
	}
	
	public void btnTwitter_Click(View v) {
		this.openLink(twitterUrl);
	}
	public void btnWebsite_Click(View v) {
		// Opens providedByUrl, while openWWW below opens websiteUrl.
		this.openLink(providedByUrl);
	}
	public void openWWW(View v) {
		this.openLink(websiteUrl);
	}

}
