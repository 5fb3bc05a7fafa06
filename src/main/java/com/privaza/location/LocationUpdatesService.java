package com.privaza.location;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.privaza.helper.Driver;
import com.privaza.helper.FirebaseHelper;
import com.privaza.utils.DriverPreferences;

import java.io.IOException;
import java.util.List;

/**
 * Bound service that follows the driver's position while the driver is online. Each fix is stored
 * as the current position and published to the online-drivers list in Firebase; going offline
 * stops the updates and removes the driver from that list.
 */
public class LocationUpdatesService extends Service {

    private static final String TAG = LocationUpdatesService.class.getSimpleName();

    // Shortest time and distance between two fixes.
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;
    private static final float UPDATE_DISTANCE_IN_METERS = 0;

    private final IBinder mBinder = new LocalBinder();

    private LocationManager mLocationManager;
    private FirebaseHelper mFirebaseHelper;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onNewLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Class used for the client Binder. The service always runs in the same process as its
     * clients, so no IPC is needed.
     */
    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The driver was online when the service last ran, so tracking resumes.
        if (PreferenceManager.getInt(getApplicationContext(), "onlineStatus", 0) == 1) {
            requestLocationUpdates();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mLocationManager.removeUpdates(mLocationListener);
        super.onDestroy();
    }

    /**
     * Starts GPS updates, delivered on the main thread.
     */
    public void requestLocationUpdates() {
        mFirebaseHelper = new FirebaseHelper(DriverPreferences.getDriverId(getApplicationContext()));
        try {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    UPDATE_INTERVAL_IN_MILLISECONDS, UPDATE_DISTANCE_IN_METERS, mLocationListener,
                    Looper.getMainLooper());
        } catch (SecurityException unlikely) {
            Log.e(TAG, "Lost location permission. Could not request updates. " + unlikely);
        }
    }

    /**
     * Stops the updates and takes the driver off the online-drivers list.
     */
    public void removeLocationUpdates() {
        mLocationManager.removeUpdates(mLocationListener);
        if (mFirebaseHelper == null) {
            mFirebaseHelper = new FirebaseHelper(DriverPreferences.getDriverId(getApplicationContext()));
        }
        mFirebaseHelper.deleteDriver();
    }

    private void onNewLocation(Location location) {
        Context context = getApplicationContext();
        DriverPreferences.setGeoInfo(context, String.valueOf(location.getLatitude()),
                String.valueOf(location.getLongitude()));
        mFirebaseHelper.updateDriver(new Driver(location.getLatitude(), location.getLongitude(),
                DriverPreferences.getDriverId(context), getAddress(location),
                DriverPreferences.getUserName(context)));
    }

    /**
     * The first address line for the position, or "" when the geocoder finds none.
     */
    private String getAddress(Location location) {
        try {
            List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(),
                    location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }
}
