/*
 * Creates the view binding for an UpdateLocation screen by passing the target, the view finder and
 * the source view to UpdateLocation_ViewBinding.
 */
package com.privaza.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdateLocation_ViewBinder implements ViewBinder<UpdateLocation> {
  @Override
  public Unbinder bind(Finder finder, UpdateLocation target, Object source) {
    return new UpdateLocation_ViewBinding<>(target, finder, source);
  }
}
