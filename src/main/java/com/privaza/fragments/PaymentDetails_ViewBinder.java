/*
 * Creates the PaymentDetails_ViewBinding that fills target's views from source and returns it as
 * the Unbinder.
 */
package com.privaza.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentDetails_ViewBinder implements ViewBinder<PaymentDetails> {
  @Override public Unbinder bind(Finder finder, PaymentDetails target, Object source) {
    return new PaymentDetails_ViewBinding<>(target, finder, source);
  }
}
