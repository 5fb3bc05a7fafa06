/*
 * Lets ButterKnife bind an InComing target by creating an InComing_ViewBinding over the given
 * source.
 */
package com.privaza.bookings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InComing_ViewBinder implements ViewBinder<InComing> {
  @Override public Unbinder bind(Finder finder, InComing target, Object source) {
    return new InComing_ViewBinding<>(target, finder, source);
  }
}
