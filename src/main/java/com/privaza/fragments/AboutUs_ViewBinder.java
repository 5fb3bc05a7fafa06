/*
 * ButterKnife binder for AboutUs: bind passes the target, finder and source to a new
 * AboutUs_ViewBinding and returns it as the Unbinder.
 */
package com.privaza.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AboutUs_ViewBinder implements ViewBinder<AboutUs> {
  @Override
  public Unbinder bind(Finder finder, AboutUs target, Object source) {
    return new AboutUs_ViewBinding<>(target, finder, source);
  }
}
