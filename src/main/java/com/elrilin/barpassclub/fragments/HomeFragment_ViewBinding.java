/*
 * Binds sixteen views of the home fragment's layout into the matching fields of a HomeFragment and
 * clears them again on request. The constructor must run after the layout is inflated, since every
 * lookup searches the given source view. unbind hands the views back exactly once, and a second
 * call throws.
 */
package com.elrilin.barpassclub.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

/**
 * The Unbinder returned when a HomeFragment is bound; the fragment keeps it and calls unbind when
 * its view goes away.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPagerHome, "field 'viewPager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tablayoutPromotions = Utils.findRequiredViewAsType(source, R.id.tablayoutPromotions, "field 'tablayoutPromotions'", TabLayout.class);
    target.btnFiltro = Utils.findRequiredViewAsType(source, R.id.btnFiltroHome, "field 'btnFiltro'", TextView.class);
    // The view found under this id is cast to ViewPager, so the layout must hold a ViewPager at
    // recyclerPromocoes.
    target.listaPromocoes = Utils.findRequiredViewAsType(source, R.id.recyclerPromocoes, "field 'listaPromocoes'", ViewPager.class);
    target.cardMelhoresAvaliados = Utils.findRequiredViewAsType(source, R.id.cardMelhoresAvaliados, "field 'cardMelhoresAvaliados'", CardView.class);
    target.cardFavoritos = Utils.findRequiredViewAsType(source, R.id.cardFavoritos, "field 'cardFavoritos'", CardView.class);
    target.logoContainer = Utils.findRequiredViewAsType(source, R.id.logoContainer, "field 'logoContainer'", LinearLayout.class);
    target.edtBuscarHome = Utils.findRequiredViewAsType(source, R.id.edtBuscarHome, "field 'edtBuscarHome'", EditText.class);
    target.tvPromotionNotFound = Utils.findRequiredViewAsType(source, R.id.tvPromotionNotFound, "field 'tvPromotionNotFound'", TextView.class);
    target.cardNaSuaRegiao = Utils.findRequiredViewAsType(source, R.id.cardNaSuaRegiao, "field 'cardNaSuaRegiao'", CardView.class);
    // The layout id differs from the field name here and in the next lines, so renaming the field
    // or the id means changing only one side of this pair.
    target.cardNovosNoBarpass = Utils.findRequiredViewAsType(source, R.id.cardView5, "field 'cardNovosNoBarpass'", CardView.class);
    target.cardRecomendados = Utils.findRequiredViewAsType(source, R.id.cardviewRecomendados, "field 'cardRecomendados'", CardView.class);
    target.cardMaioresDescontos = Utils.findRequiredViewAsType(source, R.id.cardViewMaioresDescontos, "field 'cardMaioresDescontos'", CardView.class);
    target.cardPopulares = Utils.findRequiredViewAsType(source, R.id.cardview22, "field 'cardPopulares'", CardView.class);
    target.cardOutros = Utils.findRequiredViewAsType(source, R.id.cardview23, "field 'cardOutros'", CardView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the views can still be
    // released through it.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from keeping the old view tree alive after its view
    // is destroyed.
    target.viewPager = null;
    target.tablayout = null;
    target.tablayoutPromotions = null;
    target.btnFiltro = null;
    target.listaPromocoes = null;
    target.cardMelhoresAvaliados = null;
    target.cardFavoritos = null;
    target.logoContainer = null;
    target.edtBuscarHome = null;
    target.tvPromotionNotFound = null;
    target.cardNaSuaRegiao = null;
    target.cardNovosNoBarpass = null;
    target.cardRecomendados = null;
    target.cardMaioresDescontos = null;
    target.cardPopulares = null;
    target.cardOutros = null;
  }
}
