/*
 * Builds a tabbed screen by inflating a layout with a ViewPager and TabLayout, giving the pager an
 * adapter built on the child fragment manager, linking the tabs to the pager and restyling each
 * tab's text. onCreateView drives the whole sequence, and init loads the fonts before calling
 * setUp. setUp must run after the adapter is attached, because the tabs are created from the
 * adapter's pages. An optional "putNotificationStatus" argument is forwarded to the adapter inside
 * a fresh Bundle.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.privaza.NavbarActivity;
import com.privaza.driver.R;
import com.privaza.ui.main.ThirdPartyBookingPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class ThirdPartyBookings extends Fragment {

    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    TabLayout tabs;
    Context mContext;
    ThirdPartyBookingPagerAdapter bookingPagerAdapter;
    ViewPager viewPager;
    Typeface tfKarlaBold, tfKarlaRegular;

    public ThirdPartyBookings() {

    }

    /**
     * Stores text under TEXT_FRAGMENT, which this class never reads; it does not set
     * "putNotificationStatus", so a fragment made only here forwards a null status.
     */
    public static ThirdPartyBookings newInstance(String text) {
        ThirdPartyBookings fragment = new ThirdPartyBookings();
        Bundle args = new Bundle();
        args.putString(TEXT_FRAGMENT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declares that this fragment contributes items to the host's options menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_third_party_booking, container, false);
        ButterKnife.bind(this, view);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Writes the title into a static view held by NavbarActivity, so it relies on that view
        // already being set when this fragment is created.
        NavbarActivity.tvNavToolTitle.setText(getString(R.string.Third_party_booking));

        // The child fragment manager nests the page fragments inside this fragment rather than the
        // activity.
        FragmentManager fm = getChildFragmentManager();
        mContext = container.getContext();

        Bundle notificationData = new Bundle();

        // With no arguments the forwarded bundle stays empty; with arguments that lack the key,
        // the key is stored with a null value.
        if (getArguments() != null) {
            notificationData.putString("putNotificationStatus", getArguments().getString("putNotificationStatus"));
        }

        bookingPagerAdapter = new ThirdPartyBookingPagerAdapter(mContext, fm, notificationData);
        viewPager = view.findViewById(R.id.view_pager);
        viewPager.setAdapter(bookingPagerAdapter);
        tabs = view.findViewById(R.id.tabs);

        init();

        viewPager.setCurrentItem(0);

        return view;
    }

    private void init() {
        tfKarlaRegular = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Regular.ttf");
        tfKarlaBold = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Bold.ttf");
        setUp();
    }

    private void setUp() {
        // Creates one tab per adapter page; the loop below finds no tabs if it runs before this
        // call.
        tabs.setupWithViewPager(viewPager);

        // Style the text views inside each tab
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        // The walk treats child 0 of the TabLayout as holding one ViewGroup per tab, and gives
        // each TextView inside a tab the regular font, no forced capitals and size 24, in sp since
        // setTextSize without a unit uses sp.
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    TextView tabTextView = (TextView) tabViewChild;
                    tabTextView.setAllCaps(false);
                    tabTextView.setTextSize(24);
                    tabTextView.setTypeface(tfKarlaRegular);
                }
            }
        }
    }

}
