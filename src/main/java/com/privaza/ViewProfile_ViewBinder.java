/*
 * Returns a new binding that fills a ViewProfile's view fields from source and later clears them
 * on unbind.
 */
package com.privaza;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ViewProfile_ViewBinder implements ViewBinder<ViewProfile> {
  @Override
  public Unbinder bind(Finder finder, ViewProfile target, Object source) {
    return new ViewProfile_ViewBinding<>(target, finder, source);
  }
}
