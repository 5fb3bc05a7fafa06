/*
 * Creates the CurrentRide_ViewBinding that attaches views from source to a CurrentRide target, and
 * returns it so unbind can reverse it.
 */
package com.privaza.bookings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CurrentRide_ViewBinder implements ViewBinder<CurrentRide> {
  @Override public Unbinder bind(Finder finder, CurrentRide target, Object source) {
    return new CurrentRide_ViewBinding<>(target, finder, source);
  }
}
