/*
 * Wires an AboutUs fragment's views and click handlers to a layout found through a ButterKnife
 * Finder, and later undoes that wiring. The constructor looks up five text views and three linear
 * layouts by resource id. It also keeps each layout in a private field and gives it a debouncing
 * click listener that calls the matching method on the target. unbind may run once after
 * construction: it nulls the target's view fields, detaches the three listeners and clears the
 * target, so a second call throws.
 */
package com.privaza.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privaza.driver.R;

public class AboutUs_ViewBinding<T extends AboutUs> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are kept here so unbind can still reach them to remove their
     * listeners after the target's own fields have been nulled.
     */
    private View rateClickView;
    private View inviteClickView;
    private View bugReportClickView;

    public AboutUs_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.tvVersionNo = finder.findRequiredViewAsType(source, R.id.tvVersionNo, "field 'tvVersionNo'", TextView.class);
        target.tvVersionInfo = finder.findRequiredViewAsType(source, R.id.tvVersionInfo, "field 'tvVersionInfo'", TextView.class);
        target.tvRateUsInStore = finder.findRequiredViewAsType(source, R.id.tvRateUsInStore, "field 'tvRateUsInStore'", TextView.class);
        target.tvInviteFriends = finder.findRequiredViewAsType(source, R.id.tvInviteFriends, "field 'tvInviteFriends'", TextView.class);
        target.tvReportBug = finder.findRequiredViewAsType(source, R.id.tvReportBug, "field 'tvReportBug'", TextView.class);

        // findRequiredView is used rather than findRequiredViewAsType because the same view serves
        // both as a field and as a click source, and the description names both uses for the error
        // raised when the id is missing.
        View view = finder.findRequiredView(source, R.id.llAboutUsRate, "field 'llAboutUsRate' and method 'aboutUsRatePlayStore'");
        target.llAboutUsRate = finder.castView(view, R.id.llAboutUsRate, "field 'llAboutUsRate'", LinearLayout.class);
        rateClickView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap calls
        // aboutUsRatePlayStore once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aboutUsRatePlayStore();
            }
        });
        View view1 = finder.findRequiredView(source, R.id.llAboutUsInvite, "field 'llAboutUsInvite' and method 'aboutUsInviteFriends'");
        target.llAboutUsInvite = finder.castView(view1, R.id.llAboutUsInvite, "field 'llAboutUsInvite'", LinearLayout.class);
        inviteClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aboutUsInviteFriends();
            }
        });
        View view2 = finder.findRequiredView(source, R.id.llAboutUsBugReport, "field 'llAboutUsBugReport' and method 'aboutUsBugReport'");
        target.llAboutUsBugReport = finder.castView(view2, R.id.llAboutUsBugReport, "field 'llAboutUsBugReport'", LinearLayout.class);
        bugReportClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.aboutUsBugReport();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvVersionNo = null;
        target.tvVersionInfo = null;
        target.tvRateUsInStore = null;
        target.tvInviteFriends = null;
        target.tvReportBug = null;
        target.llAboutUsRate = null;
        target.llAboutUsInvite = null;
        target.llAboutUsBugReport = null;

        // The anonymous listeners capture target, so detaching them stops the views from keeping
        // the fragment reachable.
        rateClickView.setOnClickListener(null);
        rateClickView = null;
        inviteClickView.setOnClickListener(null);
        inviteClickView = null;
        bugReportClickView.setOnClickListener(null);
        bugReportClickView = null;
        this.target = null;
    }
}
