/*
 * Gives ButterKnife a factory that binds this fragment's views by returning a
 * TpCompletedOrderBookingsList_ViewBinding for the target, finder and source.
 */
package com.privaza.bookings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TpCompletedOrderBookingsList_ViewBinder implements ViewBinder<TpCompletedOrderBookingsList> {
  @Override
  public Unbinder bind(Finder finder, TpCompletedOrderBookingsList target, Object source) {
    return new TpCompletedOrderBookingsList_ViewBinding<>(target, finder, source);
  }
}
