/*
 * Connects the view fields of a HistoryInfo target to the widgets of a layout, and later detaches
 * them. The constructor looks up each widget by resource id through the ButterKnife Finder and
 * writes it straight into the target's field. unbind writes null back into the same fields and
 * then drops the target. The constructor must run before unbind, and unbind works only once per
 * binding.
 */
package com.privaza.bookings;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privaza.driver.R;

public class HistoryInfo_ViewBinding<T extends HistoryInfo> implements Unbinder {
  /**
   * Holds the bound target until unbind sets it to null; that null is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Every lookup here is required. The first id missing from source, or bound to a widget of
   * another class, throws, and fields assigned before that point stay set on the target.
   */
  public HistoryInfo_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field in the exception message if this lookup fails.
    target.rlGoogleMap = finder.findRequiredViewAsType(source, R.id.rlGoogleMap, "field 'rlGoogleMap'", RelativeLayout.class);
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
    // The layouts and the RecyclerView are bound the same way as the text views, so the declared
    // classes must match the widgets in the layout.
    target.bookingItem = finder.findRequiredViewAsType(source, R.id.bookingItem, "field 'bookingItem'", RelativeLayout.class);
    target.tvMultiAddressPickUpLocation = finder.findRequiredViewAsType(source, R.id.tvMultiAddressPickUpLocation, "field 'tvMultiAddressPickUpLocation'", TextView.class);
    target.rvMultiAddress = finder.findRequiredViewAsType(source, R.id.rvMultiAddress, "field 'rvMultiAddress'", RecyclerView.class);
    target.llMultiAddress = finder.findRequiredViewAsType(source, R.id.llMultiAddress, "field 'llMultiAddress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the null check and the clearing act on one reference.
    T target = this.target;
    // A repeat call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field stops the target from referencing views of a layout that is going away.
    target.rlGoogleMap = null;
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
    target.bookingItem = null;
    target.tvMultiAddressPickUpLocation = null;
    target.rvMultiAddress = null;
    target.llMultiAddress = null;

    // Dropped last, so the guard above rejects any later call.
    this.target = null;
  }
}
