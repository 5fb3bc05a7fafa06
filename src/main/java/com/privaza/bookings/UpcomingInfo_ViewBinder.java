/*
 * Creates an UpcomingInfo_ViewBinding for the given target and source; the returned Unbinder later
 * clears those bindings.
 */
package com.privaza.bookings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpcomingInfo_ViewBinder implements ViewBinder<UpcomingInfo> {
  @Override
  public Unbinder bind(Finder finder, UpcomingInfo target, Object source) {
    return new UpcomingInfo_ViewBinding<>(target, finder, source);
  }
}
