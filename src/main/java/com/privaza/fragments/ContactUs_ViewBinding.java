/*
 * Fills the three view fields of ContactUs from the inflated layout and routes send-button clicks
 * to sendContactUsMsg; unbind reverses both. A lookup fails through the Finder if an id is absent
 * or has the wrong type, and the quoted description names the field in the failure.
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

public class ContactUs_ViewBinding<T extends ContactUs> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener from the send button.
   */
  private View view2131296361;

  public ContactUs_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etMessage = finder.findRequiredViewAsType(source, R.id.etMessage, "field 'etMessage'", EditText.class);
    view = finder.findRequiredView(source, R.id.btnSendMessage, "field 'btnSendMessage' and method 'sendContactUsMsg'");
    target.btnSendMessage = finder.castView(view, R.id.btnSendMessage, "field 'btnSendMessage'", Button.class);
    view2131296361 = view;
    // The debouncing listener drops a further click that arrives before it re-enables itself on
    // the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendContactUsMsg();
      }
    });
    target.tvCharactersLimit = finder.findRequiredViewAsType(source, R.id.tvCharactersLimit, "field 'tvCharactersLimit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMessage = null;
    target.btnSendMessage = null;
    target.tvCharactersLimit = null;

    view2131296361.setOnClickListener(null);
    view2131296361 = null;

    this.target = null;
  }
}
