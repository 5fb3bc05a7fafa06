/*
 * Creates a TripDrop_ViewBinding for the given TripDrop, which does the actual view lookup and
 * click wiring.
 */
package com.privaza.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripDrop_ViewBinder implements ViewBinder<TripDrop> {
  @Override
  public Unbinder bind(Finder finder, TripDrop target, Object source) {
    return new TripDrop_ViewBinding<>(target, finder, source);
  }
}
