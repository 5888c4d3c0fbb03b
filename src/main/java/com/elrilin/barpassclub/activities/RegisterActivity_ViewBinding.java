/*
 * Finds the sign-up form's views in a root view, assigns all fourteen to the registration
 * activity's fields, and attaches listeners to three of them. The terms text and the enter button
 * go to onViewClicked; the birthday field goes to onClickBirthday. unbind clears the fields and
 * the three listeners, and it may run only once.
 */
package com.elrilin.barpassclub.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the listeners on the terms text, the enter button and the
   * birthday field.
   */
  private View view2131362520;

  private View view2131361869;

  private View view2131362067;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so the whole content hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class, naming the field from
    // the quoted description.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    // The terms checkbox field is filled from the view with id checkbox.
    target.checkboxMeat = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkboxMeat'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.txtTermos, "field 'txtTermos' and method 'onViewClicked'");
    target.txtTermos = Utils.castView(view, R.id.txtTermos, "field 'txtTermos'", TextView.class);
    view2131362520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEntrar, "field 'btnEntrar' and method 'onViewClicked'");
    target.btnEntrar = Utils.castView(view, R.id.btnEntrar, "field 'btnEntrar'", Button.class);
    view2131361869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtEamil = Utils.findRequiredViewAsType(source, R.id.edtEamil, "field 'edtEamil'", EditText.class);
    target.edtSenha = Utils.findRequiredViewAsType(source, R.id.edtSenha, "field 'edtSenha'", EditText.class);
    target.edtNomeCompleto = Utils.findRequiredViewAsType(source, R.id.edtNomeCompleto, "field 'edtNomeCompleto'", EditText.class);
    target.edtConfirmSenha = Utils.findRequiredViewAsType(source, R.id.edtConfirmSenha, "field 'edtConfirmSenha'", EditText.class);
    target.edtCodigoIndicacao = Utils.findRequiredViewAsType(source, R.id.edtCodigoIndicacao, "field 'edtCodigoIndicacao'", EditText.class);
    target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edtNickName, "field 'edtNickName'", EditText.class);
    target.edtCpf = Utils.findRequiredViewAsType(source, R.id.edtCpf, "field 'edtCpf'", EditText.class);
    // A tap on the birthday field opens the date picker through onClickBirthday, which takes no
    // view argument.
    view = Utils.findRequiredView(source, R.id.edtBirthday, "field 'edtBirthday' and method 'onClickBirthday'");
    target.edtBirthday = Utils.castView(view, R.id.edtBirthday, "field 'edtBirthday'", EditText.class);
    view2131362067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBirthday();
      }
    });
    target.edtTelefone = Utils.findRequiredViewAsType(source, R.id.edtTelefone, "field 'edtTelefone'", EditText.class);
    target.spnSexo = Utils.findRequiredViewAsType(source, R.id.spnSexo, "field 'spnSexo'", AppCompatSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // The bindings can be cleared once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.checkboxMeat = null;
    target.txtTermos = null;
    target.btnEntrar = null;
    target.edtEamil = null;
    target.edtSenha = null;
    target.edtNomeCompleto = null;
    target.edtConfirmSenha = null;
    target.edtCodigoIndicacao = null;
    target.edtNickName = null;
    target.edtCpf = null;
    target.edtBirthday = null;
    target.edtTelefone = null;
    target.spnSexo = null;

    // The listeners reference the activity, so they are removed before the view references are
    // dropped.
    view2131362520.setOnClickListener(null);
    view2131362520 = null;
    view2131361869.setOnClickListener(null);
    view2131361869 = null;
    view2131362067.setOnClickListener(null);
    view2131362067 = null;
  }
}
