/*
 * Connects a CartaoCreditoAdapter.ViewHolder's four view fields to views found in a row layout,
 * and later clears them again. The constructor fills the fields from the source view, and unbind()
 * releases them and may run only once per binding.
 */
package com.elrilin.barpassclub.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class CartaoCreditoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartaoCreditoAdapter.ViewHolder target;

  @UiThread
  public CartaoCreditoAdapter$ViewHolder_ViewBinding(CartaoCreditoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception carrying the quoted field description if the id is
    // missing from source or the view has another type, so the layout and the field types must
    // stay in step.
    target.tvCartaoNumero = Utils.findRequiredViewAsType(source, R.id.tvCartaoNumero, "field 'tvCartaoNumero'", TextView.class);
    target.tvCartaoNome = Utils.findRequiredViewAsType(source, R.id.tvCartaoNome, "field 'tvCartaoNome'", TextView.class);
    target.ivExlulirCC = Utils.findRequiredViewAsType(source, R.id.ivExcluirCC, "field 'ivExlulirCC'", ImageView.class);
    target.containerCartaoCredito = Utils.findRequiredViewAsType(source, R.id.containerCartaoCredito, "field 'containerCartaoCredito'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CartaoCreditoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCartaoNumero = null;
    target.tvCartaoNome = null;
    target.ivExlulirCC = null;
    target.containerCartaoCredito = null;
  }
}
