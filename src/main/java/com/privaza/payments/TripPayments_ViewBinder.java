/*
 * Hands ButterKnife a TripPayments_ViewBinding that fills the fragment's list and coming-soon
 * views.
 */
package com.privaza.payments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TripPayments_ViewBinder implements ViewBinder<TripPayments> {
  @Override
  public Unbinder bind(Finder finder, TripPayments target, Object source) {
    return new TripPayments_ViewBinding<>(target, finder, source);
  }
}
