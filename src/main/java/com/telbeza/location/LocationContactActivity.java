/*
 * Contact screen for a single location. It shows name, address and phone, places a map marker, and
 * offers share, navigate, call, email and website actions. onCreate reads the location from the
 * intent, geocodes its address when both coordinates are 0, and then enables or dims each action
 * icon according to whether the matching location field validates. Each icon's listener calls back
 * into one of the open methods, which re-check the same field before starting an external intent.
 */
package com.telbeza.location;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.drawer.ListConfig;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.telbeza.common.AppUtils;
import com.telbeza.common.IconFont;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.io.IOException;
import java.util.List;

public class LocationContactActivity extends parentActivity implements OnMapReadyCallback {
    private static final int layoutSpec = R.layout.activity_location_contact;
    /**
     * Set to the most recent instance in onCreate and used for view lookups, the Geocoder and
     * startActivity calls.
     */
    public static LocationContactActivity instance = null;
    private TextView noResultsView;
    private LinearLayout buttonBar;
    private RelativeLayout bottomLayout;
    private LinearLayout mapLayout;
    private TextView titleView;
    private TextView addressView;
    private TextView postalCityView;
    private TextView phoneView;
    private TextView shareIcon;
    private TextView navigateIcon;
    private TextView callIcon;
    private TextView mailIcon;
    private TextView wwwIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        // Fills the inherited location field; every step below depends on it, so this call must
        // come first.
        readIntentExtras();

