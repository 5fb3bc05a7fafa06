/*
 * Attaches views to a CancelledInfo target and later detaches them. The constructor looks up
 * eighteen views in source by resource id, checks each one's presence and type, and stores it in a
 * field of the target. unbind sets those same fields to null and drops the target. The calls must
 * run in that order, and unbind works only once per binding.
 */
package com.privaza.bookings;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privaza.driver.R;

public class CancelledInfo_ViewBinding<T extends CancelledInfo> implements Unbinder {
  /**
   * Holds the bound target until unbind runs; a null value here is how a repeated unbind is
   * detected.
   */
  protected T target;

  public CancelledInfo_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the
    // requested class, so a layout missing any of these views fails at bind time; the quoted text
    // names the field in that error.
    target.rlCancelGoogleMap = finder.findRequiredViewAsType(source, R.id.rlCancelGoogleMap, "field 'rlCancelGoogleMap'", RelativeLayout.class);
    target.tvDateAndTime = finder.findRequiredViewAsType(source, R.id.tvDateAndTime, "field 'tvDateAndTime'", TextView.class);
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
    target.btnNavigate = finder.findRequiredViewAsType(source, R.id.btnNavigate, "field 'btnNavigate'", Button.class);
    target.bookingItem = finder.findRequiredViewAsType(source, R.id.bookingItem, "field 'bookingItem'", RelativeLayout.class);
    target.rvMultiAddress = finder.findRequiredViewAsType(source, R.id.rvMultiAddress, "field 'rvMultiAddress'", RecyclerView.class);
    target.llDistanceTime = finder.findRequiredViewAsType(source, R.id.llDistanceTime, "field 'llDistanceTime'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, so the target keeps no references to views from the
    // old source.
    target.rlCancelGoogleMap = null;
    target.tvDateAndTime = null;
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
    target.btnNavigate = null;
    target.bookingItem = null;
    target.rvMultiAddress = null;
    target.llDistanceTime = null;

    // Dropping the target ends this binding's reference to it and arms the null check above.
    this.target = null;
  }
}
