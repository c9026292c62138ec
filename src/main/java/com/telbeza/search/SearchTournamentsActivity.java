/*
 * Tournament search screen. onCreate wires the form inside a sliding filter panel, and
 * performSearch copies the form into the shared SearchCriteria and runs searchTournaments on an
 * AsyncTask; the results then replace the list adapter. Dates arrive through setDate from
 * DatePickerFragment. Location updates are requested only while the screen is resumed with the
 * location filter on, and are released in onPause. When the launch extras carry a query, the
 * search starts at once.
 */
package com.telbeza.search;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import app.country.Country;
import app.country.CountryAdapter;
import app.drawer.ListConfig;
import app.util.RequestFactory;
import com.telbeza.common.AppUtils;
import com.telbeza.common.SyncClient;
import com.telbeza.common.XmlBuilder;
import com.telbeza.sportapp.BestLocationListener;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;
import com.telbeza.tournament.TournamentSummary;
import com.wunderlist.slidinglayer.SlidingLayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.w3c.dom.NodeList;

/**
 * Tournament search (extras query, tournamentstatusfilter: 0 all, 256 leagues) by name, dates and
 * city, postal code and country or the device location, set in a sliding filter panel.
 */
public class SearchTournamentsActivity extends parentActivity {
	ListView resultsList;
	EditText queryInput;
	EditText cityInput;
	EditText postalCodeInput;
	Spinner countrySpinner;
	CheckBox gpsCheckBox;
	CheckBox strictDateCheckBox;
	TextView startDateView;
	TextView endDateView;
	SlidingLayer searchSlider;
	ImageView sliderHandleIcon;
	LocationManager locationManager;
	BestLocationListener locationListener;
	/**
	 * Read by the background search. performSearch refreshes its text and strict-date fields
	 * before each run, while the dates, country and useLocation are only written outside it and
	 * persist between searches.
	 */
	SearchCriteria searchCriteria = new SearchCriteria();
	/**
	 * Sent as TournamentStatusFilter. It stays 0 when no extras arrive.
	 */
	int tournamentStatusFilter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden on entry and stops it from resizing the window, so the panel
		// and the list keep their positions.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setActionBarTitle(getString(R.string.searchtournaments));
		// Converts 40dp to pixels for this screen's density, e.g. 80 px at density 2.0. The same
		// value goes to the slider and becomes the list's bottom margin.
		int bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

		searchSlider = (SlidingLayer) findViewById(R.id.searchSlider);
		sliderHandleIcon = (ImageView) searchSlider.findViewById(R.id.searchHandleIcon);
		searchSlider.d(-4);
		searchSlider.a(bottomMargin);
		searchSlider.a(new SlidingPanelListener(this));

		resultsList = (ListView) findViewById(R.id.searchResultsListView);
		resultsList.setOnItemClickListener(new TournamentItemClickListener(this));
		// The layout params are changed and then set back so the new bottom margin takes effect.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) resultsList.getLayoutParams();
		params.bottomMargin = bottomMargin;
		resultsList.setLayoutParams(params);

		queryInput = (EditText) findViewById(R.id.txtSearchQuery);
		queryInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
		queryInput.setOnEditorActionListener(new TournamentEditorActionListener(this));
		findViewById(R.id.btnSearch).setOnClickListener(new TournamentSearchButtonListener(this));
		// Both search buttons get the same listener type, so searching from the panel and from the
		// main bar behave alike.
		findViewById(R.id.btnSliderSearch).setOnClickListener(new TournamentSearchButtonListener(this));
		findViewById(R.id.btnClear).setOnClickListener(new TournamentSearchClickListener(this));

		startDateView = (TextView) findViewById(R.id.txtStartDate);
		startDateView.setOnClickListener(new StartDatePickerListener(this));
		endDateView = (TextView) findViewById(R.id.txtEndDate);
		endDateView.setOnClickListener(new EndDatePickerListener(this));
		strictDateCheckBox = (CheckBox) findViewById(R.id.chkStrictDate);
		findViewById(R.id.btnStrictDateHelp).setOnClickListener(new StrictDateHelpListener(this));

