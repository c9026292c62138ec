package com.telbeza.sportapp;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Keeps the best location fix so far, judged by age, accuracy and provider.
 */
public class BestLocationListener implements LocationListener {
    // internals
    protected Location lastLocation = null;

    public Location getLastLocation(){
        return lastLocation;
    }


    @Override 
    public void onStatusChanged(String provider, int status, Bundle extras) {}
    
    @Override 
    public void onProviderEnabled(String provider) {}
    
    @Override
    public void onProviderDisabled(String provider) {}
    
    public BestLocationListener(Context context) {
    }



    /**
     * A fix more than 2 minutes newer always wins; one more than 2 minutes older never does.
     */
    @Override
    public void onLocationChanged(Location location) {

        boolean isBetter = false;

        if (lastLocation == null) {
            // A new location is always better than no location
            isBetter = true;
        } else {
            long dt = location.getTime() - lastLocation.getTime();
        /*
         * Decide if the new location is more suitable than the current
         * fix, depending on how much time has passed.
         */
            boolean isSignificantlyNewer = dt > (2 * 60 * 1000);
            boolean isSignificantlyOlder = dt < (-2 * 60 * 1000);
            boolean isNewer = dt > 0;

            if (isSignificantlyNewer) {
                // If the new fix is significantly newer, it's
                // definitely better.
                isBetter = true;
            }
            else if (!isSignificantlyOlder) {
                // significantly older fixes are never better
                float accuracyDiff = location.getAccuracy() - lastLocation.getAccuracy();

                // Accuracy is a radius in meters, so a larger value is less accurate; casting to
                // int ignores differences under one meter.
                boolean isLessAccurate = (int) accuracyDiff > 0;
                boolean isMoreAccurate = (int) accuracyDiff < 0;

                // Example: 250 m against 40 m gives a difference of 210, beyond the 200 m
                // tolerance.
                boolean isMuchLessAccurate = (int) accuracyDiff > 200;

                String thisProvider = location.getProvider();
                String lastProvider = lastLocation.getProvider();
                boolean sameProvider = thisProvider == null ?
                        lastProvider == null :
                        thisProvider.equals(lastProvider);

                /*
                 * Determine location quality using a combination of timeliness
                 * and accuracy
                 */
                if (isMoreAccurate) {
                    isBetter = true;
                } else if (isNewer && !isLessAccurate) {
                    isBetter = true;
                } else if (isNewer && !isMuchLessAccurate && sameProvider) {
                    isBetter = true;
                }
            }
        }

        if (isBetter)
            lastLocation = location;

    }
}
