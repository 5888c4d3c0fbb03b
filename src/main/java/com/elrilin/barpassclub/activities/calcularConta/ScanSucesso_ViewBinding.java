/*
 * Fills ScanSucesso's six view fields from a view tree and clears them again. The one-argument
 * constructor uses the activity window's decor view as that tree. The second constructor looks up
 * each id, checks its type and assigns the field. unbind empties the target reference first, so a
 * second call throws instead of clearing twice.
 */
package com.elrilin.barpassclub.activities.calcularConta;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class ScanSucesso_ViewBinding implements Unbinder {
  private ScanSucesso target;

  @UiThread
  public ScanSucesso_ViewBinding(ScanSucesso target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanSucesso_ViewBinding(ScanSucesso target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or holds a different
    // view type. A layout change therefore shows up here rather than as a later null.
    target.tvValorPagar = Utils.findRequiredViewAsType(source, R.id.tv_valorPagar, "field 'tvValorPagar'", TextView.class);
    target.tvValorOriginal = Utils.findRequiredViewAsType(source, R.id.tv_valorOriginal, "field 'tvValorOriginal'", TextView.class);
    target.tvValorEconomizado = Utils.findRequiredViewAsType(source, R.id.tv_valorEconomizado, "field 'tvValorEconomizado'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.confirmar = Utils.findRequiredViewAsType(source, R.id.confirmar, "field 'confirmar'", ImageView.class);
    target.btnConfirmarEnvioQrCode = Utils.findRequiredViewAsType(source, R.id.btnConfirmarEnvioQRCode, "field 'btnConfirmarEnvioQrCode'", Button.class);
  }

  @Override
  public void unbind() {
    ScanSucesso target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvValorPagar = null;
    target.tvValorOriginal = null;
    target.tvValorEconomizado = null;
    target.parentLayout = null;
    target.confirmar = null;
    target.btnConfirmarEnvioQrCode = null;
  }
}
