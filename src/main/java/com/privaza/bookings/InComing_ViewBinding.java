/*
 * Fills the sixteen text fields and two button fields of an InComing fragment from a layout, and
 * clears them again. The constructor fetches each widget by resource id through the ButterKnife
 * Finder and assigns it to the target. unbind later nulls the same eighteen fields and drops the
 * target. InComing's init applies typefaces to these fields, so binding has to finish before init
 * runs.
 */
package com.privaza.bookings;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privaza.driver.R;

public class InComing_ViewBinding<T extends InComing> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to refuse a repeat call.
   */
  protected T target;

  /**
   * Each lookup is required. An id absent from source, or bound to a widget that is not of the
   * named class, throws with the quoted field name, and fields assigned before that point stay
   * set.
   */
  public InComing_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvDateAndTime = finder.findRequiredViewAsType(source, R.id.tvDateAndTime, "field 'tvDateAndTime'", TextView.class);
    target.tvPenalty = finder.findRequiredViewAsType(source, R.id.tvPenalty, "field 'tvPenalty'", TextView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTripType = finder.findRequiredViewAsType(source, R.id.tvTripType, "field 'tvTripType'", TextView.class);
    target.tvPickupHead = finder.findRequiredViewAsType(source, R.id.tvPickupHead, "field 'tvPickupHead'", TextView.class);
    target.tvPickupL1 = finder.findRequiredViewAsType(source, R.id.tvPickupL1, "field 'tvPickupL1'", TextView.class);
    target.tvPickupL2 = finder.findRequiredViewAsType(source, R.id.tvPickupL2, "field 'tvPickupL2'", TextView.class);
    target.tvDeliveryHead = finder.findRequiredViewAsType(source, R.id.tvDeliveryHead, "field 'tvDeliveryHead'", TextView.class);
    target.tvDeliveryL1 = finder.findRequiredViewAsType(source, R.id.tvDeliveryL1, "field 'tvDeliveryL1'", TextView.class);
    target.tvDeliveryL2 = finder.findRequiredViewAsType(source, R.id.tvDeliveryL2, "field 'tvDeliveryL2'", TextView.class);
    target.tvGoodType = finder.findRequiredViewAsType(source, R.id.tvGoodType, "field 'tvGoodType'", TextView.class);
    target.tvExpectedTime = finder.findRequiredViewAsType(source, R.id.tvExpectedTime, "field 'tvExpectedTime'", TextView.class);
    target.tvDistanceHead = finder.findRequiredViewAsType(source, R.id.tvDistanceHead, "field 'tvDistanceHead'", TextView.class);
    target.tvDistance = finder.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvRunHead = finder.findRequiredViewAsType(source, R.id.tvRunHead, "field 'tvRunHead'", TextView.class);
    target.tvRunHrs = finder.findRequiredViewAsType(source, R.id.tvRunHrs, "field 'tvRunHrs'", TextView.class);
    // Both buttons are looked up as Button, so the layout must use Button or a subclass for these
    // ids.
    target.btnAccept = finder.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", Button.class);
    target.btnReject = finder.findRequiredViewAsType(source, R.id.btnReject, "field 'btnReject'", Button.class);
  }

  @Override
  public void unbind() {
    // Local copy so that the check and the clearing use one reference.
    T target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the fragment's hold on the views of the discarded layout.
    target.tvDateAndTime = null;
    target.tvPenalty = null;
    target.tvUserName = null;
    target.tvTripType = null;
    target.tvPickupHead = null;
    target.tvPickupL1 = null;
    target.tvPickupL2 = null;
    target.tvDeliveryHead = null;
    target.tvDeliveryL1 = null;
    target.tvDeliveryL2 = null;
    target.tvGoodType = null;
    target.tvExpectedTime = null;
    target.tvDistanceHead = null;
    target.tvDistance = null;
    target.tvRunHead = null;
    target.tvRunHrs = null;
    target.btnAccept = null;
    target.btnReject = null;

    // Cleared last, so the guard above stops any later call.
    this.target = null;
  }
}
