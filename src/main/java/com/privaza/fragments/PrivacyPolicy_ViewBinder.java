/*
 * Hands target, finder and source to a new PrivacyPolicy_ViewBinding and returns it as this
 * fragment's Unbinder.
 */
package com.privaza.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PrivacyPolicy_ViewBinder implements ViewBinder<PrivacyPolicy> {
  @Override public Unbinder bind(Finder finder, PrivacyPolicy target, Object source) {
    return new PrivacyPolicy_ViewBinding<>(target, finder, source);
  }
}
