/*
 * Binds ForgotPasswordActivity's toolbar, e-mail field, its input layout and the send button, and
 * forwards send clicks to onViewClicked. unbind clears those fields and the listener.
 */
package com.elrilin.barpassclub.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * Kept so unbind can detach the send listener.
   */
  private View btnEnviarView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // Searches from the window's decor view, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.edtTextEmail = Utils.findRequiredViewAsType(source, R.id.edtTextEmail, "field 'edtTextEmail'", EditText.class);
    target.usernameTextInputLayout = Utils.findRequiredViewAsType(source, R.id.username_text_input_layout, "field 'usernameTextInputLayout'", TextInputLayout.class);
    // Required lookup: a missing view or one of the wrong class throws at bind time.
    view = Utils.findRequiredView(source, R.id.btnEnviar, "field 'btnEnviar' and method 'onViewClicked'");
    target.btnEnviar = Utils.castView(view, R.id.btnEnviar, "field 'btnEnviar'", Button.class);
    btnEnviarView = view;
    // Debounced, so a second tap that arrives before the re-enable is posted is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no arguments, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.edtTextEmail = null;
    target.usernameTextInputLayout = null;
    target.btnEnviar = null;

    btnEnviarView.setOnClickListener(null);
    btnEnviarView = null;
  }
}
