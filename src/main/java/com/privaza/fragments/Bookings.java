/*
 * Shows bookings as tabbed pages inside a fragment. onCreateView inflates the layout, forces
 * portrait, sets the shared navbar title and builds a BookingPagerAdapter on the child fragment
 * manager. The adapter gets a bundle that forwards an optional "putNotificationStatus" argument.
 * init then loads the Karla fonts and calls setUp, which links the tab strip to the pager and
 * restyles the tab titles. The first page shown comes from the "putBookingPosition" argument and
 * defaults to 0.
 */
package com.privaza.fragments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.privaza.NavbarActivity;
import com.privaza.driver.R;
import com.privaza.ui.main.BookingPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class Bookings extends Fragment {

    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    Context mContext;
    BookingPagerAdapter bookingPagerAdapter;
    ViewPager viewPager;

    Typeface tfKarlaRegular;
    Typeface tfKarlaBold;
    TabLayout tabs;

    /**
     * The factory only sets TEXT_FRAGMENT, so a fragment made here has neither key that
     * onCreateView reads and opens on page 0 with no notification status.
     */
    public static Bookings newInstance(String text) {
        Bookings mFragment = new Bookings();
        Bundle mBundle = new Bundle();
        mBundle.putString(TEXT_FRAGMENT, text);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking, container, false);
        ButterKnife.bind(this, view);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        NavbarActivity.tvNavToolTitle.setText("Bookings");
        // The child fragment manager nests the page fragments under this fragment rather than
        // under the activity.
        FragmentManager fragmentManager = getChildFragmentManager();
        // This needs a non-null container; a null one would throw here.
        mContext = container.getContext();
        // The bundle reaches the adapter even when there are no arguments, and
        // "putNotificationStatus" may be stored as null.
        Bundle bundle = new Bundle();

        if (getArguments() != null) {
            String putNotificationStatus = getArguments().getString("putNotificationStatus");
            bundle.putString("putNotificationStatus", putNotificationStatus);
        }

        bookingPagerAdapter = new BookingPagerAdapter(mContext, fragmentManager, bundle);
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.setAdapter(bookingPagerAdapter);
        tabs = view.findViewById(R.id.tabs);

        // init must come after viewPager and tabs are assigned, because setUp uses both.
        init();

        // For example, a "putBookingPosition" of 1 opens the second tab, and missing arguments
        // give 0, the first tab.
        int defaultItem = getArguments() != null ? getArguments().getInt("putBookingPosition", 0) : 0;
        viewPager.setCurrentItem(defaultItem);
        return view;

    }

    private void init() {
        tfKarlaRegular = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Regular.ttf");
        tfKarlaBold = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Bold.ttf");
        setUp();

    }

    private void setUp() {
        // setupWithViewPager builds one tab per adapter page, so it must run before the loop below
        // walks the tab views.
        tabs.setupWithViewPager(viewPager);
        // Tab titles are TextViews nested inside the tab strip's child views
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                // Only TextView children are restyled; setTextSize with a bare number uses sp
                // units, so titles become 24sp in the regular Karla face.
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setAllCaps(false);
                    ((TextView) tabViewChild).setTextSize(24);
                    ((TextView) tabViewChild).setTypeface(tfKarlaRegular);
                }
            }
        }
    }
}
