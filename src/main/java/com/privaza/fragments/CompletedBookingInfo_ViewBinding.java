/*
 * Assigns each CompletedBookingInfo view field from the layout by resource id and clears them on
 * unbind. The constructor looks up seventeen text views and one button through the Finder, which
 * fails when an id is missing or the view has the wrong type, so the layout must contain all
 * eighteen. No listeners are attached, so unbind has only to null the same eighteen fields and the
 * target reference, and it may be called once.
 */
package com.privaza.fragments;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privaza.driver.R;

public class CompletedBookingInfo_ViewBinding<T extends CompletedBookingInfo> implements Unbinder {
    /**
     * target is non-null from construction until unbind, and null afterwards marks the bindings as
     * cleared.
     */
    protected T target;

    public CompletedBookingInfo_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The quoted description appears in the exception raised when the id is absent from the
        // layout or the view is not a TextView.
        target.tvDateAndTime = finder.findRequiredViewAsType(source, R.id.tvDateAndTime, "field 'tvDateAndTime'", TextView.class);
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
        target.tvCustomerCare = finder.findRequiredViewAsType(source, R.id.tvCustomerCare, "field 'tvCustomerCare'", TextView.class);
        target.tvCompleteHead = finder.findRequiredViewAsType(source, R.id.tvCompleteHead, "field 'tvCompleteHead'", TextView.class);
        // The button is typed as Button so that setUp can pass it to DriverUtils.setTextViewFont
        // with the text views.
        target.btnAccept = finder.findRequiredViewAsType(source, R.id.btnAccept, "field 'btnAccept'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws rather than nulling fields on nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvDateAndTime = null;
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
        target.tvCustomerCare = null;
        target.tvCompleteHead = null;
        target.btnAccept = null;
        // The target is cleared last, after its fields, so the null check above detects any later
        // call.
        this.target = null;
    }
}
