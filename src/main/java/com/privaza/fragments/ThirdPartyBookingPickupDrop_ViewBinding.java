/*
 * Binds the pickup and drop views of a ThirdPartyBookingPickupDrop target and wires five debounced
 * click handlers. The constructor finds each required view in source, type-checks it, and assigns
 * the target's fields. Three buttons become both fields and click targets. The clPickup and clDrop
 * views are click-only. unbind clears the fields, detaches all five listeners through the saved
 * Clickable views, and nulls the target, so any later unbind throws.
 */
package com.privaza.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privaza.driver.R;

public class ThirdPartyBookingPickupDrop_ViewBinding<T extends ThirdPartyBookingPickupDrop> implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value is what the guard in unbind tests.
   */
  protected T target;

  /**
   * One Clickable field per listener, five in all. For clPickup and clDrop, which have no target
   * field, these are the only way to reach the view during unbind.
   */
  private View btnSubmitClickable;

  private View btnDropClickable;

  private View btnSubmitDropClickable;

  private View clPickupClickable;

  private View clDropClickable;

  /**
   * Any required view that is missing or of the wrong class aborts construction with an exception
   * from the Finder. No partial binding is returned.
   */
  public ThirdPartyBookingPickupDrop_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.llPickup = finder.findRequiredViewAsType(source, R.id.llPickup, "field 'llPickup'", LinearLayout.class);
    // The order-number, location and customer-name inputs must all be AppCompatEditText. A plain
    // EditText in the layout fails the type check.
    target.editOrderNumberPickup = finder.findRequiredViewAsType(source, R.id.editOrderNumberPickup, "field 'editOrderNumberPickup'", AppCompatEditText.class);
    target.editOrderNumberDrop = finder.findRequiredViewAsType(source, R.id.editOrderNumberDrop, "field 'editOrderNumberDrop'", AppCompatEditText.class);
    target.editPickupLocation = finder.findRequiredViewAsType(source, R.id.editPickupLocation, "field 'editPickupLocation'", AppCompatEditText.class);
    target.editCustomerName = finder.findRequiredViewAsType(source, R.id.editCustomerName, "field 'editCustomerName'", AppCompatEditText.class);
    target.editDropLocation = finder.findRequiredViewAsType(source, R.id.editDropLocation, "field 'editDropLocation'", AppCompatEditText.class);
    target.editDropCustomerName = finder.findRequiredViewAsType(source, R.id.editDropCustomerName, "field 'editDropCustomerName'", AppCompatEditText.class);
    target.llDrop = finder.findRequiredViewAsType(source, R.id.llDrop, "field 'llDrop'", LinearLayout.class);
    // The button id is btnSubmit, but its handler is submitDriverPic. The description carries both
    // names, so a missing view reports the field and the handler together.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submitDriverPic'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitClickable = view;
    // Debounced: repeated taps before the listener re-enables call submitDriverPic only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitDriverPic();
      }
    });
    // btnDrop and btnSubmitDrop call two different methods, dropButton and submitDriverDropPic.
    // Swapping the ids swaps the actions.
    view = finder.findRequiredView(source, R.id.btnDrop, "field 'btnDrop' and method 'dropButton'");
    target.btnDrop = finder.castView(view, R.id.btnDrop, "field 'btnDrop'", Button.class);
    btnDropClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dropButton();
      }
    });
    view = finder.findRequiredView(source, R.id.btnSubmitDrop, "field 'btnSubmitDrop' and method 'submitDriverDropPic'");
    target.btnSubmitDrop = finder.castView(view, R.id.btnSubmitDrop, "field 'btnSubmitDrop'", Button.class);
    btnSubmitDropClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitDriverDropPic();
      }
    });
    // The photo views and location labels are field-only bindings. They have no listener and no
    // Clickable field.
    target.ivPhotoPickup = finder.findRequiredViewAsType(source, R.id.ivPhotoPickup, "field 'ivPhotoPickup'", ImageView.class);
    target.ivPhotoDrop = finder.findRequiredViewAsType(source, R.id.ivPhotoDrop, "field 'ivPhotoDrop'", ImageView.class);
    target.tvPickupCurrentLocation = finder.findRequiredViewAsType(source, R.id.tvPickupCurrentLocation, "field 'tvPickupCurrentLocation'", TextView.class);
    target.tvDropCurrentLocation = finder.findRequiredViewAsType(source, R.id.tvDropCurrentLocation, "field 'tvDropCurrentLocation'", TextView.class);
    // Separate spinners for the pickup and drop customer. Both are required, so the layout must
    // contain both.
    target.spinnerCustomer = finder.findRequiredViewAsType(source, R.id.spinnerCustomer, "field 'spinnerCustomer'", Spinner.class);
    target.spinnerCustomerDrop = finder.findRequiredViewAsType(source, R.id.spinnerCustomerDrop, "field 'spinnerCustomerDrop'", Spinner.class);
    // clPickup and clDrop have no field on the target and are bound only for clicks. Their
    // Clickable field is therefore the only reference to each, and the error text names just the
    // method. pickupPhoto must match the name declared in the target exactly.
    view = finder.findRequiredView(source, R.id.clPickup, "method 'pickupPhoto'");
    clPickupClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickupPhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.clDrop, "method 'dropPhoto'");
    clDropClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dropPhoto();
      }
    });
  }

  /**
   * Same contract as the constructor's counterpart: one call per binding, after which the target
   * keeps no view references.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since this.target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only fields assigned in the constructor are cleared. clPickup and clDrop have none, so they
    // appear only in the listener section below.
    target.llPickup = null;
    target.editOrderNumberPickup = null;
    target.editOrderNumberDrop = null;
    target.editPickupLocation = null;
    target.editCustomerName = null;
    target.editDropLocation = null;
    target.editDropCustomerName = null;
    target.llDrop = null;
    target.btnSubmit = null;
    target.btnDrop = null;
    target.btnSubmitDrop = null;
    target.ivPhotoPickup = null;
    target.ivPhotoDrop = null;
    target.tvPickupCurrentLocation = null;
    target.tvDropCurrentLocation = null;
    target.spinnerCustomer = null;
    target.spinnerCustomerDrop = null;

    btnSubmitClickable.setOnClickListener(null);
    btnSubmitClickable = null;
    btnDropClickable.setOnClickListener(null);
    btnDropClickable = null;
    btnSubmitDropClickable.setOnClickListener(null);
    btnSubmitDropClickable = null;
    // Removing these listeners is the only cleanup for the two click-only views, because nothing
    // on the target points at them.
    clPickupClickable.setOnClickListener(null);
    clPickupClickable = null;
    clDropClickable.setOnClickListener(null);
    clDropClickable = null;

    // Cleared last, so the guard at the top only fires after a complete unbind.
    this.target = null;
  }
}
