/*
 * Keeps the TpDropOrderBookingsList fragment as target between construction and unbind. Its
 * lvBookings field is set on construction and cleared on the single allowed unbind.
 */
package com.privaza.bookings;

import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privaza.driver.R;

/**
 * Assigns the view field of TpDropOrderBookingsList from source and clears it again on unbind.
 */
public class TpDropOrderBookingsList_ViewBinding<T extends TpDropOrderBookingsList> implements Unbinder {
  protected T target;

  public TpDropOrderBookingsList_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws when source has no lvBookings view or that view is not a ListView.
    target.lvBookings = finder.findRequiredViewAsType(source, R.id.lvBookings, "field 'lvBookings'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvBookings = null;

    // With target null, a second unbind throws the IllegalStateException above.
    this.target = null;
  }
}
