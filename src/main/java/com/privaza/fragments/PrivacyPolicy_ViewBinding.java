/*
 * Binds PrivacyPolicy's text view through Butter Knife: the constructor finds it in source and
 * sets the target's field, and unbind later clears that field.
 */
package com.privaza.fragments;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privaza.driver.R;

/**
 * Assigns the view field of PrivacyPolicy from source and clears it again on unbind.
 */
public class PrivacyPolicy_ViewBinding<T extends PrivacyPolicy> implements Unbinder {
  protected T target;

  public PrivacyPolicy_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvPrivacyPolicy = finder.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is set to null at the end of unbind, so a second unbind throws here and each binding
    // can be undone only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPrivacyPolicy = null;

    this.target = null;
  }
}
