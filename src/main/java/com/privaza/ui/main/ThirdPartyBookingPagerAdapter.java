/*
 * Supplies the four third-party booking tabs: getItem picks the fragment for a position and copies
 * the bundle into its arguments, and TAB_TITLES gives both the tab titles and the count returned
 * by getCount.
 */
package com.privaza.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privaza.bookings.TpCompletedOrderBookingsList;
import com.privaza.bookings.TpDropOrderBookingsList;
import com.privaza.bookings.TpPickupOrderBookingsList;
import com.privaza.driver.R;
import com.privaza.fragments.ThirdPartyBookingPickupDrop;

/**
 * Pages of ThirdPartyBookings: the pickup/drop form, then the pickup, drop and completed order
 * lists. Each page gets the bundle as its arguments.
 */
public class ThirdPartyBookingPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{
            R.string.tab_tp_pickup_drop,
            R.string.tab_tp_pickup_orders,
            R.string.tab_tp_drop_orders,
            R.string.tab_tp_completed_orders
    };
    private final Context mContext;
    private final Bundle bundle;

    public ThirdPartyBookingPagerAdapter(Context context, FragmentManager fm, Bundle bundle) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED, and
        // pages kept off screen stop at STARTED, so work a page does in onResume runs only when it
        // is shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 1:
                fragment = new TpPickupOrderBookingsList();
                break;
            case 2:
                fragment = new TpDropOrderBookingsList();
                break;
            case 3:
                fragment = new TpCompletedOrderBookingsList();
                break;
            // Position 0, the pickup/drop form, is the default; getItem does not check the range
            // itself, so a position beyond 3 would also get the form.
            default:
                fragment = new ThirdPartyBookingPickupDrop();
        }
        // A copy per page keeps one page's changes to its arguments from reaching the other pages.
        fragment.setArguments(new Bundle(bundle));
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
