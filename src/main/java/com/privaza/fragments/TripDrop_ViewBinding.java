/*
 * Binds TripDrop's views and clicks from the inflated layout. btnSubmit and the two image views
 * are assigned to the fragment's fields. Clicks on btnSubmit, clPickup and clDrop call
 * submitDriverPic, pickupPhoto and dropPhoto. The constructor does all the wiring, and unbind
 * reverses it and can run only once.
 */
package com.privaza.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privaza.driver.R;

public class TripDrop_ViewBinding<T extends TripDrop> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners.
   */
  private View btnSubmitView;

  private View clPickupView;

  private View clDropView;

  public TripDrop_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the description string
    // appears in that error.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submitDriverPic'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitDriverPic();
      }
    });
    target.ivPhotoPickup = finder.findRequiredViewAsType(source, R.id.ivPhotoPickup, "field 'ivPhotoPickup'", ImageView.class);
    target.ivPhotoDrop = finder.findRequiredViewAsType(source, R.id.ivPhotoDrop, "field 'ivPhotoDrop'", ImageView.class);
    view = finder.findRequiredView(source, R.id.clPickup, "method 'pickupPhoto'");
    clPickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickupPhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.clDrop, "method 'dropPhoto'");
    clDropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dropPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fragment's view fields and the listeners drops the references between the views
    // and the fragment in both directions.
    target.btnSubmit = null;
    target.ivPhotoPickup = null;
    target.ivPhotoDrop = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    clPickupView.setOnClickListener(null);
    clPickupView = null;
    clDropView.setOnClickListener(null);
    clDropView = null;

    this.target = null;
  }
}
