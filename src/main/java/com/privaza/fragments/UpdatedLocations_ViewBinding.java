/*
 * Binds the UpdatedLocations recycler view through Butter Knife: the constructor looks it up in
 * source by id and stores it on the target, and unbind clears it again.
 */
package com.privaza.fragments;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privaza.driver.R;

/**
 * Assigns the view field of UpdatedLocations from source and clears it again on unbind.
 */
public class UpdatedLocations_ViewBinding<T extends UpdatedLocations> implements Unbinder {
  protected T target;

  public UpdatedLocations_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvPhotos = finder.findRequiredViewAsType(source, R.id.rvPhotos, "field 'rvPhotos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is set to null at the end of unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvPhotos = null;

    this.target = null;
  }
}
