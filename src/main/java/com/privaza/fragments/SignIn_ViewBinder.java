/*
 * Hands a SignIn, finder and source to a new SignIn_ViewBinding and returns it as the Unbinder.
 */
package com.privaza.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignIn_ViewBinder implements ViewBinder<SignIn> {
  @Override
  public Unbinder bind(Finder finder, SignIn target, Object source) {
    return new SignIn_ViewBinding<>(target, finder, source);
  }
}
