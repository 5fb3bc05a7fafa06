/*
 * Factory that ButterKnife calls for ThirdPartyBookingPickupDrop. bind returns a new ViewBinding,
 * which performs every lookup and serves as the Unbinder.
 */
package com.privaza.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThirdPartyBookingPickupDrop_ViewBinder implements ViewBinder<ThirdPartyBookingPickupDrop> {
  @Override
  public Unbinder bind(Finder finder, ThirdPartyBookingPickupDrop target, Object source) {
    return new ThirdPartyBookingPickupDrop_ViewBinding<>(target, finder, source);
  }
}
