/*
 * Connects an UpdatePassword fragment's three labels, three inputs and submit button to views in
 * the inflated layout, and routes button taps to submit. The constructor stores each required view
 * on the target. unbind reverses that, detaching the listener and clearing the stored target so
 * that a second unbind throws.
 */
package com.privaza.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privaza.driver.R;

public class UpdatePassword_ViewBinding<T extends UpdatePassword> implements Unbinder {
  protected T target;

  private View view7f0a0068;

  public UpdatePassword_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if source lacks the id, so a layout missing any of these views
    // fails at bind time rather than on first use.
    target.tvPassword = finder.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.tvNewPassword = finder.findRequiredViewAsType(source, R.id.tvNewPassword, "field 'tvNewPassword'", TextView.class);
    target.tvNewConfPassword = finder.findRequiredViewAsType(source, R.id.tvNewConfPassword, "field 'tvNewConfPassword'", TextView.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etNewPassword = finder.findRequiredViewAsType(source, R.id.etNewPassword, "field 'etNewPassword'", EditText.class);
    target.etNewConfPassword = finder.findRequiredViewAsType(source, R.id.etNewConfPassword, "field 'etNewConfPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view7f0a0068 = view;
    // DebouncingOnClickListener suppresses taps that arrive in quick succession before forwarding
    // to submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPassword = null;
    target.tvNewPassword = null;
    target.tvNewConfPassword = null;
    target.etPassword = null;
    target.etNewPassword = null;
    target.etNewConfPassword = null;
    target.btnSubmit = null;

    // The listener captures target, so detaching it releases the fragment from the button.
    view7f0a0068.setOnClickListener(null);
    view7f0a0068 = null;

    this.target = null;
  }
}
