/*
 * Connects an UpdateLocation's view fields and its btnSubmit tap to views in the inflated layout,
 * and later undoes that wiring. The constructor looks up each view by id and stores it on the
 * target. unbind clears those fields, detaches the click listener and drops the target, so it can
 * run only once.
 */
package com.privaza.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privaza.driver.R;

public class UpdateLocation_ViewBinding<T extends UpdateLocation> implements Unbinder {
  protected T target;

  /**
   * Keeps the button view so unbind can still detach its listener after the target's field has
   * been cleared.
   */
  private View view7f0a0068;

  public UpdateLocation_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup throws if source lacks the id; the description text names the field and
    // method in that error.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'uploadDriverPic'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view7f0a0068 = view;
    // Taps reach uploadDriverPic through the debouncing listener rather than directly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadDriverPic();
      }
    });
    // The remaining views get no listeners and are only stored on the target.
    target.rvPhotos = finder.findRequiredViewAsType(source, R.id.rvPhotos, "field 'rvPhotos'", RecyclerView.class);
    target.llAddPhoto = finder.findRequiredViewAsType(source, R.id.llAddPhoto, "field 'llAddPhoto'", LinearLayout.class);
    target.imageView = finder.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", AppCompatImageView.class);
    target.ivPhoto = finder.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSubmit = null;
    target.rvPhotos = null;
    target.llAddPhoto = null;
    target.imageView = null;
    target.ivPhoto = null;

    // The listener captures target, so detaching it stops the button from holding a reference to
    // the screen.
    view7f0a0068.setOnClickListener(null);
    view7f0a0068 = null;

    this.target = null;
  }
}
