/*
 * Hands binding for ThirdPartyBookingsList to ThirdPartyBookingsList_ViewBinding: bind builds one
 * from the finder, target and source and returns it as the Unbinder.
 */
package com.privaza.bookings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThirdPartyBookingsList_ViewBinder implements ViewBinder<ThirdPartyBookingsList> {
  @Override
  public Unbinder bind(Finder finder, ThirdPartyBookingsList target, Object source) {
    return new ThirdPartyBookingsList_ViewBinding<>(target, finder, source);
  }
}
