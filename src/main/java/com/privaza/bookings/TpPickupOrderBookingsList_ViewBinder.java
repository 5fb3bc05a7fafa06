/*
 * Gives ButterKnife a factory that binds this fragment's views by returning a
 * TpPickupOrderBookingsList_ViewBinding for target, finder and source.
 */
package com.privaza.bookings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TpPickupOrderBookingsList_ViewBinder implements ViewBinder<TpPickupOrderBookingsList> {
  @Override
  public Unbinder bind(Finder finder, TpPickupOrderBookingsList target, Object source) {
    return new TpPickupOrderBookingsList_ViewBinding<>(target, finder, source);
  }
}
