/*
 * Connects the FormasPagamento views by looking up each required id under a root view and
 * assigning it to the matching field, then clears those fields again on unbind.
 */
package com.elrilin.barpassclub.activities.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class FormasPagamento_ViewBinding implements Unbinder {
  private FormasPagamento target;

  @UiThread
  public FormasPagamento_ViewBinding(FormasPagamento target) {
    // With no root given, the activity window's decor view is used, so every id in the content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FormasPagamento_ViewBinding(FormasPagamento target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view is not of the
    // requested type, so a layout mismatch fails at bind time.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.tvAddCupom = Utils.findRequiredViewAsType(source, R.id.tvAddCupom, "field 'tvAddCupom'", TextView.class);
    target.edtCpf = Utils.findRequiredViewAsType(source, R.id.edtCPFConsumidor, "field 'edtCpf'", EditText.class);
    target.labelCpf = Utils.findRequiredViewAsType(source, R.id.labelCpf, "field 'labelCpf'", TextView.class);
    target.edtNumeroCartao = Utils.findRequiredViewAsType(source, R.id.edtNumeroCartao, "field 'edtNumeroCartao'", EditText.class);
    target.edtValidDates = Utils.findRequiredViewAsType(source, R.id.edtValidDates, "field 'edtValidDates'", EditText.class);
    target.edtNome = Utils.findRequiredViewAsType(source, R.id.edtNomeConsumidor, "field 'edtNome'", EditText.class);
    target.edtNomeImpresso = Utils.findRequiredViewAsType(source, R.id.edtNomeImpressoNoCartao, "field 'edtNomeImpresso'", EditText.class);
    target.edtCVV = Utils.findRequiredViewAsType(source, R.id.edtCVV, "field 'edtCVV'", EditText.class);
    target.btnAddFormaPagamento = Utils.findRequiredViewAsType(source, R.id.btnConcluirEdicaoFormaPagamento, "field 'btnAddFormaPagamento'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FormasPagamento target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the views be collected even while the binding object
    // itself stays reachable.
    target.myToolbar = null;
    target.tvAddCupom = null;
    target.edtCpf = null;
    target.labelCpf = null;
    target.edtNumeroCartao = null;
    target.edtValidDates = null;
    target.edtNome = null;
    target.edtNomeImpresso = null;
    target.edtCVV = null;
    target.btnAddFormaPagamento = null;
  }
}
