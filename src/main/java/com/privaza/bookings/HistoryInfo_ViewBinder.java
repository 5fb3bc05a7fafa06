package com.privaza.bookings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class HistoryInfo_ViewBinder implements ViewBinder<HistoryInfo> {
  @Override
  public Unbinder bind(Finder finder, HistoryInfo target, Object source) {
    // Binding of the annotated view fields is delegated to HistoryInfo_ViewBinding.
    return new HistoryInfo_ViewBinding<>(target, finder, source);
  }
}
