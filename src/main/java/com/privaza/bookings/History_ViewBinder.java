/*
 * Lets ButterKnife bind a History target by creating a History_ViewBinding over the given source.
 */
package com.privaza.bookings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class History_ViewBinder implements ViewBinder<History> {
  @Override public Unbinder bind(Finder finder, History target, Object source) {
    return new History_ViewBinding<>(target, finder, source);
  }
}
