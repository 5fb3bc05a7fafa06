/*
 * Supplies the five Bookings tabs to a ViewPager: getItem builds a new fragment for a position and
 * copies the bundle into its arguments, while getPageTitle and getCount both read TAB_TITLES, so
 * that array's length and order decide how many pages exist and which title sits over each one.
 */
package com.privaza.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privaza.bookings.Cancelled;
import com.privaza.bookings.History;
import com.privaza.bookings.PendingFragment;
import com.privaza.bookings.ThirdPartyBookingsList;
import com.privaza.bookings.Upcoming;
import com.privaza.driver.R;

/**
 * Pages of the Bookings screen: upcoming (0), pending (1), history (2), cancelled (3) and
 * third-party bookings (4). Every page gets the bundle as its arguments, so a
 * "putNotificationStatus" of a new booking reaches the pending page.
 */
public class BookingPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TAB_TITLES = new int[]{R.string.bookings_tab_upcoming, R.string.bookings_tab_pending, R.string.bookings_tab_history, R.string.bookings_tab_cancelled, R.string.Third_party_booking};
    private final Context mContext;
    private final Bundle bundle;

    public BookingPagerAdapter(Context context, FragmentManager fm, Bundle bundle) {
        super(fm);
        mContext = context;
        this.bundle = bundle;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = new Upcoming();
                break;
            case 1:
                fragment = new PendingFragment();
                break;
            case 2:
                fragment = new History();
                break;
            case 3:
                fragment = new Cancelled();
                break;
            // Position 4 and anything beyond it fall to the third-party list; getCount keeps
            // positions within 0 to 4.
            default:
                fragment = new ThirdPartyBookingsList();
                break;
        }
        // Each fragment gets its own copy, so changes one page makes to its arguments do not reach
        // the other pages or the adapter's bundle.
        fragment.setArguments(new Bundle(bundle));
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Reads the array directly, so a position outside 0 to 4 throws
        // ArrayIndexOutOfBoundsException.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
