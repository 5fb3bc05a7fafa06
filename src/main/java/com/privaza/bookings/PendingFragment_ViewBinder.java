/*
 * Lets ButterKnife bind a PendingFragment by creating a PendingFragment_ViewBinding over the given
 * source.
 */
package com.privaza.bookings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PendingFragment_ViewBinder implements ViewBinder<PendingFragment> {
  @Override public Unbinder bind(Finder finder, PendingFragment target, Object source) {
    return new PendingFragment_ViewBinding<>(target, finder, source);
  }
}
