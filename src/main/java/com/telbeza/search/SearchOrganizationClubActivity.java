/*
 * Club search screen whose filters sit in a sliding panel: free text, a distance spinner, a postal
 * code and an optional GPS position. btnSearch_Click packs these into a StatisticValue and hands
 * it to ClubSearchTask. onCreate builds the views and listeners, and requests network-provider
 * location updates when that provider is enabled. startLocationUpdates and stopLocationUpdates
 * switch updates on and off and record the state in locationActive. onResume reads locationActive
 * to restart updates after onPause has removed the listener.
 */
package com.telbeza.search;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.drawer.ListConfig;

import com.telbeza.club.StatisticValue;
import com.telbeza.common.AppUtils;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.BestLocationListener;
import com.telbeza.sportapp.DistanceSpinnerAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;
import com.wunderlist.slidinglayer.SlidingLayer;

public class SearchOrganizationClubActivity extends parentActivity {
	ListView resultsList;
	private ImageButton searchButton;
	EditText queryField;
	ToggleButton gpsToggle;
	Spinner distanceSpinner;
	TextView postalCodeField;
	Spinner provinceSpinner;
	SlidingLayer slidingPanel;
	ImageView handleIcon;
	LocationManager locationManager;
	BestLocationListener locationListener;
	private Button clearButton;
	private Button sliderSearchButton;
	/**
	 * True after startLocationUpdates and false after stopLocationUpdates; onPause removes the
	 * listener without clearing this flag, so onResume can restart updates.
	 */
	boolean locationActive;	
	SearchOrganizationClubActivity instance;
	/**
	 * Pixel value of 40dp, used both as the panel's argument and as the list's bottom margin.
	 */
	private int bottomMargin;
	
