/*
 * ButterKnife binder that, asked to bind a CancelledInfo, returns a CancelledInfo_ViewBinding
 * built from target, finder and source.
 */
package com.privaza.bookings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CancelledInfo_ViewBinder implements ViewBinder<CancelledInfo> {
  @Override
  public Unbinder bind(Finder finder, CancelledInfo target, Object source) {
    return new CancelledInfo_ViewBinding<>(target, finder, source);
  }
}
