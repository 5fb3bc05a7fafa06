/*
 * Assigns SignIn's views by id and wires their clicks in the constructor; unbind later clears
 * them. The two View fields keep the clicked views so that unbind can remove their listeners.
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

public class SignIn_ViewBinding<T extends SignIn> implements Unbinder {
  /**
   * Null after unbind; a second unbind call then throws.
   */
  protected T target;

  private View view2131296817;

  private View view2131296357;

  /**
   * findRequiredView throws when an id is missing from the layout, and the quoted text names the
   * field in that error. castView also checks the type.
   */
  public SignIn_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvEmailAddress = finder.findRequiredViewAsType(source, R.id.tvEmailAddress, "field 'tvEmailAddress'", TextView.class);
    target.etEmailAddress = finder.findRequiredViewAsType(source, R.id.etEmailAddress, "field 'etEmailAddress'", EditText.class);
    target.tvPassword = finder.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'forgotPassword'");
    target.tvForgotPassword = finder.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    view2131296817 = view;
    // DebouncingOnClickListener ignores further clicks until its reset is posted, so a fast double
    // tap on login calls signIn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'signIn'");
    target.btnLogin = finder.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Listeners are removed so the views no longer call into the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvEmailAddress = null;
    target.etEmailAddress = null;
    target.tvPassword = null;
    target.etPassword = null;
    target.tvForgotPassword = null;
    target.btnLogin = null;

    view2131296817.setOnClickListener(null);
    view2131296817 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;

    this.target = null;
  }
}
