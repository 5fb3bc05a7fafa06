/*
 * Static helpers that store int values in the private "location_pref" SharedPreferences file; each
 * call opens the file by name, so this class holds no state of its own.
 */
package com.privaza.location;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Location settings kept apart from the driver session, so logging out does not clear them.
 */
public class PreferenceManager {

    private static final String PREF_NAME = "location_pref";

    public static void saveInt(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        // commit writes to disk before it returns, which blocks the calling thread until the write
        // is done.
        editor.commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns defaultValue when the key was never saved.
        return preferences.getInt(key, defaultValue);
    }
}
