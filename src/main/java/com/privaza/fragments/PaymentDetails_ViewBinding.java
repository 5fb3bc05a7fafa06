/*
 * Connects PaymentDetails to its inflated views. The constructor looks up every TextView the
 * fragment declares with @BindView and writes it into the matching field. unbind later sets all
 * those fields to null and drops its own reference. Binding happens once per view, in
 * onCreateView, so a later unbind releases the views while the fragment object lives on.
 */
package com.privaza.fragments;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privaza.driver.R;

public class PaymentDetails_ViewBinding<T extends PaymentDetails> implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * source is the inflated root view passed to ButterKnife.bind, and finder searches it by id.
   */
  public PaymentDetails_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, and the quoted field name goes into that error message. One failing lookup stops
    // the constructor, leaving the fields assigned before it set.
    target.tvDateAndTime = finder.findRequiredViewAsType(source, R.id.tvDateAndTime, "field 'tvDateAndTime'", TextView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTripType = finder.findRequiredViewAsType(source, R.id.tvTripType, "field 'tvTripType'", TextView.class);
    target.tvPickupHead = finder.findRequiredViewAsType(source, R.id.tvPickupHead, "field 'tvPickupHead'", TextView.class);
    target.tvPickupL1 = finder.findRequiredViewAsType(source, R.id.tvPickupL1, "field 'tvPickupL1'", TextView.class);
    target.tvPickupL2 = finder.findRequiredViewAsType(source, R.id.tvPickupL2, "field 'tvPickupL2'", TextView.class);
    target.tvDeliveryHead = finder.findRequiredViewAsType(source, R.id.tvDeliveryHead, "field 'tvDeliveryHead'", TextView.class);
    target.tvDeliveryL1 = finder.findRequiredViewAsType(source, R.id.tvDeliveryL1, "field 'tvDeliveryL1'", TextView.class);
    target.tvDeliveryL2 = finder.findRequiredViewAsType(source, R.id.tvDeliveryL2, "field 'tvDeliveryL2'", TextView.class);
    target.tvDistanceHead = finder.findRequiredViewAsType(source, R.id.tvDistanceHead, "field 'tvDistanceHead'", TextView.class);
    target.tvDistance = finder.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvRunHead = finder.findRequiredViewAsType(source, R.id.tvRunHead, "field 'tvRunHead'", TextView.class);
    target.tvRunHrs = finder.findRequiredViewAsType(source, R.id.tvRunHrs, "field 'tvRunHrs'", TextView.class);
    target.tvOfferDetails = finder.findRequiredViewAsType(source, R.id.tvOfferDetails, "field 'tvOfferDetails'", TextView.class);
    target.tvCoupon = finder.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.tvOffer = finder.findRequiredViewAsType(source, R.id.tvOffer, "field 'tvOffer'", TextView.class);
    target.tvCashCollected = finder.findRequiredViewAsType(source, R.id.tvCashCollected, "field 'tvCashCollected'", TextView.class);
    target.tvTripEarning = finder.findRequiredViewAsType(source, R.id.tvTripEarning, "field 'tvTripEarning'", TextView.class);
    target.tvTotalFare = finder.findRequiredViewAsType(source, R.id.tvTotalFare, "field 'tvTotalFare'", TextView.class);
    target.tvPaymentInfo = finder.findRequiredViewAsType(source, R.id.tvPaymentInfo, "field 'tvPaymentInfo'", TextView.class);
    target.tvTripTimeHead = finder.findRequiredViewAsType(source, R.id.tvTripTimeHead, "field 'tvTripTimeHead'", TextView.class);
    target.tvTripTime = finder.findRequiredViewAsType(source, R.id.tvTripTime, "field 'tvTripTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of writing nulls again, because the first call already
    // cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any PaymentDetails code that touches these fields, such as init, hits a
    // NullPointerException until the fragment is bound again.
    target.tvDateAndTime = null;
    target.tvUserName = null;
    target.tvTripType = null;
    target.tvPickupHead = null;
    target.tvPickupL1 = null;
    target.tvPickupL2 = null;
    target.tvDeliveryHead = null;
    target.tvDeliveryL1 = null;
    target.tvDeliveryL2 = null;
    target.tvDistanceHead = null;
    target.tvDistance = null;
    target.tvRunHead = null;
    target.tvRunHrs = null;
    target.tvOfferDetails = null;
    target.tvCoupon = null;
    target.tvOffer = null;
    target.tvCashCollected = null;
    target.tvTripEarning = null;
    target.tvTotalFare = null;
    target.tvPaymentInfo = null;
    target.tvTripTimeHead = null;
    target.tvTripTime = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
