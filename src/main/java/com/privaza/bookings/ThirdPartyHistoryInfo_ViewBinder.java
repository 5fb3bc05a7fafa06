/*
 * Hands binding for ThirdPartyHistoryInfo to ThirdPartyHistoryInfo_ViewBinding: bind builds one
 * from the finder, target and source and returns it as the Unbinder.
 */
package com.privaza.bookings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ThirdPartyHistoryInfo_ViewBinder implements ViewBinder<ThirdPartyHistoryInfo> {
  @Override
  public Unbinder bind(Finder finder, ThirdPartyHistoryInfo target, Object source) {
    return new ThirdPartyHistoryInfo_ViewBinding<>(target, finder, source);
  }
}
