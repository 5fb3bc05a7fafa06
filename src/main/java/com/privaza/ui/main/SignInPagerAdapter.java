/*
 * Supplies the sign-in and sign-up tabs: getItem resolves the tab title and passes it to the
 * fragment's newInstance, and the two-entry TAB_TITLES array sets both the titles and the page
 * count.
 */
package com.privaza.ui.main;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.privaza.driver.R;
import com.privaza.fragments.SignIn;
import com.privaza.fragments.Signup;

/**
 * Pages of the landing screen: sign in (0) and sign up (1).
 */
public class SignInPagerAdapter extends FragmentPagerAdapter {

    @StringRes
    private static final int[] TAB_TITLES = new int[]{R.string.auth_tab_sign_in, R.string.auth_tab_sign_up};
    private final Context mContext;

    public SignInPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // An index other than 0 or 1 throws here, before either fragment is made.
        String title = mContext.getResources().getString(TAB_TITLES[position]);
        if (position == 1) {
            return Signup.newInstance(title);
        }
        // Position 0 is the only other index that gets past the lookup above, so it gets SignIn.
        return SignIn.newInstance(title);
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
