/*
 * Butter Knife entry point for ContactUs: bind passes the target and view source to a new
 * ContactUs_ViewBinding, which performs the lookups and serves as the Unbinder.
 */
package com.privaza.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactUs_ViewBinder implements ViewBinder<ContactUs> {
  @Override public Unbinder bind(Finder finder, ContactUs target, Object source) {
    return new ContactUs_ViewBinding<>(target, finder, source);
  }
}
