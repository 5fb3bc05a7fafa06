/*
 * Hands a Signup, finder and source to a new Signup_ViewBinding, which serves as the Unbinder.
 */
package com.privaza.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Signup_ViewBinder implements ViewBinder<Signup> {
  @Override
  public Unbinder bind(Finder finder, Signup target, Object source) {
    return new Signup_ViewBinding<>(target, finder, source);
  }
}
