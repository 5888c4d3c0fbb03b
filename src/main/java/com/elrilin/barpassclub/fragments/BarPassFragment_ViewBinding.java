/*
 * Connects BarPassFragment to its inflated layout. The constructor looks up each view by id in the
 * given root and stores it in the matching fragment field, and unbind reverses this by nulling
 * every field. The fragment keeps the instance from ButterKnife.bind as its Unbinder and calls
 * unbind from onDestroyView.
 */
package com.elrilin.barpassclub.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class BarPassFragment_ViewBinding implements Unbinder {
  private BarPassFragment target;

  @UiThread
  public BarPassFragment_ViewBinding(BarPassFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.btnCalcular = Utils.findRequiredViewAsType(source, R.id.btnCalcularConta, "field 'btnCalcular'", Button.class);
    target.txtLabelEditarValor = Utils.findRequiredViewAsType(source, R.id.txtLabelEditarValor, "field 'txtLabelEditarValor'", TextView.class);
    target.txtMinValor = Utils.findRequiredViewAsType(source, R.id.txtMinimoValor, "field 'txtMinValor'", TextView.class);
    target.edtEditarValor = Utils.findRequiredViewAsType(source, R.id.editEditarValor, "field 'edtEditarValor'", EditText.class);
    target.txtValorMaximo = Utils.findRequiredViewAsType(source, R.id.txtValorMaximo, "field 'txtValorMaximo'", TextView.class);
    target.seekbarValor = Utils.findRequiredViewAsType(source, R.id.seekBar_valor, "field 'seekbarValor'", SeekBar.class);
    target.btnValidarQRCode = Utils.findRequiredViewAsType(source, R.id.btnValidarQRCode, "field 'btnValidarQRCode'", Button.class);
    target.inputValor = Utils.findRequiredViewAsType(source, R.id.edtValor, "field 'inputValor'", EditText.class);
    target.inputParcelas = Utils.findRequiredViewAsType(source, R.id.edtParcelas, "field 'inputParcelas'", EditText.class);
    target.bottom_calcular = Utils.findRequiredViewAsType(source, R.id.bottom_calcular, "field 'bottom_calcular'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BarPassFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw IllegalStateException instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the old view tree be released while the fragment itself
    // lives on.
    target.btnCalcular = null;
    target.txtLabelEditarValor = null;
    target.txtMinValor = null;
    target.edtEditarValor = null;
    target.txtValorMaximo = null;
    target.seekbarValor = null;
    target.btnValidarQRCode = null;
    target.inputValor = null;
    target.inputParcelas = null;
    target.bottom_calcular = null;
  }
}
