package com.privaza.utils;

import com.google.android.gms.maps.GoogleMap;

/**
 * Holds the callback of a screen that waits for both its map and its layout.
 */
public class OnMapAndViewReadyListener {

    public interface OnGlobalLayoutAndMapReadyListener {
        void onMapReady(GoogleMap googleMap);
    }
}
