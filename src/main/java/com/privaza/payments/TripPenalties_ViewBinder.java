/*
 * Lets ButterKnife build a TripPenalties_ViewBinding that fills the fragment's view fields from a
 * source view.
 */
package com.privaza.payments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripPenalties_ViewBinder implements ViewBinder<TripPenalties> {
  @Override
  public Unbinder bind(Finder finder, TripPenalties target, Object source) {
    return new TripPenalties_ViewBinding<>(target, finder, source);
  }
}
