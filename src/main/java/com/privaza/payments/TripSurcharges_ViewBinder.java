/*
 * Lets ButterKnife build a TripSurcharges_ViewBinding that fills the fragment's view fields from a
 * source view.
 */
package com.privaza.payments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripSurcharges_ViewBinder implements ViewBinder<TripSurcharges> {
  @Override
  public Unbinder bind(Finder finder, TripSurcharges target, Object source) {
    return new TripSurcharges_ViewBinding<>(target, finder, source);
  }
}
