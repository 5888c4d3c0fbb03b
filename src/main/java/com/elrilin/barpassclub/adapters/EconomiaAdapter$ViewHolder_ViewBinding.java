/*
 * Connects an EconomiaAdapter.ViewHolder to the bar name, amount paid and date views of its row by
 * looking each one up by id. unbind clears those three fields so the holder no longer references
 * the row's views.
 */
package com.elrilin.barpassclub.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class EconomiaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EconomiaAdapter.ViewHolder target;

  @UiThread
  public EconomiaAdapter$ViewHolder_ViewBinding(EconomiaAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvNomeBar = Utils.findRequiredViewAsType(source, R.id.tvNomeBar, "field 'tvNomeBar'", TextView.class);
    target.tvValorPago = Utils.findRequiredViewAsType(source, R.id.tvValorPago, "field 'tvValorPago'", TextView.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tvData, "field 'tvData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EconomiaAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call hits the check above and throws.
    this.target = null;

    target.tvNomeBar = null;
    target.tvValorPago = null;
    target.tvData = null;
  }
}
