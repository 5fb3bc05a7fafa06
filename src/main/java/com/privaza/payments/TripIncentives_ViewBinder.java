/*
 * Hands ButterKnife a TripIncentives_ViewBinding that fills the fragment's list and coming-soon
 * views.
 */
package com.privaza.payments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripIncentives_ViewBinder implements ViewBinder<TripIncentives> {
  @Override
  public Unbinder bind(Finder finder, TripIncentives target, Object source) {
    return new TripIncentives_ViewBinding<>(target, finder, source);
  }
}
