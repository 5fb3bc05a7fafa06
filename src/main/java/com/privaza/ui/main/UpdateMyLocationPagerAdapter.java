/*
 * Supplies the two tabs of the location update screen: getItem builds the fragment for a position
 * and gives it a copy of the bundle, and the two-entry TAB_TITLES array supplies both titles and
 * count.
 */
package com.privaza.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privaza.driver.R;
import com.privaza.fragments.UpdateLocation;
import com.privaza.fragments.UpdatedLocations;

/**
 * Pages of UpdateMyLocation: the earlier updates (0) and the upload page (1). Each page gets the
 * bundle as its arguments.
 */
public class UpdateMyLocationPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.location_tab_updated_locations, R.string.location_tab_update_location};
    private final Context mContext;
    private final Bundle bundle;

    public UpdateMyLocationPagerAdapter(Context context, FragmentManager fm, Bundle bundle) {
        // Only the page on screen is resumed, so a page's onResume work waits until that page is
        // visible.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets UpdateLocation; getCount keeps positions to 0 and 1.
        Fragment fragment = position == 0 ? new UpdatedLocations() : new UpdateLocation();
        // Copied per page so the two pages never share one Bundle.
        fragment.setArguments(new Bundle(bundle));
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
