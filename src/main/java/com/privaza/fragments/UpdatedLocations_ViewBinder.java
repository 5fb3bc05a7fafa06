/*
 * Creates the view binding for an UpdatedLocations fragment from the target, the view finder and
 * the source view.
 */
package com.privaza.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UpdatedLocations_ViewBinder implements ViewBinder<UpdatedLocations> {
  @Override
  public Unbinder bind(Finder finder, UpdatedLocations target, Object source) {
    return new UpdatedLocations_ViewBinding<>(target, finder, source);
  }
}
