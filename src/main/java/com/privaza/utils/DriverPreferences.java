/*
 * Stores and reads driver session data in the private SharedPreferences file "trk_pref": sign-in
 * details, the online flag, a token and coordinates. Each setter opens the file, writes through an
 * editor and commits synchronously. Each getter reads with a fallback default, so a value written
 * by one method can be read by the others as soon as the setter returns. clearPreferences empties
 * the whole file, after which every getter returns its default.
 */
package com.privaza.utils;

import android.content.Context;
import android.content.SharedPreferences;

/***
 * This class provides a storage utility to access and maintain driver settings.
 * 
 */

public class DriverPreferences
{


	/**
	 * Stores the flag under "is_OnlineOffline"; commit writes it before returning.
	 */
	public static void setOnlineOffline(Context context, boolean online) {
		SharedPreferences driverInfo = context.getSharedPreferences("trk_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = driverInfo.edit();
		editor.putBoolean("is_OnlineOffline", online);
		editor.commit();
	}

	/**
	 * Defaults to true, so with no stored flag (a fresh install or after clearPreferences) the
	 * driver reads as online.
	 */
	public static boolean getOnlineOffline(Context context) {
		SharedPreferences driverInfo = context.getSharedPreferences("trk_pref", Context.MODE_PRIVATE);
		return driverInfo.getBoolean("is_OnlineOffline", true);
	}



	/**
	 * Writes all twelve driver fields through one editor and one commit, so a reader sees either
	 * the old session or the new one, not a mix. The coordinates here go to
	 * "dvr_latitude"/"dvr_longitude", not to the "current_" keys that setGeoInfo uses.
	 */
	public static void setBasicSession( Context _context, String dvr_id, String dvr_key,
										String dvr_first_name, String dvr_last_name, String dvr_email,
										String dvr_valid_email, String dvr_phone, String dvr_valid_phone,
										String dvr_vehicle_no,String lat,String lng,String picture)
	{
		SharedPreferences driverInfo = _context.getSharedPreferences("trk_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = driverInfo.edit();
		editor.putString("dvr_id", dvr_id);
		editor.putString("dvr_key", dvr_key);
		editor.putString("dvr_first_name", dvr_first_name);
		editor.putString("dvr_last_name", dvr_last_name);
		editor.putString("dvr_email", dvr_email);
		editor.putString("dvr_valid_email", dvr_valid_email);
		editor.putString("dvr_phone", dvr_phone);
		editor.putString("dvr_valid_phone", dvr_valid_phone);
		editor.putString("dvr_vehicle_no", dvr_vehicle_no);
		editor.putString("dvr_latitude",lat);
		editor.putString("dvr_longitude",lng);
		editor.putString("dvr_picture",picture);
		editor.commit();
	}










	/**
	 * Returns "" when no session has been stored, as getDriverId below does.
	 */
	public static String getDriverKey(Context _context) {
		SharedPreferences driverInfo = _context.getSharedPreferences("trk_pref", Context.MODE_PRIVATE);
		return driverInfo.getString("dvr_key", "");
	}

	public static String getDriverId(Context _context) {
		SharedPreferences driverInfo = _context.getSharedPreferences("trk_pref", Context.MODE_PRIVATE);
		return driverInfo.getString("dvr_id", "");
	}


	/**
	 * Joins first and last name with one space. With neither stored the result is " " rather than
	 * "", and with only a first name it ends in a trailing space.
	 */
	public static String getUserName(Context _context)
	{
		SharedPreferences driverInfo = _context.getSharedPreferences("trk_pref", Context.MODE_PRIVATE);
		return driverInfo.getString("dvr_first_name", "") + " " +  driverInfo.getString("dvr_last_name", "");
	}

	public static String getUserEmail(Context _context) {
		SharedPreferences driverInfo = _context.getSharedPreferences("trk_pref", Context.MODE_PRIVATE);
		return driverInfo.getString("dvr_email", "");
	}

	public static String getUserPhone(Context _context) {
		SharedPreferences driverInfo = _context.getSharedPreferences("trk_pref", Context.MODE_PRIVATE);
		return driverInfo.getString("dvr_phone", "");
	}

	public static String getUserPic(Context _context) {
		SharedPreferences driverInfo = _context.getSharedPreferences("trk_pref", Context.MODE_PRIVATE);
		return driverInfo.getString("dvr_picture", "");
	}











	/**
	 * The key is spelled "fcm_toke" and getFCMToken reads the same spelling, so both must change
	 * together.
	 */
	public static void setFCMToken(Context _context, String token) {
		SharedPreferences driverInfo = _context.getSharedPreferences("trk_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = driverInfo.edit();
		editor.putString("fcm_toke", token);
		editor.commit();
	}

	public static String getFCMToken(Context _context) {
		SharedPreferences driverInfo = _context.getSharedPreferences("trk_pref", Context.MODE_PRIVATE);
		return driverInfo.getString("fcm_toke", "");
	}













	/**
	 * Removes every key in "trk_pref", not just the session fields: the online flag, token and
	 * both coordinate pairs go too.
	 */
	public static void clearPreferences(Context _context)
	{
		SharedPreferences preferenceSettings = _context.getSharedPreferences("trk_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferenceSettings.edit().clear();
		editor.commit();
	}














	/**
	 * Keeps the live position under keys separate from the session coordinates, so updating it
	 * leaves setBasicSession's values untouched.
	 */
	public static void setGeoInfo( Context _context, String mLatitude, String mLongitude)
	{
		SharedPreferences bookingInfo = _context.getSharedPreferences("trk_pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = bookingInfo.edit();
		editor.putString("current_latitude", mLatitude);
		editor.putString("current_longitude", mLongitude);
		editor.commit();
	}

	/**
	 * Falls back to the string "0.0" when nothing is saved. DriverUtils.getLiLatitude reads a
	 * different file and key and falls back to "" instead.
	 */
	public static String getLiLatitude(Context _context)
	{
		SharedPreferences bookingInfo = _context.getSharedPreferences("trk_pref", Context.MODE_PRIVATE);
		return bookingInfo.getString("current_latitude", "0.0");
	}

	public static String getLiLongitude(Context _context)
	{
		SharedPreferences bookingInfo = _context.getSharedPreferences("trk_pref", Context.MODE_PRIVATE);
		return bookingInfo.getString("current_longitude", "0.0");
	}

}
