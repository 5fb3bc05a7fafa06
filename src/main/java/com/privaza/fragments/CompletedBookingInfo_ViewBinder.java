/*
 * Lets ButterKnife bind a CompletedBookingInfo by creating the CompletedBookingInfo_ViewBinding
 * that finds its views and serves as the returned Unbinder.
 */
package com.privaza.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompletedBookingInfo_ViewBinder implements ViewBinder<CompletedBookingInfo> {
    @Override
    public Unbinder bind(Finder finder, CompletedBookingInfo target, Object source) {
        return new CompletedBookingInfo_ViewBinding<>(target, finder, source);
    }
}
