/*
 * Fills TripPayments' lvBookings and tvComingSoon by id from the source. findRequiredViewAsType
 * fails if either view is absent or of another type. unbind clears both fields and then its own
 * target, so a second unbind throws.
 */
package com.privaza.payments;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privaza.driver.R;

public class TripPayments_ViewBinding<T extends TripPayments> implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as released.
   */
  protected T target;

  public TripPayments_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvBookings = finder.findRequiredViewAsType(source, R.id.lvBookings, "field 'lvBookings'", ListView.class);
    target.tvComingSoon = finder.findRequiredViewAsType(source, R.id.tvComingSoon, "field 'tvComingSoon'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvBookings = null;
    target.tvComingSoon = null;

    this.target = null;
  }
}
