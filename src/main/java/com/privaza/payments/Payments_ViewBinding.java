/*
 * Binds Payments' daily payments text view through Butter Knife: the constructor stores the view
 * found in source on the target, and unbind clears it.
 */
package com.privaza.payments;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privaza.driver.R;

/**
 * Assigns the view field of Payments from source and clears it again on unbind.
 */
public class Payments_ViewBinding<T extends Payments> implements Unbinder {
  protected T target;

  public Payments_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvDailyPayments = finder.findRequiredViewAsType(source, R.id.tvDailyPayments, "field 'tvDailyPayments'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDailyPayments = null;

    // Setting target to null marks the binding as cleared, and the null check above relies on
    // that.
    this.target = null;
  }
}
