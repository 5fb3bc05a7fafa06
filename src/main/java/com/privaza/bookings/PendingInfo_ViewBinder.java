/*
 * Lets ButterKnife bind a PendingInfo target by creating a PendingInfo_ViewBinding over the given
 * source.
 */
package com.privaza.bookings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PendingInfo_ViewBinder implements ViewBinder<PendingInfo> {
  @Override public Unbinder bind(Finder finder, PendingInfo target, Object source) {
    return new PendingInfo_ViewBinding<>(target, finder, source);
  }
}
