/*
 * Hands ButterKnife a Payments_ViewBinding that fills the fragment's view fields from the source.
 */
package com.privaza.payments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Payments_ViewBinder implements ViewBinder<Payments> {
  @Override
  public Unbinder bind(Finder finder, Payments target, Object source) {
    return new Payments_ViewBinding<>(target, finder, source);
  }
}
