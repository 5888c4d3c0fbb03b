/*
 * Wires GerenciarAssinatura's view fields to its layout: the constructor looks up ten views by id
 * and stores each one in the activity's matching field, and unbind clears them again.
 * ButterKnife.bind in the activity creates it with the window's decor view as the root.
 */
package com.elrilin.barpassclub.activities.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class GerenciarAssinatura_ViewBinding implements Unbinder {
  private GerenciarAssinatura target;

  @UiThread
  public GerenciarAssinatura_ViewBinding(GerenciarAssinatura target) {
    // The activity form searches the whole window, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GerenciarAssinatura_ViewBinding(GerenciarAssinatura target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must hold
    // all ten; the quoted string names the field in that error.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.tvCadastrarNovoCartao = Utils.findRequiredViewAsType(source, R.id.tvCadastrarNovoCartao, "field 'tvCadastrarNovoCartao'", TextView.class);
    target.listaCartoesUsuario = Utils.findRequiredViewAsType(source, R.id.recyclerCartoesUsuario, "field 'listaCartoesUsuario'", RecyclerView.class);
    target.tvCardToShow = Utils.findRequiredViewAsType(source, R.id.tvNoCardToShow, "field 'tvCardToShow'", TextView.class);
    target.tvAssinatura = Utils.findRequiredViewAsType(source, R.id.tvStatusAssinatura, "field 'tvAssinatura'", TextView.class);
    target.tvStatusCobranca = Utils.findRequiredViewAsType(source, R.id.tvStatusCobranca, "field 'tvStatusCobranca'", TextView.class);
    target.tvTitleCobranca = Utils.findRequiredViewAsType(source, R.id.tvTitleCobranca, "field 'tvTitleCobranca'", TextView.class);
    target.cardCobranca = Utils.findRequiredViewAsType(source, R.id.cardCobranca, "field 'cardCobranca'", CardView.class);
    target.tvMemberSince = Utils.findRequiredViewAsType(source, R.id.tvMemberSince, "field 'tvMemberSince'", TextView.class);
    target.tvCancelarAssinatura = Utils.findRequiredViewAsType(source, R.id.tvCancelarAssinatura, "field 'tvCancelarAssinatura'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GerenciarAssinatura target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.tvCadastrarNovoCartao = null;
    target.listaCartoesUsuario = null;
    target.tvCardToShow = null;
    target.tvAssinatura = null;
    target.tvStatusCobranca = null;
    target.tvTitleCobranca = null;
    target.cardCobranca = null;
    target.tvMemberSince = null;
    target.tvCancelarAssinatura = null;
  }
}
