/*
 * Supplies the four Payments tabs: getItem looks up the localized title for a position and passes
 * it to the matching fragment's newInstance, and getPageTitle and getCount read the same
 * TAB_TITLES array.
 */
package com.privaza.ui.main;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privaza.driver.R;
import com.privaza.payments.TripIncentives;
import com.privaza.payments.TripPayments;
import com.privaza.payments.TripPenalties;
import com.privaza.payments.TripSurcharges;

/**
 * Pages of the Payments screen, in the order of its tab icons: payments, incentives, penalties
 * and surcharges.
 */
public class PaymentsPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{
            R.string.payments_tab_payments,
            R.string.payments_tab_incentives,
            R.string.payments_tab_penalties,
            R.string.payments_tab_surcharges
    };
    private final Context mContext;

    public PaymentsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The title is resolved before the switch, so each fragment receives the same text its tab
        // shows; for position 2 that is the penalties title.
        String title = mContext.getResources().getString(TAB_TITLES[position]);
        switch (position) {
            case 1:
                return TripIncentives.newInstance(title);
            case 2:
                return TripPenalties.newInstance(title);
            case 3:
                return TripSurcharges.newInstance(title);
            // Position 0 lands here; any other unmatched position would already have failed at the
            // array lookup above.
            default:
                return TripPayments.newInstance(title);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Same lookup as in getItem, so a tab's title and the title passed to its fragment always
        // match.
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
