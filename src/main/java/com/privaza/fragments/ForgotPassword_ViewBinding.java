/*
 * Connects ForgotPassword to its layout. Five lookups fill the label, field and button fields, and
 * the two clickable views get debouncing listeners that call forgotPassword and submit. unbind
 * sets those fields to null and removes both listeners, so the fragment no longer holds or reacts
 * to the views.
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

public class ForgotPassword_ViewBinding<T extends ForgotPassword> implements Unbinder {
  protected T target;

  /**
   * view2131296817 and view2131296357 hold tvForgotPassword and btnLogin in that order, so unbind
   * can detach their listeners.
   */
  private View view2131296817;

  private View view2131296357;

  public ForgotPassword_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvEmailAddress = finder.findRequiredViewAsType(source, R.id.tvEmailAddress, "field 'tvEmailAddress'", TextView.class);
    target.etEmailAddress = finder.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
    target.tvPassword = finder.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    // findRequiredView followed by castView is used for views that need both a field and a
    // listener; the description names both for the failure message.
    view = finder.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'forgotPassword'");
    target.tvForgotPassword = finder.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    view2131296817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    // The debouncing listener drops a further click that arrives before it re-enables itself on
    // the main thread.
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'submit'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    view2131296357 = view;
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
    // Throws on a second call, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEmailAddress = null;
    target.etEmailAddress = null;
    target.tvPassword = null;
    target.tvForgotPassword = null;
    target.btnLogin = null;

    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;

    this.target = null;
  }
}
