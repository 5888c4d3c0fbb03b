/*
 * Wires LoginActivity to its layout. The two text fields go into the activity's fields, and one
 * shared debouncing listener sends the four buttons and links to onViewClicked, which picks the
 * action by view id. The four clickable views are kept here only so unbind can remove that
 * listener, and unbind works only once.
 */
package com.elrilin.barpassclub.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

/**
 * Binds LoginActivity's e-mail and password fields; its buttons and links all call onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnEntrarView;

  private View btnFacebookView;

  private View txtCriarContaView;

  private View txtEsqueciSenhaView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.edtSenha = Utils.findRequiredViewAsType(source, R.id.edtSenha, "field 'edtSenha'", EditText.class);
    // One listener instance is shared by all four views; it passes the clicked view through so
    // onViewClicked can switch on its id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    // These views have no field in the activity, so they are found as plain Views and stored only
    // here, for unbind.
    view = Utils.findRequiredView(source, R.id.btnEntrar, "method 'onViewClicked'");
    btnEntrarView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.btnFacebook, "method 'onViewClicked'");
    btnFacebookView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.txtCriarConta, "method 'onViewClicked'");
    txtCriarContaView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.txtEsqueciSenha, "method 'onViewClicked'");
    txtEsqueciSenhaView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails, because the stored views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtEmail = null;
    target.edtSenha = null;

    btnEntrarView.setOnClickListener(null);
    btnEntrarView = null;
    btnFacebookView.setOnClickListener(null);
    btnFacebookView = null;
    txtCriarContaView.setOnClickListener(null);
    txtCriarContaView = null;
    txtEsqueciSenhaView.setOnClickListener(null);
    txtEsqueciSenhaView = null;
  }
}
