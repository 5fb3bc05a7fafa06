package com.privaza.mapUtils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.privaza.utils.DriverPreferences;

/**
 * Takes the driver's last known position when created (GPS first, then network) and stores it as
 * the current position. Nothing is stored when neither provider has a position yet.
 */
public class GPSTracker {

    private static final String TAG = GPSTracker.class.getSimpleName();

    private final Context mContext;

    public GPSTracker(Context context) {
        this.mContext = context;
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                DriverPreferences.setGeoInfo(mContext, String.valueOf(location.getLatitude()),
                        String.valueOf(location.getLongitude()));
            }
        } catch (SecurityException e) {
            Log.e(TAG, "No location permission. " + e);
        }
    }
}
