/*
 * Binds the views of an UpcomingInfo target from a source by id and wires six buttons to its click
 * methods. The constructor looks up each view with a description string used in the error if the
 * id is missing or has the wrong type, so binding fails at once rather than leaving a null field.
 * The six clickable views are also kept in fields here, so unbind can remove their listeners after
 * nulling each bound field on the target. unbind may run once; a second call throws.
 */
package com.privaza.bookings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privaza.driver.R;

public class UpcomingInfo_ViewBinding<T extends UpcomingInfo> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these six fields keeps one button that has a click listener, so that unbind can clear
   * it.
   */
  private View view2131296353;

  private View view2131296377;

  private View view2131296359;

  private View view2131296355;

  private View view2131296382;

  private View view2131296358;

  public UpcomingInfo_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each button, since each needs a raw view for the listener and a cast view for the
    // field.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // RelativeLayout; the quoted string names the field in that error.
    target.rlGoogleMap = finder.findRequiredViewAsType(source, R.id.rlGoogleMap, "field 'rlGoogleMap'", RelativeLayout.class);
    target.tvDateAndTime = finder.findRequiredViewAsType(source, R.id.tvDateAndTime, "field 'tvDateAndTime'", TextView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTripType = finder.findRequiredViewAsType(source, R.id.tvTripType, "field 'tvTripType'", TextView.class);
    target.tvPickupMobileNo = finder.findRequiredViewAsType(source, R.id.tvPickupMobileNo, "field 'tvPickupMobileNo'", TextView.class);
    target.tvDropMobileNo = finder.findRequiredViewAsType(source, R.id.tvDropMobileNo, "field 'tvDropMobileNo'", TextView.class);
    target.tvPickupHead = finder.findRequiredViewAsType(source, R.id.tvPickupHead, "field 'tvPickupHead'", TextView.class);
    target.tvPickUpLocation = finder.findRequiredViewAsType(source, R.id.tvPickUpLocation, "field 'tvPickUpLocation'", TextView.class);
    target.tvDropHead = finder.findRequiredViewAsType(source, R.id.tvDropHead, "field 'tvDropHead'", TextView.class);
    target.tvDropLocation = finder.findRequiredViewAsType(source, R.id.tvDropLocation, "field 'tvDropLocation'", TextView.class);
    target.tvGoodType = finder.findRequiredViewAsType(source, R.id.tvGoodType, "field 'tvGoodType'", TextView.class);
    target.tvExpectedTime = finder.findRequiredViewAsType(source, R.id.tvExpectedTime, "field 'tvExpectedTime'", TextView.class);
    target.tvDistanceHead = finder.findRequiredViewAsType(source, R.id.tvDistanceHead, "field 'tvDistanceHead'", TextView.class);
    target.tvRunHead = finder.findRequiredViewAsType(source, R.id.tvRunHead, "field 'tvRunHead'", TextView.class);
    target.tvDistance = finder.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvRunHrs = finder.findRequiredViewAsType(source, R.id.tvRunHrs, "field 'tvRunHrs'", TextView.class);
    // Looked up as a plain View first; the description names both the field and the click method,
    // since both depend on this id.
    view = finder.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'gotoCompleteRide'");
    target.btnComplete = finder.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
    view2131296353 = view;
    // DebouncingOnClickListener ignores clicks on any debouncing listener until the main thread
    // has run the re-enable it posts after a click, so a fast double tap calls gotoCompleteRide
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so the listener still
        // reaches the fragment after unbind nulls this.target; unbind removes the listener to
        // break that link.
        target.gotoCompleteRide();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_picked, "field 'btn_picked' and method 'gotoPickedUp'");
    target.btn_picked = finder.castView(view, R.id.btn_picked, "field 'btn_picked'", Button.class);
    view2131296377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPickedUp();
      }
    });
    // Same pattern for the remaining buttons: find, cast into the field, keep the view, attach a
    // debouncing listener.
    view = finder.findRequiredView(source, R.id.btnPickupLocation, "field 'btnPickupLocation' and method 'gotoPickedUpLocation'");
    target.btnPickupLocation = finder.castView(view, R.id.btnPickupLocation, "field 'btnPickupLocation'", Button.class);
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPickedUpLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.btnDropLocation, "field 'btnDropLocation' and method 'gotoPickedUpDropLocation'");
    target.btnDropLocation = finder.castView(view, R.id.btnDropLocation, "field 'btnDropLocation'", Button.class);
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoPickedUpDropLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_trasit, "field 'btn_trasit' and method 'gotoTrasitUp'");
    target.btn_trasit = finder.castView(view, R.id.btn_trasit, "field 'btn_trasit'", Button.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTrasitUp();
      }
    });
    view = finder.findRequiredView(source, R.id.btnNavigate, "field 'btnNavigate' and method 'gotoNavigation'");
    target.btnNavigate = finder.castView(view, R.id.btnNavigate, "field 'btnNavigate'", Button.class);
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoNavigation();
      }
    });
    // Views without a listener need no reference kept here.
    target.bookingItem = finder.findRequiredViewAsType(source, R.id.bookingItem, "field 'bookingItem'", RelativeLayout.class);
    target.rvMultiAddress = finder.findRequiredViewAsType(source, R.id.rvMultiAddress, "field 'rvMultiAddress'", RecyclerView.class);
    target.tvMultiAddressPickUpLocation = finder.findRequiredViewAsType(source, R.id.tvMultiAddressPickUpLocation, "field 'tvMultiAddressPickUpLocation'", TextView.class);
    target.llMultiAddress = finder.findRequiredViewAsType(source, R.id.llMultiAddress, "field 'llMultiAddress'", LinearLayout.class);
    target.ivGoogleMapPickup = finder.findRequiredViewAsType(source, R.id.ivGoogleMapPickup, "field 'ivGoogleMapPickup'", ImageView.class);
    target.llDistanceTime = finder.findRequiredViewAsType(source, R.id.llDistanceTime, "field 'llDistanceTime'", LinearLayout.class);
    target.tvMobileNo = finder.findRequiredViewAsType(source, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the field be checked and later cleared while the target's fields are
    // reset.
    T target = this.target;
    // Guards against a second call after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the views be collected while the target lives on.
    target.rlGoogleMap = null;
    target.tvDateAndTime = null;
    target.tvUserName = null;
    target.tvTripType = null;
    target.tvPickupMobileNo = null;
    target.tvDropMobileNo = null;
    target.tvPickupHead = null;
    target.tvPickUpLocation = null;
    target.tvDropHead = null;
    target.tvDropLocation = null;
    target.tvGoodType = null;
    target.tvExpectedTime = null;
    target.tvDistanceHead = null;
    target.tvRunHead = null;
    target.tvDistance = null;
    target.tvRunHrs = null;
    target.btnComplete = null;
    target.btn_picked = null;
    target.btnPickupLocation = null;
    target.btnDropLocation = null;
    target.btn_trasit = null;
    target.btnNavigate = null;
    target.bookingItem = null;
    target.rvMultiAddress = null;
    target.tvMultiAddressPickUpLocation = null;
    target.llMultiAddress = null;
    target.ivGoogleMapPickup = null;
    target.llDistanceTime = null;
    target.tvMobileNo = null;

    // Removing listeners drops the anonymous classes that hold target; the saved views are then
    // released.
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;

    // Marks the binding as cleared, so a later unbind throws the exception above.
    this.target = null;
  }
}
