/*
 * Connects a PendingInfo target to views found in a source through a Finder. The constructor looks
 * up each required view by resource id, casts it to the expected widget type and stores it in the
 * matching target field. It also attaches debounced click listeners so the accept button calls
 * acceptTrip and the reject button calls rejectTrip. unbind undoes the work: it nulls every field
 * the constructor set, detaches both listeners and clears target, so it can succeed only once
 * after construction.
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

/**
 * The fields are assigned directly on target, so the view fields of PendingInfo must be visible
 * from this package. The type parameter lets subclasses of PendingInfo reuse this binding.
 */
public class PendingInfo_ViewBinding<T extends PendingInfo> implements Unbinder {
  /**
   * Holds the bound object until unbind runs; a null value marks the binding as already cleared.
   */
  protected T target;

  /**
   * A separate reference to the accept view, so unbind can still remove its listener after it has
   * nulled target.btnAccept.
   */
  private View btnAcceptClickView;

  private View btnRejectClickView;

  public PendingInfo_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view is not of the
    // given class; the quoted description names the field in that error.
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
    // The view is found once and used three times: cast into the field, kept in
    // btnAcceptClickView, and given the listener. The description names both the field and the
    // method, so a lookup error points at both.
    view = finder.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'acceptTrip'");
    target.btnAccept = finder.castView(view, R.id.btnAccept, "field 'btnAccept'", Button.class);
    btnAcceptClickView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap calls acceptTrip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptTrip();
      }
    });
    // This is the same three-step pattern as the accept button, wired to rejectTrip instead.
    view = finder.findRequiredView(source, R.id.btnReject, "field 'btnReject' and method 'rejectTrip'");
    target.btnReject = finder.castView(view, R.id.btnReject, "field 'btnReject'", Button.class);
    btnRejectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rejectTrip();
      }
    });
    target.llAcceptReject = finder.findRequiredViewAsType(source, R.id.llAcceptReject, "field 'llAcceptReject'", LinearLayout.class);
    target.bookingItem = finder.findRequiredViewAsType(source, R.id.bookingItem, "field 'bookingItem'", RelativeLayout.class);
    target.rvMultiAddress = finder.findRequiredViewAsType(source, R.id.rvMultiAddress, "field 'rvMultiAddress'", RecyclerView.class);
    target.tvMultiAddressPickUpLocation = finder.findRequiredViewAsType(source, R.id.tvMultiAddressPickUpLocation, "field 'tvMultiAddressPickUpLocation'", TextView.class);
    target.llMultiAddress = finder.findRequiredViewAsType(source, R.id.llMultiAddress, "field 'llMultiAddress'", LinearLayout.class);
    target.ivGoogleMapPickup = finder.findRequiredViewAsType(source, R.id.ivGoogleMapPickup, "field 'ivGoogleMapPickup'", ImageView.class);
    target.llDistanceTime = finder.findRequiredViewAsType(source, R.id.llDistanceTime, "field 'llDistanceTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local before the null check makes a second unbind throw instead of failing
    // partway through the nulling.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.btnAccept = null;
    target.btnReject = null;
    target.llAcceptReject = null;
    target.bookingItem = null;
    target.rvMultiAddress = null;
    target.tvMultiAddressPickUpLocation = null;
    target.llMultiAddress = null;
    target.ivGoogleMapPickup = null;
    target.llDistanceTime = null;

    // The listeners are removed only after the fields are nulled, which works because the
    // *ClickView references are separate. Detaching drops the anonymous listeners, which capture
    // target, so the views no longer keep it reachable.
    btnAcceptClickView.setOnClickListener(null);
    btnAcceptClickView = null;
    btnRejectClickView.setOnClickListener(null);
    btnRejectClickView = null;

    // target is cleared last, so any later call to unbind hits the exception above.
    this.target = null;
  }
}
