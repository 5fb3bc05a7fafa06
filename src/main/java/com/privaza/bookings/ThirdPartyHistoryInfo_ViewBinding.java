/*
 * Connects a ThirdPartyHistoryInfo target to views found in a source through a Finder. The
 * constructor looks up each required view by resource id, casts it and stores it in the matching
 * target field. It wires two debounced click targets: btnSubmitDrop calls submitDriverDropPic, and
 * the clDrop view calls dropPhoto. unbind nulls every field the constructor set, detaches both
 * listeners and clears target, so a second call throws. clDrop is never stored on the target; only
 * its listener and a private reference exist.
 */
package com.privaza.bookings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privaza.driver.R;

/**
 * The fields are assigned directly on target, so the view fields of ThirdPartyHistoryInfo must be
 * visible from this package.
 */
public class ThirdPartyHistoryInfo_ViewBinding<T extends ThirdPartyHistoryInfo> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the submit listener after it has nulled target.btnSubmitDrop.
   */
  private View btnSubmitDropClickView;

  /**
   * This is the only reference to the clDrop view, because the target has no field for it; without
   * it, unbind could not remove that listener.
   */
  private View clDropClickView;

  public ThirdPartyHistoryInfo_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes findRequiredViewAsType throw, with the quoted
    // field name in the message.
    target.rlGoogleMap = finder.findRequiredViewAsType(source, R.id.rlGoogleMap, "field 'rlGoogleMap'", RelativeLayout.class);
    target.tvDateAndTime = finder.findRequiredViewAsType(source, R.id.tvDateAndTime, "field 'tvDateAndTime'", TextView.class);
    target.tvOrderId = finder.findRequiredViewAsType(source, R.id.tvOrderId, "field 'tvOrderId'", TextView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTripType = finder.findRequiredViewAsType(source, R.id.tvTripType, "field 'tvTripType'", TextView.class);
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
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // btnDrop is bound as a field only; no click method is attached to it in this binding.
    target.btnDrop = finder.findRequiredViewAsType(source, R.id.btnDrop, "field 'btnDrop'", Button.class);
    target.bookingItem = finder.findRequiredViewAsType(source, R.id.bookingItem, "field 'bookingItem'", RelativeLayout.class);
    target.tvMultiAddressPickUpLocation = finder.findRequiredViewAsType(source, R.id.tvMultiAddressPickUpLocation, "field 'tvMultiAddressPickUpLocation'", TextView.class);
    target.rvMultiAddress = finder.findRequiredViewAsType(source, R.id.rvMultiAddress, "field 'rvMultiAddress'", RecyclerView.class);
    target.llMultiAddress = finder.findRequiredViewAsType(source, R.id.llMultiAddress, "field 'llMultiAddress'", LinearLayout.class);
    target.llDistance = finder.findRequiredViewAsType(source, R.id.llDistance, "field 'llDistance'", LinearLayout.class);
    target.llTime = finder.findRequiredViewAsType(source, R.id.llTime, "field 'llTime'", LinearLayout.class);
    target.llScroll = finder.findRequiredViewAsType(source, R.id.llScroll, "field 'llScroll'", ScrollView.class);
    // These three inputs must be AppCompatEditText at their ids; a plain widget of another class
    // fails the cast check.
    target.editOrderNumberDrop = finder.findRequiredViewAsType(source, R.id.editOrderNumberDrop, "field 'editOrderNumberDrop'", AppCompatEditText.class);
    target.editDropLocation = finder.findRequiredViewAsType(source, R.id.editDropLocation, "field 'editDropLocation'", AppCompatEditText.class);
    target.editDropCustomerName = finder.findRequiredViewAsType(source, R.id.editDropCustomerName, "field 'editDropCustomerName'", AppCompatEditText.class);
    target.llDrop = finder.findRequiredViewAsType(source, R.id.llDrop, "field 'llDrop'", LinearLayout.class);
    // The description names both the field and the method, so a lookup error points at both.
    view = finder.findRequiredView(source, R.id.btnSubmitDrop, "field 'btnSubmitDrop' and method 'submitDriverDropPic'");
    target.btnSubmitDrop = finder.castView(view, R.id.btnSubmitDrop, "field 'btnSubmitDrop'", Button.class);
    btnSubmitDropClickView = view;
    // The debounced listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap calls submitDriverDropPic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitDriverDropPic();
      }
    });
    target.ivPhotoDrop = finder.findRequiredViewAsType(source, R.id.ivPhotoDrop, "field 'ivPhotoDrop'", ImageView.class);
    target.tvDropCurrentLocation = finder.findRequiredViewAsType(source, R.id.tvDropCurrentLocation, "field 'tvDropCurrentLocation'", TextView.class);
    target.spinnerCustomerDrop = finder.findRequiredViewAsType(source, R.id.spinnerCustomerDrop, "field 'spinnerCustomerDrop'", Spinner.class);
    // Only the method is named in the description, and the view is not cast, because all it needs
    // is a click listener.
    view = finder.findRequiredView(source, R.id.clDrop, "method 'dropPhoto'");
    clDropClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dropPhoto();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before the null check makes a repeated unbind throw before anything is
    // changed.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlGoogleMap = null;
    target.tvDateAndTime = null;
    target.tvOrderId = null;
    target.tvUserName = null;
    target.tvTripType = null;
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
    target.tvStatus = null;
    target.btnDrop = null;
    target.bookingItem = null;
    target.tvMultiAddressPickUpLocation = null;
    target.rvMultiAddress = null;
    target.llMultiAddress = null;
    target.llDistance = null;
    target.llTime = null;
    target.llScroll = null;
    target.editOrderNumberDrop = null;
    target.editDropLocation = null;
    target.editDropCustomerName = null;
    target.llDrop = null;
    target.btnSubmitDrop = null;
    target.ivPhotoDrop = null;
    target.tvDropCurrentLocation = null;
    target.spinnerCustomerDrop = null;

    // This still works after target.btnSubmitDrop was nulled, because btnSubmitDropClickView holds
    // its own reference to the same view.
    btnSubmitDropClickView.setOnClickListener(null);
    btnSubmitDropClickView = null;
    // Removing this listener releases the anonymous class that captured target, so the clDrop view
    // no longer keeps the target reachable.
    clDropClickView.setOnClickListener(null);
    clDropClickView = null;

    // target is cleared last, which marks the binding as spent for the check above.
    this.target = null;
  }
}
