/*
 * Hosts a tabbed pager for location updates and restyles its tab labels. onCreateView inflates the
 * layout, locks portrait and sets the shared toolbar title. It then builds the pager adapter on
 * the child fragment manager with forwarded arguments and calls init, which loads fonts and runs
 * setUp to attach the tabs. An optional argument picks the starting page once the adapter is in
 * place.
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
import com.privaza.ui.main.UpdateMyLocationPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class UpdateMyLocation extends Fragment {
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";
    Context mContext;
    TabLayout tabs;

    Typeface tfKarlaRegular, tfKarlaBold;
    ViewPager viewPager;
    UpdateMyLocationPagerAdapter updateMyLocationPagerAdapter;
    public UpdateMyLocation() {
    }

    public static UpdateMyLocation newInstance(String text) {
        UpdateMyLocation f = new UpdateMyLocation();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the host's options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_update_my_location, container, false);
        ButterKnife.bind(this, rootView);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Relies on NavbarActivity's static title view already existing; a null there throws here.
        NavbarActivity.tvNavToolTitle.setText(getString(R.string.update_my_location));
        FragmentManager childFragmentManager = getChildFragmentManager();
        // container must be non-null here, because its context is what the pager adapter receives.
        mContext = container.getContext();

        Bundle bundle = new Bundle();

        if(getArguments()!=null) {
            // Only putNotificationStatus is forwarded to the pages; if the arguments lack it, the
            // forwarded value is null.
            bundle.putString("putNotificationStatus", getArguments().getString("putNotificationStatus"));
        }
        updateMyLocationPagerAdapter=new UpdateMyLocationPagerAdapter(mContext,childFragmentManager,bundle);
        viewPager = rootView.findViewById(R.id.view_pager);
        viewPager.setAdapter(this.updateMyLocationPagerAdapter);
        tabs = rootView.findViewById(R.id.tabs);

        init();

        // get() tests whether the key exists, since getInt alone would return 0 either way; for
        // example putBookingPosition=1 opens the second page. This must follow setAdapter, because
        // ViewPager ignores setCurrentItem while it has no adapter.
        if(getArguments()!=null && getArguments().get("putBookingPosition")!=null){
           viewPager.setCurrentItem(getArguments().getInt("putBookingPosition",0));
        }
        return rootView;
    }

    private void init() {

        tfKarlaRegular = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Regular.ttf");
        tfKarlaBold = Typeface.createFromAsset(getActivity().getBaseContext().getAssets(), "fonts/Karla-Bold.ttf");

        setUp();
    }

    private void setUp() {
        // setupWithViewPager builds one tab per adapter page, so the tab views walked below exist
        // only after this call.
        tabs.setupWithViewPager(viewPager);
        // Child 0 of the TabLayout is the strip that holds the tab views; each TextView inside a
        // tab gets mixed case, 24sp text and the regular Karla face.
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setAllCaps(false);
                    ((TextView) tabViewChild).setTextSize(24);
                    ((TextView) tabViewChild).setTypeface(tfKarlaRegular);
                }
            }
        }

    }
}
