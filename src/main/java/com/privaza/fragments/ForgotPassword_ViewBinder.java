/*
 * Butter Knife entry point for ForgotPassword: bind creates the ForgotPassword_ViewBinding that
 * does the lookups and later unbinds.
 */
package com.privaza.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgotPassword_ViewBinder implements ViewBinder<ForgotPassword> {
  @Override public Unbinder bind(Finder finder, ForgotPassword target, Object source) {
    return new ForgotPassword_ViewBinding<>(target, finder, source);
  }
}
