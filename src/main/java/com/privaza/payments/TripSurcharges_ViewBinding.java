/*
 * Looks up the list and label views by id in the source and assigns them to the fragment's fields;
 * unbind clears those fields again.
 */
package com.privaza.payments;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privaza.driver.R;

public class TripSurcharges_ViewBinding<T extends TripSurcharges> implements Unbinder {
  protected T target;

  public TripSurcharges_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type.
    target.lvBookings = finder.findRequiredViewAsType(source, R.id.lvBookings, "field 'lvBookings'", ListView.class);
    target.tvComingSoon = finder.findRequiredViewAsType(source, R.id.tvComingSoon, "field 'tvComingSoon'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvBookings = null;
    target.tvComingSoon = null;

    this.target = null;
  }
}
