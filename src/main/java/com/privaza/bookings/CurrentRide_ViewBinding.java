/*
 * Attaches views to a CurrentRide target, wires one click handler, and later undoes both. The
 * constructor fills twelve target fields by resource id. The view with id tvVerifyRide fills
 * tvDiCancelRide and calls the target's verifyRide when clicked, while id tvDiRating fills
 * tvDiCartCount. unbind nulls the fields, removes the listener through the saved view and clears
 * the target, so it may run only once.
 */
package com.privaza.bookings;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privaza.driver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CurrentRide_ViewBinding<T extends CurrentRide> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's fields so unbind can still reach the clicked view after those
   * fields are nulled.
   */
  private View tvVerifyRideView;

  /**
   * target is final because the anonymous click listener captures it.
   */
  public CurrentRide_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etOTP = finder.findRequiredViewAsType(source, R.id.etOTP, "field 'etOTP'", EditText.class);
    target.tvDiDriverName = finder.findRequiredViewAsType(source, R.id.tvDiDriverName, "field 'tvDiDriverName'", TextView.class);
    target.tvDiVehicleNo = finder.findRequiredViewAsType(source, R.id.tvDiVehicleNo, "field 'tvDiVehicleNo'", TextView.class);
    target.tvDiArrivalTime = finder.findRequiredViewAsType(source, R.id.tvDiArrivalTime, "field 'tvDiArrivalTime'", TextView.class);
    // Found once as a plain View, so the same instance serves both as the cast field and as the
    // view that owns the listener.
    View view = finder.findRequiredView(source, R.id.tvVerifyRide, "field 'tvDiCancelRide' and method 'verifyRide'");
    target.tvDiCancelRide = finder.castView(view, R.id.tvVerifyRide, "field 'tvDiCancelRide'", TextView.class);
    tvVerifyRideView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before it re-enables itself on
    // the main thread, so a quick double tap calls verifyRide once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyRide();
      }
    });
    target.tvDiCartCount = finder.findRequiredViewAsType(source, R.id.tvDiRating, "field 'tvDiCartCount'", TextView.class);
    target.tvShareTrip = finder.findRequiredViewAsType(source, R.id.tvShareTrip, "field 'tvShareTrip'", TextView.class);
    target.tvCallDriver = finder.findRequiredViewAsType(source, R.id.tvCallDriver, "field 'tvCallDriver'", TextView.class);
    target.layDiShare = finder.findRequiredViewAsType(source, R.id.layDiShare, "field 'layDiShare'", LinearLayout.class);
    target.layCall = finder.findRequiredViewAsType(source, R.id.layCall, "field 'layCall'", LinearLayout.class);
    target.ciProfilePic = finder.findRequiredViewAsType(source, R.id.ciProfilePic, "field 'ciProfilePic'", CircleImageView.class);
    target.lay_submit = finder.findRequiredViewAsType(source, R.id.lay_submit, "field 'lay_submit'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOTP = null;
    target.tvDiDriverName = null;
    target.tvDiVehicleNo = null;
    target.tvDiArrivalTime = null;
    target.tvDiCancelRide = null;
    target.tvDiCartCount = null;
    target.tvShareTrip = null;
    target.tvCallDriver = null;
    target.layDiShare = null;
    target.layCall = null;
    target.ciProfilePic = null;
    target.lay_submit = null;

    // Removing the listener drops its captured reference to the target; this has to happen before
    // tvVerifyRideView is nulled.
    tvVerifyRideView.setOnClickListener(null);
    tvVerifyRideView = null;

    this.target = null;
  }
}
