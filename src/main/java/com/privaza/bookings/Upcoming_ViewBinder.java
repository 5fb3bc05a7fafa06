/*
 * Builds an Upcoming_ViewBinding for the Upcoming fragment and source, returning it as the
 * Unbinder that undoes the binding.
 */
package com.privaza.bookings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Upcoming_ViewBinder implements ViewBinder<Upcoming> {
  @Override
  public Unbinder bind(Finder finder, Upcoming target, Object source) {
    return new Upcoming_ViewBinding<>(target, finder, source);
  }
}
