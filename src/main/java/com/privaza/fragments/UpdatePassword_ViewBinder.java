/*
 * Creates the view binding for an UpdatePassword fragment by passing the target, finder and source
 * to UpdatePassword_ViewBinding.
 */
package com.privaza.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdatePassword_ViewBinder implements ViewBinder<UpdatePassword> {
  @Override
  public Unbinder bind(Finder finder, UpdatePassword target, Object source) {
    return new UpdatePassword_ViewBinding<>(target, finder, source);
  }
}