	public void btnSearch_Click(View view) {		
		if (slidingPanel.a())
			slidingPanel.a(true);
		
		// The StatisticValue fields carry the search: title holds the query text, count the
		// distance, subtitle the postal code, and average and percentage the longitude and
		// latitude.
		StatisticValue sv = new StatisticValue();
		sv.title = queryField.getText().toString();
		Object dist = distanceSpinner.getSelectedItem();
		if (dist != null) {
			try {				
				// With metric units the spinner value is used as is; otherwise it goes through
				// milesToKm and is rounded to the nearest whole number so it fits the int count.
				if (ApplicationController.getSettings().getUsesMetricUnits()) {
					sv.count = (Integer)dist;
				} else {
					sv.count = (int)Math.round(AppUtils.milesToKm((Integer)dist));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		sv.subtitle = postalCodeField.getText().toString();		
		
		// With the toggle off, no coordinates are set even if a fix exists.
		if (gpsToggle.isChecked()) {
			// getLastLocation may return null before any fix, and then no location is set.
			Location loc = locationListener.getLastLocation();
			if (loc != null) {
				// Longitude goes into average and latitude into percentage, so the search task
				// must read them the same way.
				sv.average = loc.getLongitude();
				sv.percentage = loc.getLatitude();
			}
		}
		
		new ClubSearchTask(this, null).execute(sv);				
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the keyboard hidden at start and stops it from resizing or panning the window.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		 
		instance = this;
		setActionBarTitle(getString(R.string.searchclub));
		// Converts 40dp to pixels for this screen's density; for example, a density factor of 2.0
		// gives 80 px.
		bottomMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 40, getResources()
						.getDisplayMetrics());
		slidingPanel = (SlidingLayer)findViewById(R.id.searchSlider);
		handleIcon = (ImageView)slidingPanel.findViewById(R.id.searchHandleIcon);
		if (slidingPanel != null) {
			slidingPanel.d(-4);
			slidingPanel.a(bottomMargin);
			slidingPanel.a(new SlidingPanelListener2(this));
		}
		resultsList = (ListView)findViewById(R.id.searchResultsListView);
		resultsList.setOnItemClickListener(new ClubLocationClickListener(this));
		clearButton = (Button)findViewById(R.id.btnClear);
		sliderSearchButton = (Button)findViewById(R.id.btnSliderSearch);
		clearButton.setOnClickListener(new ClearClickListener(this));
		sliderSearchButton.setOnClickListener(new SearchClickListener2(this));
		// The list ends bottomMargin above its parent's bottom edge, the same value handed to the
		// panel.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) resultsList
				.getLayoutParams();
		params.bottomMargin = bottomMargin;
		resultsList.setLayoutParams(params);
		locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
		locationListener = new BestLocationListener(this);
		// Network updates start here only if that provider is enabled; a minTime and minDistance
		// of 0 ask for updates as often as they come. After onPause removes them, they return on
		// resume only if locationActive is true.
		if (locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER))
			locationManager.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		locationActive = false;
        queryField = (EditText)findViewById(R.id.txtSearchQuery); 
        queryField.setOnFocusChangeListener(new FocusChangeListener(this));        
        // The search string becomes the IME action label, with KEYCODE_ENTER passed as the action
        // id.
        queryField.setImeActionLabel(getString(R.string.search), KeyEvent.KEYCODE_ENTER);        
        queryField.setOnEditorActionListener(new SearchEditorActionListener2(this));
        queryField.setFocusable(true);
        queryField.setFocusableInTouchMode(true);
	    searchButton = (ImageButton)findViewById(R.id.btnSearch);
	    searchButton.setOnClickListener(new SearchButtonClickListener(this));
	    gpsToggle = (ToggleButton)findViewById(R.id.tglSearchGPS);
	    distanceSpinner = (Spinner)findViewById(R.id.spinDistance);
	    DistanceSpinnerAdapter adapter = new DistanceSpinnerAdapter(this, AppUtils.getPresetNumbers(), ApplicationController.getSettings().getUsesMetricUnits());   
	    distanceSpinner.setAdapter(adapter);
	    // With more than five entries the fifth one (index 4) is preselected; otherwise the
	    // spinner keeps its default first item.
	    if (adapter.getCount() > 5) {
	    	distanceSpinner.setSelection(4);
	    } 
	    distanceSpinner.setOnItemSelectedListener(new ItemSelectionNoOpListener(this));
	    postalCodeField = (EditText)findViewById(R.id.txtPostalCode);
	    TextView label = (TextView)findViewById(R.id.lblProvince);	    
	    provinceSpinner = (Spinner)findViewById(R.id.spinProvince);	    
	    // The province filter and its label are hidden, but the spinner still gets its selection
	    // listener.
	    provinceSpinner.setVisibility(View.GONE);
	    label.setVisibility(View.GONE);
	    provinceSpinner.setOnItemSelectedListener(new ItemSelectionIgnoreListener(this));	    	   
	    gpsToggle.setOnCheckedChangeListener(new SearchToggleListener(this));
    }
	
	/**
	 * removeUpdates drops every registration of this listener, both GPS and network; unlike
	 * stopLocationUpdates it leaves locationActive unchanged so onResume can restore updates.
	 */
	protected void removeLocationListener() { 
		if (locationManager != null)
			locationManager.removeUpdates(locationListener);		
	}
	
	protected void startLocationUpdates() {
		
		if (locationManager != null && locationListener != null) {
			// Asks for GPS updates at most once every 60000 ms (one minute) with no minimum
			// distance; network updates are added only when that provider is enabled.
			locationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 60000*1, 0, locationListener);
			if (locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER))
				locationManager.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
		}
		// locationActive becomes true even if the null check skipped registration.
		locationActive = true;
	}
	
	protected void stopLocationUpdates() {		
		if (locationManager != null)
			locationManager.removeUpdates(locationListener);		
		locationActive = false;
	}	
		
	/**
	 * Yes goes to LocationSettingsClickListener and no goes to ClearCheckClickListener;
	 * setCancelable(false) keeps back presses and outside taps from closing the dialog, so one of
	 * the two buttons must be chosen.
	 */
	public void showGpsDisabledDialog(Context context) {
  	  android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);  	
  	  builder.setMessage(R.string.GPSisturnedoff);
  	  builder.setCancelable(false);
  	  builder.setPositiveButton(R.string.yes, new LocationSettingsClickListener(this, context));
  	  builder.setNegativeButton(R.string.no, new ClearCheckClickListener(this));  	  
  	  
  	  builder.create().show();  	  	  
    }  
	
	/**
	 * Resets the GPS toggle and the postal code; the query text and distance are left as they are.
	 */
	public void btnClear_Click(View view) {
		gpsToggle.setChecked(false);
		postalCodeField.setText("");
	}
	
	@Override
	public void onPause() {
		super.onPause();		
		removeLocationListener();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (locationActive)
			startLocationUpdates();
	}

	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig config = super.createLayoutSpec();
		config.setWidth(R.layout.activity_search_organizationclubsearch);
		return config;
	}
	
	/**
	 * Only GPS_PROVIDER is checked, so the dialog shows whenever GPS is off, whatever the network
	 * provider's state.
	 */
	protected void checkGpsEnabled() {
		boolean gpsActive = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (!gpsActive)
			showGpsDisabledDialog(this);		
	}
}
