/*
 * A payments screen fragment that holds a tabbed ViewPager of payment pages and owns the shared
 * date, total and arrow views that those pages drive. onCreateView inflates the layout and sets
 * the title on NavbarActivity's static views. It then publishes its own date, total and arrow
 * views through static fields and attaches a PaymentsPagerAdapter built on the child fragment
 * manager. init sets the fonts and calls setUp, which links the tabs to the pager, sets their
 * icons and restyles their text. The views must be found before init runs, because init and setUp
 * use them.
 */
package com.privaza.payments;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.privaza.NavbarActivity;
import com.privaza.driver.R;
import com.privaza.models.FontTypefaces;
import com.privaza.ui.main.PaymentsPagerAdapter;
import com.privaza.utils.DriverUtils;
import com.google.android.material.tabs.TabLayout;

public class Payments extends Fragment {
    PaymentsPagerAdapter paymentPagerAdapter;
    ViewPager viewPager;
    TabLayout tabs;
    FontTypefaces fontTypeFaces;
    TextView tvDailyPayments;
    Context mContext;
    /**
     * Key under which newInstance stores its text argument; nothing in this class reads it back.
     */
    private static final String TEXT_FRAGMENT = "TEXT_FRAGMENT";

    /**
     * Static so that page fragments such as TripPayments can set the shown date and total and hook
     * the arrows; each onCreateView overwrites them, so they point at the most recently created
     * view.
     */
    public static TextView tvDate;
    public static TextView tvRupees;
    public static LinearLayout llPaymentPrevious, llPaymentNext;


    /**
     * Builds the fragment with the given text stored in its arguments Bundle under TEXT_FRAGMENT.
     */
    public static Payments newInstance(String text) {
        Payments f = new Payments();
        Bundle b = new Bundle();
        b.putString(TEXT_FRAGMENT, text);
        f.setArguments(b);
        return f;
    }

    /**
     * One icon per tab, indexed by tab position in setupTabIcons, so the pager is expected to have
     * at least four pages.
     */
    private static final int[] TAB_ICONS = {
            R.drawable.icon_about_invite,
            R.drawable.icon_about_rate,
            R.drawable.icon_notification,
            R.drawable.icon_about_bug
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View v = inflater.inflate(R.layout.fragment_payments, container, false);
        // Binds the annotated view fields before the manual findViewById lookups below, so init
        // can use them.
        ButterKnife.bind(this, v);
        v.setLayoutParams(new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));

        // Forces portrait each time the view is created.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Writes into NavbarActivity's static views, so the host activity must have created them
        // before this fragment's view is built.
        NavbarActivity.tvNavToolTitle.setText("Payments");
        NavbarActivity.navSwitchOnlineOffline.setVisibility(View.GONE);

        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        FragmentManager fm = getChildFragmentManager();
        // Taken from the container, so a null container here would throw.
        mContext = container.getContext();

        tvDate = v.findViewById(R.id.tvDate);
        tvRupees = v.findViewById(R.id.tvRupees);
        llPaymentPrevious = v.findViewById(R.id.llPaymentPrevious);
        llPaymentNext = v.findViewById(R.id.llPaymentNext);

        paymentPagerAdapter = new PaymentsPagerAdapter(mContext, fm);
        viewPager = v.findViewById(R.id.view_pager);
        viewPager.setAdapter(paymentPagerAdapter);
        tabs = v.findViewById(R.id.tabs);

        // Runs after every view lookup, since init sets fonts on tvDate and tvRupees and setUp
        // needs tabs and viewPager.
        init();
        return v;
    }

    private void init() {
        fontTypeFaces = new FontTypefaces(getActivity());
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaBold(), tvDailyPayments);
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaRegular(), tvDate);
        DriverUtils.setTextViewFont(fontTypeFaces.getKarlaRegular(), tvRupees);
        setUp();
    }

    /**
     * getTabAt returns null for a position past the tab count, so this needs at least four tabs to
     * exist.
     */
    private void setupTabIcons() {
        tabs.getTabAt(0).setIcon(TAB_ICONS[0]);
        tabs.getTabAt(1).setIcon(TAB_ICONS[1]);
        tabs.getTabAt(2).setIcon(TAB_ICONS[2]);
        tabs.getTabAt(3).setIcon(TAB_ICONS[3]);

    }

    private void setUp() {
        // Creates one tab per adapter page, so icons and styling must come after this call.
        tabs.setupWithViewPager(viewPager);

        // Style the text views inside each tab
        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
        // Relies on the TabLayout's first child being the strip that holds one view per tab.
        int tabsCount = vg.getChildCount();
        setupTabIcons();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                // Only TextView children are restyled, at 24 sp in Karla Regular with caps turned
                // off; icon views are left alone.
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setAllCaps(false);
                    ((TextView) tabViewChild).setTextSize(24);
                    ((TextView) tabViewChild).setTypeface(fontTypeFaces.getKarlaRegular());
                }
            }
        }
    }
}
