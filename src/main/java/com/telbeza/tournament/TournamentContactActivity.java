/*
 * Shows contact details for the inherited location: name, address, postal code with city, and
 * phone, plus a map marker and share, navigate, call, mail and web buttons. onCreate shows the
 * no-results view when there is no location. When both coordinates are zero, it first geocodes the
 * address text and writes the result back into the location. It then fills the text fields and
 * either attaches a listener to each button or dims it, based on the AppUtils checks. onMapReady
 * reads the same location to place the marker, while the open* handlers build their intents from
 * tournament fields.
 */
package com.telbeza.tournament;

import app.drawer.ListConfig;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telbeza.common.AppUtils;
import com.telbeza.common.IconFont;
import com.telbeza.location.Location2;
import com.telbeza.tennisTE.R;

import java.io.IOException;
import java.util.List;

public class TournamentContactActivity extends TournamentParentActivity
		implements OnMapReadyCallback {

	private TextView webButton;
	private TextView callButton;
	private TextView mailButton;
	private TextView shareButton;
	private TextView navigateButton;
	private TextView clubTitle;
	private TextView clubAddress;
	private TextView postalCity;
	private TextView clubPhone;
	private TextView noResultsView;
	private LinearLayout contentLayout;

	/**
	 * Assigned in onCreate before any of the instance.findViewById calls, including those made in
	 * setContentVisible.
	 */
	public static TournamentContactActivity instance = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;

		readIntentExtras();

		contentLayout = (LinearLayout) findViewById(R.id.contact_content);
		ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) contentLayout
				.getLayoutParams();
		margin.bottomMargin = sliderWidth;
		contentLayout.setLayoutParams(margin);
		noResultsView = (TextView) instance.findViewById(R.id.noresults);

		SupportMapFragment fragment = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		fragment.getMapAsync(this);

		callButton = (TextView) instance.findViewById(R.id.btnCall);
		callButton.setText(instance.getString(R.string.call));

		mailButton = (TextView) instance.findViewById(R.id.btnMail);
		mailButton.setText(instance.getString(R.string.email));

		webButton = (TextView) instance.findViewById(R.id.btnWWW);
		webButton.setText(instance.getString(R.string.www));
		
		clubTitle = (TextView) instance.findViewById(R.id.cont_club_title);
		clubAddress = (TextView) instance.findViewById(R.id.cont_club_address);
		postalCity = (TextView) instance.findViewById(R.id.cont_club_postalcity);
		clubPhone = (TextView) instance.findViewById(R.id.cont_club_phone);

		// This local and this.location refer to the same object, so the coordinates written by
		// geocoding are seen through both.
		Location2 location = this.location;

		if (location == null) {

			// With no location, setContentVisible(true) shows the no-results view and hides the
			// button bar and bottom layout.
			Log.w("LocationActivity", "Location is null");
			this.setContentVisible(true);
		} else {
			// Coordinates (0,0) are treated as missing, and a query is built from the address
			// parts. With the address null, postal code "1000" and city "X", the query is ", 1000,
			// X", because the separators are added regardless of what came before.
			if (location.getLongitude() == 0 && location.getLatitude() == 0) {

				try {

					String locationInfoString = "";

					if (this.location.getFullAddress() != null)
						locationInfoString += this.location.getFullAddress();

					if (this.location.getPostalCode() != null)
						locationInfoString += ", "
								+ this.location.getPostalCode();

					if (this.location.getCity() != null)
						locationInfoString += ", " + this.location.getCity();

					Geocoder geocoder = new Geocoder(instance);
					// Asks for at most one match. The first result's coordinates are narrowed to
					// float and stored on the location.
					List<Address> addresses = geocoder.getFromLocationName(
							locationInfoString, 1);
					if (addresses != null && addresses.size() > 0) {

						Address answer = addresses.get(0);

						this.location.setLongitude((float) answer
								.getLongitude());
						this.location
								.setLatitude((float) answer.getLatitude());

						Log.w("LocationActivity",
								"Could not get long & lattitude from location :: now using geocoder");

					} else {
						showNoResults();
					}
				} catch (IOException e) {
					// On IOException the coordinates stay at zero, so the navigate button is
					// dimmed below and onMapReady places no marker.
					e.printStackTrace();
				}
			}

			// false hides the no-results view and shows the button bar and bottom layout.
			setContentVisible(false);
			setActionBarTitle(this.location.getName());

			clubTitle.setText(this.location.getName() == null ? "" : this.location.getName());
			clubAddress.setText(this.location.getFullAddress() == null ? "" : this.location.getFullAddress());
			
			// Postal code "1234" with city "Town" gives "1234 Town". A null postal code with city
			// "Town" gives just "Town".
			String zipCity = this.location.getPostalCode() == null?"":this.location.getPostalCode();
			zipCity += zipCity.length()> 0 ? " "+ (this.location.getCity() == null?"":this.location.getCity()) : (this.location.getCity() == null?"":this.location.getCity());
			
			postalCity.setText(zipCity);
			clubPhone.setText(this.location.getPhone() == null?"":this.location.getPhone());
			
			shareButton = (TextView) instance.findViewById(R.id.txtIconShare);
			shareButton.setTypeface(IconFont.loadIconTypeface());
			shareButton.setText(IconFont.letterL);
			shareButton.setOnClickListener(new ContactShareClickListener(this));

			navigateButton = (TextView) instance
					.findViewById(R.id.txtIconNavigate);
			navigateButton.setTypeface(IconFont.loadIconTypeface());
			navigateButton.setText(IconFont.letterM);

			// When AppUtils.areBothNonZero rejects the coordinates, the button is disabled and
			// drawn at 30% opacity, and no listener is attached.
			if (!AppUtils.areBothNonZero(location.getLatitude(),
					location.getLongitude())) {
				navigateButton.setEnabled(false);

				int sdkVersion = android.os.Build.VERSION.SDK_INT;
				if (sdkVersion < android.os.Build.VERSION_CODES.HONEYCOMB) {
					navigateButton.setAlpha(0.3f);
				} else {

					navigateButton.setAlpha(0.3f);
				}

			} else {
				navigateButton
						.setOnClickListener(new ContactNavigateClickListener(
								this));
			}

			// Call, mail and web follow the same pattern. An invalid value dims the button and
			// clears its listener, and a valid one attaches the matching Contact*ClickListener.
			if (!AppUtils.isValidPhoneNumber(location.getPhone())) {
				int sdkVersion = android.os.Build.VERSION.SDK_INT;
				if (sdkVersion < android.os.Build.VERSION_CODES.HONEYCOMB) {
					callButton.setAlpha(0.3f);
				} else {

					callButton.setAlpha(0.3f);
				}
				callButton.setOnClickListener(null);
			} else {
				callButton.setOnClickListener(new ContactPhoneClickListener(
						this));
			}

			if (!AppUtils.isValidEmail(location.getEmail())) {
				int sdkVersion = android.os.Build.VERSION.SDK_INT;
				if (sdkVersion < android.os.Build.VERSION_CODES.HONEYCOMB) {
					mailButton.setAlpha(0.3f);
				} else {

					mailButton.setAlpha(0.3f);
				}
				mailButton.setOnClickListener(null);
			} else {
				mailButton.setOnClickListener(new ContactEmailClickListener(
						this));
			}
			// Normalises the website and stores it back before validating, so the check and the
			// listener see the same value.
			location.setWebsite(AppUtils.ensureHttpPrefix(location.getWebsite()));


			if (!AppUtils.isValidUrl(location.getWebsite())) {
				int sdkVersion = android.os.Build.VERSION.SDK_INT;
				if (sdkVersion < android.os.Build.VERSION_CODES.HONEYCOMB) {
					webButton.setAlpha(0.3f);
				} else {

					webButton.setAlpha(0.3f);
				}
				webButton.setOnClickListener(null);
			} else {
				webButton.setOnClickListener(new ContactWebsiteClickListener(
						this));
			}
		}

	}

	/**
	 * The parameter name is reversed from what it controls: true shows the no-results view and
	 * hides the button bar and bottom layout, and false does the opposite.
	 */
	private void setContentVisible(boolean empty) {
		int contentVisibility = empty ? View.VISIBLE : View.GONE;
		int deco = empty ? View.GONE : View.VISIBLE;
		LinearLayout buttonBar = (LinearLayout) instance
				.findViewById(R.id.llButtonBar);
		RelativeLayout bottomlayout = (RelativeLayout) instance
				.findViewById(R.id.rlBottomLayout);

			noResultsView.setVisibility(contentVisibility);
			buttonBar.setVisibility(deco);
			bottomlayout.setVisibility(deco);
		

	}

	@Override
	public void onMapReady(GoogleMap map) {

        // The my-location layer is off and all gestures are on.
        map.setMyLocationEnabled(false);
		UiSettings mapsettings = map.getUiSettings();
		mapsettings.setAllGesturesEnabled(true);
		map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		// The OR means a marker appears when at least one coordinate is nonzero, while the
		// navigate button requires areBothNonZero.
		if (this.location != null && (this.location.getLongitude() != 0
				|| this.location.getLatitude() != 0)) {

			LatLng loc = new LatLng(this.location.getLatitude(),
					this.location.getLongitude());

			MarkerOptions marker = new MarkerOptions()
					.position(loc)
					.title(this.location.getName() == null ? "" : this.location
							.getName())
					.snippet(
							this.location.getFullAddress() != null ? this.location
									.getFullAddress() : "")
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.marker));
			map.addMarker(marker);
			// Centres on the marker first, then animates to zoom level 10 around that centre.
			map.moveCamera(CameraUpdateFactory.newLatLng(loc));
			map.animateCamera(CameraUpdateFactory.zoomTo(10));
		}

	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * This and the other open* handlers read from tournament, not from the location shown on
	 * screen. When the email fails validation, nothing happens.
	 */
	public void openEmail(View v) {

		if (AppUtils.isValidEmail(tournament.getEmail())) {

			Intent email = new Intent(Intent.ACTION_SEND);
			email.setType("plain/text");
			email.putExtra(Intent.EXTRA_EMAIL,
					new String[] { tournament.getEmail() });
			// The chooser is given an empty title.
			instance.startActivity(Intent
					.createChooser(
							email,
							""));
		}
	}

	public void openNavigate(View v) {
		if (AppUtils.areBothNonZero(tournament.getLatitude(),
				tournament.getLongitude())) {
			try {
				// Builds a google.navigation:ll=<lat>,<lng> URI. If no app handles it,
				// ActivityNotFoundException is caught and a toast shows the navigation string.
				Intent i = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("google.navigation:ll="
								+ tournament.getLatitude() + ","
								+ tournament.getLongitude()));
				instance.startActivity(i);
			}

			catch (ActivityNotFoundException ae) {
				showToast(getString(R.string.navigation));
			}
		}

	}

	public void openPhone(View v) {

		if (AppUtils.isValidPhoneNumber(tournament.getPhone())) {
			try {
				// ACTION_DIAL opens the dialer with the number filled in; it does not place the
				// call.
				Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
						+ tournament.getPhone()));
				instance.startActivity(i);
				
			} catch (ActivityNotFoundException ae) {
				showToast(getString(R.string.call));
			}
		}

	}

	public void openShare(View v) {
		Intent shareintent = new Intent();
		shareintent.setAction(Intent.ACTION_SEND);
		// The share text is built from the tournament's name, address, postal code, city and
		// phone.
		shareintent.putExtra(
				Intent.EXTRA_TEXT,
				AppUtils.buildShareText(instance, tournament.getName(),
						tournament.getAddress(), tournament.getPostalCode(),
						tournament.getCity(), tournament.getPhone()));
		shareintent.setType("text/plain");
		startActivity(Intent.createChooser(shareintent,
				instance.getString(R.string.shareWith)));
	}

	public void openWWW(View v) {
		// Stores the normalised website back on tournament. An invalid URL opens nothing.
		tournament.setWebsite(AppUtils.ensureHttpPrefix(tournament.getWebsite()));
		
		if (AppUtils.isValidUrl(tournament.getWebsite()))
			startActivity(new Intent("android.intent.action.VIEW", Uri
					.parse(tournament.getWebsite())));

	}
	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig uiSpec = super.createLayoutSpec();
		uiSpec.setWidth(R.layout.activity_location);
		return uiSpec;
	}

}