		cityInput = (EditText) findViewById(R.id.txtCity);
		postalCodeInput = (EditText) findViewById(R.id.txtPostalCode);
		// The first row (no name) stands for "any country".
		ArrayList countries = new ArrayList();
		// Because it is first, this row is position 0, which btnClear_Click selects to reset the
		// country.
		new Country(null, countries);
		// Locale.getISOCountries gives the two-letter ISO 3166 codes, one row each, after the
		// blank row.
		for (String code : Locale.getISOCountries()) {
			new Country(code, countries);
		}
		countrySpinner = (Spinner) findViewById(R.id.spinCountry);
		countrySpinner.setAdapter(new CountryAdapter(this, countries));
		countrySpinner.setOnItemSelectedListener(new TournamentSelectedListener(this));

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locationListener = new BestLocationListener(this);
		gpsCheckBox = (CheckBox) findViewById(R.id.chkSearchGPS);
		gpsCheckBox.setOnCheckedChangeListener(new TournamentFilterToggleListener(this));

		// Without extras the filter stays 0, and nothing is searched until the user asks.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			tournamentStatusFilter = extras.getInt("tournamentstatusfilter");
			// An empty or missing query only sets the filter. A non-empty one fills the box and
			// searches immediately; this runs after every view above is wired, since performSearch
			// reads them.
			if (!TextUtils.isEmpty(extras.getString("query"))) {
				queryInput.setText(extras.getString("query"));
				performSearch();
			}
		}
	}

	public void btnSearch_Click(View view) {
		if (searchSlider.a())
			searchSlider.a(true);
		performSearch();
	}

	/**
	 * Resets every field of the form but runs no new search, so the current results stay until the
	 * next one.
	 */
	public void btnClear_Click(View view) {
		queryInput.setText("");
		cityInput.setText("");
		postalCodeInput.setText("");
		countrySpinner.setSelection(0);
		// Unchecking fires the checked-change listener when the box was checked, just as a user
		// tap would.
		gpsCheckBox.setChecked(false);
		strictDateCheckBox.setChecked(false);
		// Passing null clears both the stored date and the shown text.
		setDate("datePickerFrom", null);
		setDate("datePickerTo", null);
	}

	/**
	 * Called by DatePickerFragment with its tag ("datePickerFrom" or "datePickerTo").
	 */
	public void setDate(String tag, Date date) {
		// Any tag other than "datePickerTo", including null, is treated as the start date.
		TextView view = "datePickerTo".equals(tag) ? endDateView : startDateView;
		if ("datePickerTo".equals(tag))
			searchCriteria.endDate = date;
		else
			searchCriteria.startDate = date;
		// A null date shows empty text instead of a formatted date.
		view.setText(date == null ? "" : AppUtils.formatLongDate(date));
	}

	// Runs the search with the form's values; the results replace the list.
	void performSearch() {
		// The text fields are copied on the UI thread before the task starts, so the background
		// work reads only the criteria and never the views.
		searchCriteria.query = queryInput.getText().toString();
		searchCriteria.city = cityInput.getText().toString();
		searchCriteria.postalCode = postalCodeInput.getText().toString();
		searchCriteria.strictDate = strictDateCheckBox.isChecked();
		// The location is fetched here on the UI thread. If the filter is on but there is no fix
		// yet, it is null, and searchTournaments then sends neither coordinates nor address
		// fields.
		final Location location = searchCriteria.useLocation ? locationListener.getLastLocation() : null;
		hideNoResults();
		showProgress();
		// The task hands its list to onPostExecute on the UI thread. Each search starts a new
		// task, so a search that finishes later replaces the list of one that finished earlier.
		new AsyncTask<Void, Void, ArrayList>() {
			@Override
			protected ArrayList doInBackground(Void... params) {
				return searchTournaments(location);
			}

			@Override
			protected void onPostExecute(ArrayList result) {
				hideProgress();
				// A new adapter is made each time, so previous results are discarded rather than
				// merged.
				resultsList.setAdapter(new VisualArrayAdapter(SearchTournamentsActivity.this, 0, result));
				// searchTournaments always returns a list, possibly empty. A failed request also
				// yields an empty list, so after its error report it shows the no-results text as
				// well.
				if (result.size() == 0) {
					setNoResultsText(getString(R.string.nosearchresults));
					showNoResults();
				}
			}
		}.execute();
	}

	/**
	 * Runs on the background thread. It builds the DOWNLOADTOURNAMENTS request from the criteria,
	 * synchronizes, and turns each child of the Tournaments group into a TournamentSummary.
	 */
	private ArrayList searchTournaments(Location location) {
		ArrayList tournaments = new ArrayList();
		SyncClient client = RequestFactory.create("DOWNLOADTOURNAMENTS");
		client.addStringItem("SearchString", searchCriteria.query);
		client.addStringItem("DomainID", getString(R.string.domainID));
		client.addStringItem("SportID", getString(R.string.sportID));
		client.addIntegerItem("TournamentStatusFilter", tournamentStatusFilter);
		// An unset date sends no item at all, unlike StrictDate, which is always sent.
		if (searchCriteria.startDate != null)
			client.addDateItem("StartDate", searchCriteria.startDate);
		if (searchCriteria.endDate != null)
			client.addDateItem("EndDate", searchCriteria.endDate);
		client.addBooleanItem("StrictDate", searchCriteria.strictDate);
		// There are three cases. A location fix sends only coordinates. With the filter off, the
		// address fields are sent. With the filter on but no fix, neither is sent, so the request
		// carries only the query, domain, sport, status and date items.
		if (location != null) {
			client.addDoubleItem("Latitude", location.getLatitude());
			client.addDoubleItem("Longitude", location.getLongitude());
		} else if (!searchCriteria.useLocation) {
			client.addStringItem("City", searchCriteria.city);
			client.addStringItem("PostalCode", searchCriteria.postalCode);
			if (!TextUtils.isEmpty(searchCriteria.country))
				client.addStringItem("Country", searchCriteria.country);
		}
		// Zero means success. Any other status reports the error and returns the empty list.
		if (client.synchronize() == 0) {
			NodeList nodes = XmlBuilder.getChildNodes(XmlBuilder.findGroup(client.getRoot(), "Tournaments"));
			// A null node list yields no rows instead of failing.
			for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
				TournamentSummary summary = TournamentSummary.fromXml(nodes.item(i));
				// Entries without a code are dropped.
				if (!TextUtils.isEmpty(summary.getCode()))
					tournaments.add(summary);
			}
		} else {
			SyncClient.reportError(this, R.string.errorLoadingData, this, "SearchTournamentsActivity", "Failed to load data from sync");
		}
		// The client is released on both paths, and only after the reply nodes taken from its root
		// have been read.
		client.release();
		return tournaments;
	}

	/**
	 * GPS is asked for updates at most every 60 s (60000 ms) with no distance threshold. The
	 * network provider, when enabled, is asked with no time limit. Both feed the same listener.
	 */
	void startLocationUpdates() {
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 0, locationListener);
		if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
	}

	void releaseLocationUpdates() {
		// Removes the listener from every provider it was registered with, which covers both
		// requests from startLocationUpdates.
		locationManager.removeUpdates(locationListener);
	}

	// Offers the location settings when GPS is off; cancelling turns the location filter off.
	void checkGpsEnabled() {
		// Only the GPS provider is checked, so an enabled network provider on its own still brings
		// up the dialog.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			new android.support.v7.app.AlertDialog.Builder(this)
					.setMessage(R.string.GPSisturnedoff)
					.setCancelable(false)
					.setPositiveButton(R.string.yes, new LocationSettingsListener(this, this))
					.setNegativeButton(R.string.no, new CancelDialogListener(this))
					.show();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops location updates whenever the screen leaves the foreground. onResume restarts
		// them.
		releaseLocationUpdates();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts updates only when the location filter is on, and does so without checking GPS
		// again.
		if (searchCriteria.useLocation)
			startLocationUpdates();
	}

	@Override
	protected ListConfig createLayoutSpec() {
		// Keeps the parent's configuration and only sets this screen's layout through setWidth.
		ListConfig config = super.createLayoutSpec();
		config.setWidth(R.layout.activity_search_tournamentsearch);
		return config;
	}
}
