/*
 * Gives ButterKnife a factory that binds this fragment's views by returning a
 * TpDropOrderBookingsList_ViewBinding for target, finder and source.
 */
package com.privaza.bookings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TpDropOrderBookingsList_ViewBinder implements ViewBinder<TpDropOrderBookingsList> {
  @Override
  public Unbinder bind(Finder finder, TpDropOrderBookingsList target, Object source) {
    return new TpDropOrderBookingsList_ViewBinding<>(target, finder, source);
  }
}
