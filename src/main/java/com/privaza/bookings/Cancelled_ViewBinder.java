/*
 * Creates the Cancelled_ViewBinding that attaches views from source to a Cancelled target, and
 * returns it for later unbinding.
 */
package com.privaza.bookings;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Cancelled_ViewBinder implements ViewBinder<Cancelled> {
  @Override public Unbinder bind(Finder finder, Cancelled target, Object source) {
    return new Cancelled_ViewBinding<>(target, finder, source);
  }
}