        // These four lookups must stay ahead of any setContentVisible call, which dereferences all
        // of them, including in the null-location branch.
        noResultsView = (TextView) instance.findViewById(R.id.noresults);
        bottomLayout = (RelativeLayout) instance.findViewById(R.id.rlBottomLayout);
        mapLayout = (LinearLayout) instance.findViewById(R.id.llMapLayout);

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);

        // onMapReady is called back later and places a marker from the location's coordinates.
        mapFragment.getMapAsync(this);

        buttonBar = (LinearLayout) instance.findViewById(R.id.llButtonBar);

        titleView = (TextView) instance.findViewById(R.id.cont_club_title);
        addressView = (TextView) instance.findViewById(R.id.cont_club_address);
        postalCityView = (TextView) instance.findViewById(R.id.cont_club_postalcity);
        phoneView = (TextView) instance.findViewById(R.id.cont_club_phone);

        // Setup the location details
        if (location == null) {
            // With no location, only the no-results panel is shown and no views or listeners are
            // bound.
            Log.w("LocationActivity", "Location is null");
            setContentVisible(true);
        } else {
            // Coordinates of exactly 0/0 count as missing, so the address text is geocoded to find
            // them.
            if (location.getLongitude() == 0 && location.getLatitude() == 0) {
                try {
                    // Builds a query such as "Main St 1, 1234, Town" from full address, postal
                    // code and city.
                    String addressText = "";
                    if (location.getFullAddress() != null)
                        addressText += location.getFullAddress();
                    if (location.getPostalCode() != null)
                        addressText += ", " + location.getPostalCode();
                    if (location.getCity() != null)
                        addressText += ", " + location.getCity();

                    Geocoder coder = new Geocoder(LocationContactActivity.instance);
                    // Asks for at most one match; if one is found its double coordinates are
                    // narrowed to float and stored on the location.
                    List<Address> addrs = coder.getFromLocationName(addressText, 1);
                    if (addrs != null && addrs.size() > 0) {
                        Address from = addrs.get(0);
                        location.setLongitude((float) from.getLongitude());
                        location.setLatitude((float) from.getLatitude());
                        Log.w("LocationActivity", "Could not get long & lattitude from location :: now using geocoder");
                    } else
                        this.showNoResults();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            this.setContentVisible(false);
            this.setActionBarTitle(location.getName());

            titleView.setText(location.getName() == null ? "" : location.getName());
            addressView.setText(location.getFullAddress() == null ? "" : location.getFullAddress());
            // Postal code and city are joined by a space only when a postal code exists, e.g.
            // "1234" and "Town" give "1234 Town", and a null postal code gives just "Town".
            String strPostalCity = location.getPostalCode() == null ? "" : location.getPostalCode();
            strPostalCity += (strPostalCity.length() > 0 ? " " : "") + (location.getCity() == null ? "" : location.getCity());
            postalCityView.setText(strPostalCity);
            phoneView.setText(location.getPhone() == null ? "" : location.getPhone());

            shareIcon = (TextView) instance.findViewById(R.id.txtIconShare);
            shareIcon.setTypeface(IconFont.loadIconTypeface());
            shareIcon.setText(IconFont.letterL);
            shareIcon.setOnClickListener(new ShareClickListener(this));

            navigateIcon = (TextView) instance.findViewById(R.id.txtIconNavigate);
            navigateIcon.setTypeface(IconFont.loadIconTypeface());
            navigateIcon.setText(IconFont.letterM);

            // When AppUtils.areBothNonZero rejects the coordinates, the navigate icon is disabled,
            // gets no listener, and is dimmed to 30% opacity on Jelly Bean or later.
            if (!AppUtils.areBothNonZero(location.getLatitude(), location.getLongitude())) {
                navigateIcon.setEnabled(false);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                    navigateIcon.setAlpha((float) 0.3);
            } else
                navigateIcon.setOnClickListener(new NavigateClickListener(this));

            callIcon = (TextView) instance.findViewById(R.id.btnCall);
            mailIcon = (TextView) instance.findViewById(R.id.btnMail);
            wwwIcon = (TextView) instance.findViewById(R.id.btnWWW);

            // The call icon stays enabled but has its listener cleared, so a tap does nothing;
            // dimming happens only on Jelly Bean or later.
            if (!AppUtils.isValidPhoneNumber(location.getPhone())) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                    callIcon.setAlpha((float) 0.3);
                callIcon.setOnClickListener(null);
            } else
                callIcon.setOnClickListener(new PhoneClickListener(this));

            if (!AppUtils.isValidEmail(location.getEmail())) {
                mailIcon = (TextView) instance.findViewById(R.id.btnMail);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                    mailIcon.setAlpha((float) 0.3);

                mailIcon.setOnClickListener(null);
            } else
                mailIcon.setOnClickListener(new EmailClickListener(this));

            // The website is normalised and stored back on the location before validation, so
            // openWWW later reads the prefixed value.
            location.setWebsite(AppUtils.ensureHttpPrefix(location.getWebsite()));
            if (!AppUtils.isValidUrl(location.getWebsite())) {
                wwwIcon = (TextView) instance.findViewById(R.id.btnWWW);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                    wwwIcon.setAlpha((float) 0.3);

                wwwIcon.setOnClickListener(null);
            } else
                wwwIcon.setOnClickListener(new WwwClickListener(this));
        }
    }

    /**
     * Passing true shows only the no-results view; passing false hides it and shows the bottom
     * layout, map and button bar.
     */
    private void setContentVisible(boolean noResultsVisible) {
        int contentVisibility = noResultsVisible ? View.GONE : View.VISIBLE;
        int noResultsVisibility = noResultsVisible ? View.VISIBLE : View.GONE;

        noResultsView.setVisibility(noResultsVisibility);
        bottomLayout.setVisibility(contentVisibility);
        mapLayout.setVisibility(contentVisibility);
        buttonBar.setVisibility(contentVisibility);

        ((LinearLayout) instance.findViewById(R.id.llButtonBar)).setVisibility(contentVisibility);
        ((RelativeLayout) instance.findViewById(R.id.rlBottomLayout)).setVisibility(contentVisibility);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.setMyLocationEnabled(false);
        map.getUiSettings().setAllGesturesEnabled(true);

        if (location != null && (location.getLongitude() != 0 || location.getLatitude() != 0)) {
            LatLng latlng = new LatLng((double) location.getLatitude(), (double) location.getLongitude());
            MarkerOptions marker = new MarkerOptions()
                    .position(latlng)
                    .title(location.getName() == null ? "" : location.getName())
                    .snippet(location.getFullAddress() != null ? location.getFullAddress() : "")
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker));
            map.addMarker(marker);
            // The camera first jumps to the marker, then animates to zoom level 10.
            map.moveCamera(CameraUpdateFactory.newLatLng(latlng));
            map.animateCamera(CameraUpdateFactory.zoomTo(10.0F));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Re-validates the email and offers an ACTION_SEND chooser with an empty title, putting the
     * address in EXTRA_EMAIL as a one-element array.
     */
    public void openEmail(View v) {
        if (AppUtils.isValidEmail(this.location.getEmail())) {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{this.location.getEmail()});

            this.instance.startActivity(Intent.createChooser(emailIntent, ""));
        }
    }

    /**
     * Starts turn-by-turn navigation through a "google.navigation:ll=" URI, e.g. latitude 52.1 and
     * longitude 5.3 give "google.navigation:ll=52.1,5.3"; if no app handles it, a toast is shown
     * instead.
     */
    public void openNavigate(View v) {
        if (AppUtils.areBothNonZero(location.getLatitude(), location.getLongitude())) {
            try {
                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("google.navigation:ll=" + location.getLatitude() + "," + location.getLongitude()));
                instance.startActivity(intent);
            } catch (ActivityNotFoundException activityCall) {
                showToast(getString(R.string.navigation));
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call; if no
     * dialer is present, a toast is shown.
     */
    public void openPhone(View v) {
        if (!AppUtils.isValidPhoneNumber(location.getPhone()))
            return;
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + location.getPhone()));
            instance.startActivity(intent);
        } catch (ActivityNotFoundException activityCall) {
            showToast(getString(R.string.call));
        }
    }

    /**
     * Reachable only through the share icon, which gets its listener only when location is
     * non-null, so location is not checked here.
     */
    public void openShare(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.buildShareText(instance, location.getName(), location.getFullAddress(), location.getPostalCode(), location.getCity(), location.getPhone()));
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, instance.getString(R.string.shareWith)));
    }

    /**
     * Normalises the website again and opens it in a viewer only if the result passes isValidUrl.
     */
    public void openWWW(View v) {
        this.location.setWebsite(AppUtils.ensureHttpPrefix(this.location.getWebsite()));
        if (AppUtils.isValidUrl(this.location.getWebsite())) {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.location.getWebsite()));
            startActivity(viewIntent);
        }
    }

    @Override
    protected ListConfig createLayoutSpec() {
        ListConfig spec = super.createLayoutSpec();
        spec.setWidth(layoutSpec);
        return spec;
    }
}
