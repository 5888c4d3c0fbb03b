/*
 * Binds the InformacoesAdd layout's views to the activity's fields, and makes a tap on the
 * birthday field open the date picker through onClickBirthday. Only the birthday field gets a
 * click listener here; the conclude button is bound as a field and gets its handler in the
 * activity. unbind nulls every field, detaches that listener, and fails if called a second time.
 */
package com.elrilin.barpassclub.activities;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class InformacoesAdd_ViewBinding implements Unbinder {
  private InformacoesAdd target;

  /**
   * Keeps the birthday field so unbind can remove its click listener.
   */
  private View view2131362067;

  public InformacoesAdd_ViewBinding(InformacoesAdd target) {
    this(target, target.getWindow().getDecorView());
  }

  public InformacoesAdd_ViewBinding(final InformacoesAdd target, View source) {
    this.target = target;

    View view;
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    // This field is filled from the btnConcluirInfo id, not from an id named after the field.
    target.btnConcluir = Utils.findRequiredViewAsType(source, R.id.btnConcluirInfo, "field 'btnConcluir'", Button.class);
    target.spnSexo = Utils.findRequiredViewAsType(source, R.id.spnSexo, "field 'spnSexo'", AppCompatSpinner.class);
    target.edtTelefone = Utils.findRequiredViewAsType(source, R.id.edtTelefone, "field 'edtTelefone'", EditText.class);
    target.edtCpf = Utils.findRequiredViewAsType(source, R.id.edtCPF, "field 'edtCpf'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edtBirthday, "field 'edtBirthday' and method 'onClickBirthday'");
    target.edtBirthday = Utils.castView(view, R.id.edtBirthday, "field 'edtBirthday'", EditText.class);
    view2131362067 = view;
    // The debounced listener ignores a quick second tap, so one tap opens one date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBirthday();
      }
    });
    target.edtApelido = Utils.findRequiredViewAsType(source, R.id.edtApelido, "field 'edtApelido'", EditText.class);
    target.inputCPF = Utils.findRequiredViewAsType(source, R.id.inputCPF, "field 'inputCPF'", TextInputLayout.class);
    target.inputTelefone = Utils.findRequiredViewAsType(source, R.id.inputTelefone, "field 'inputTelefone'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    InformacoesAdd target = this.target;
    // target is null after the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.btnConcluir = null;
    target.spnSexo = null;
    target.edtTelefone = null;
    target.edtCpf = null;
    target.edtBirthday = null;
    target.edtApelido = null;
    target.inputCPF = null;
    target.inputTelefone = null;

    view2131362067.setOnClickListener(null);
    view2131362067 = null;
  }
}
