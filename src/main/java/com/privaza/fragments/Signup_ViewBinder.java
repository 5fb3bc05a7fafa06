package com.privaza.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife entry point that creates the Signup binding for a given view source.
 */
public final class Signup_ViewBinder implements ViewBinder<com.privaza.fragments.Signup> {
  @Override
  public Unbinder bind(Finder finder, Signup target, Object source) {
    return new com.privaza.fragments.Signup_ViewBinding<>(target, finder, source);
  }
}
