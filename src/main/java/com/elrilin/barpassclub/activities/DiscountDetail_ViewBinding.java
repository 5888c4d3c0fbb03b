/*
 * Connects DiscountDetail's view fields to the layout and routes taps on the seven day containers
 * to its onViewClicked. The constructor looks up each view by id under a root view, casts it to
 * the field's type and stores it on the target. For each container it also keeps its own reference
 * so that unbind can remove the listener later. unbind clears the target's fields and those
 * listeners, and it may run only once per instance.
 */
package com.elrilin.barpassclub.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class DiscountDetail_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; unbind sets it to null and uses that to detect a repeated call.
   */
  private DiscountDetail target;

  /**
   * The seven day containers that were given click listeners, kept only so unbind can detach them.
   */
  private View segundaClick;
  private View tercaClick;
  private View quartaClick;
  private View quintaClick;
  private View sextaClick;
  private View sabadoClick;
  private View domingoClick;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole activity layout.
   */
  public DiscountDetail_ViewBinding(DiscountDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source must contain every id looked up below; because each lookup is required, a layout
   * lacking any of them fails here rather than later in DiscountDetail.
   */
  public DiscountDetail_ViewBinding(final DiscountDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view is of another type.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    // Container lookups are split into a find and a cast so that the same View can also be stored
    // and given a listener. The description names both the field and the method because both
    // depend on this id.
    view = Utils.findRequiredView(source, R.id.containerSegundaDesconto, "field 'containerSegunda' and method 'onViewClicked'");
    target.containerSegunda = Utils.castView(view, R.id.containerSegundaDesconto, "field 'containerSegunda'", LinearLayout.class);
    segundaClick = view;
    // DebouncingOnClickListener ignores further clicks until its pending reset has run on the main
    // thread, so a quick double tap reaches onViewClicked once. This matters because a second call
    // on the same row would toggle it shut.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped container; onViewClicked switches on its id to choose the row.
        target.onViewClicked(p0);
      }
    });
    target.iconSegunda = Utils.findRequiredViewAsType(source, R.id.ivIconSegunda, "field 'iconSegunda'", ImageView.class);
    target.tvSegunda = Utils.findRequiredViewAsType(source, R.id.tvMonday, "field 'tvSegunda'", TextView.class);
    target.tvDiscountSegunda = Utils.findRequiredViewAsType(source, R.id.tvDiscountSegunda, "field 'tvDiscountSegunda'", TextView.class);
    target.viewColor1 = Utils.findRequiredViewAsType(source, R.id.viewColor1, "field 'viewColor1'", ImageView.class);
    target.listaSegunda = Utils.findRequiredViewAsType(source, R.id.recyclerSegunda, "field 'listaSegunda'", RecyclerView.class);
    // Same pattern as the Segunda container; the rows differ only in their ids and target fields.
    view = Utils.findRequiredView(source, R.id.containerTercaDesconto, "field 'containerTerca' and method 'onViewClicked'");
    target.containerTerca = Utils.castView(view, R.id.containerTercaDesconto, "field 'containerTerca'", LinearLayout.class);
    tercaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconTerca = Utils.findRequiredViewAsType(source, R.id.ivIconTerca, "field 'iconTerca'", ImageView.class);
    target.tvTerca = Utils.findRequiredViewAsType(source, R.id.tvTerca, "field 'tvTerca'", TextView.class);
    target.tvDiscountTerca = Utils.findRequiredViewAsType(source, R.id.tvDiscountTerca, "field 'tvDiscountTerca'", TextView.class);
    target.backgroundTerca = Utils.findRequiredViewAsType(source, R.id.viewColor2, "field 'backgroundTerca'", ImageView.class);
    target.listaTerca = Utils.findRequiredViewAsType(source, R.id.recyclerTerca, "field 'listaTerca'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.containerQuartaDesconto, "field 'containerQuarta' and method 'onViewClicked'");
    target.containerQuarta = Utils.castView(view, R.id.containerQuartaDesconto, "field 'containerQuarta'", LinearLayout.class);
    quartaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconQuarta = Utils.findRequiredViewAsType(source, R.id.ivIconQuarta, "field 'iconQuarta'", ImageView.class);
    target.tvQuarta = Utils.findRequiredViewAsType(source, R.id.tvQuarta, "field 'tvQuarta'", TextView.class);
    target.tvDiscountQuarta = Utils.findRequiredViewAsType(source, R.id.tvDiscountQuarta, "field 'tvDiscountQuarta'", TextView.class);
    target.backgroundQuarta = Utils.findRequiredViewAsType(source, R.id.viewColor3, "field 'backgroundQuarta'", ImageView.class);
    target.listaQuarta = Utils.findRequiredViewAsType(source, R.id.recyclerQuarta, "field 'listaQuarta'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.containerQuintaDesconto, "field 'containerQuinta' and method 'onViewClicked'");
    target.containerQuinta = Utils.castView(view, R.id.containerQuintaDesconto, "field 'containerQuinta'", LinearLayout.class);
    quintaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconQuinta = Utils.findRequiredViewAsType(source, R.id.ivIconQuinta, "field 'iconQuinta'", ImageView.class);
    target.tvQuinta = Utils.findRequiredViewAsType(source, R.id.tvQuinta, "field 'tvQuinta'", TextView.class);
    target.tvDiscountQuinta = Utils.findRequiredViewAsType(source, R.id.tvDiscountQuinta, "field 'tvDiscountQuinta'", TextView.class);
    target.backgroundQuinta = Utils.findRequiredViewAsType(source, R.id.viewColor4, "field 'backgroundQuinta'", ImageView.class);
    target.listaQuinta = Utils.findRequiredViewAsType(source, R.id.recyclerQuinta, "field 'listaQuinta'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.containerSextaDesconto, "field 'containerSexta' and method 'onViewClicked'");
    target.containerSexta = Utils.castView(view, R.id.containerSextaDesconto, "field 'containerSexta'", LinearLayout.class);
    sextaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconSexta = Utils.findRequiredViewAsType(source, R.id.ivIconSexta, "field 'iconSexta'", ImageView.class);
    target.tvSexta = Utils.findRequiredViewAsType(source, R.id.tvSexta, "field 'tvSexta'", TextView.class);
    target.tvDiscountSexta = Utils.findRequiredViewAsType(source, R.id.tvDiscountSexta, "field 'tvDiscountSexta'", TextView.class);
    target.backgroundSexta = Utils.findRequiredViewAsType(source, R.id.viewColor5, "field 'backgroundSexta'", ImageView.class);
    target.listaSexta = Utils.findRequiredViewAsType(source, R.id.recyclerSexta, "field 'listaSexta'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.containerSabadoDesconto, "field 'containerSabado' and method 'onViewClicked'");
    target.containerSabado = Utils.castView(view, R.id.containerSabadoDesconto, "field 'containerSabado'", LinearLayout.class);
    sabadoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconSabado = Utils.findRequiredViewAsType(source, R.id.ivIconSabado, "field 'iconSabado'", ImageView.class);
    target.tvSabado = Utils.findRequiredViewAsType(source, R.id.tvSabado, "field 'tvSabado'", TextView.class);
    target.tvDiscountSabado = Utils.findRequiredViewAsType(source, R.id.tvDiscountSabado, "field 'tvDiscountSabado'", TextView.class);
    target.backgroundSabado = Utils.findRequiredViewAsType(source, R.id.viewColor6, "field 'backgroundSabado'", ImageView.class);
    target.listaSabado = Utils.findRequiredViewAsType(source, R.id.recyclerSabado, "field 'listaSabado'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.containerDescontoDomingo, "field 'containerDomingo' and method 'onViewClicked'");
    target.containerDomingo = Utils.castView(view, R.id.containerDescontoDomingo, "field 'containerDomingo'", LinearLayout.class);
    domingoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconDomingo = Utils.findRequiredViewAsType(source, R.id.ivIconDomingo, "field 'iconDomingo'", ImageView.class);
    target.tvDomingo = Utils.findRequiredViewAsType(source, R.id.tvDomingo, "field 'tvDomingo'", TextView.class);
    target.tvDiscountDomingo = Utils.findRequiredViewAsType(source, R.id.tvDiscountDomingo, "field 'tvDiscountDomingo'", TextView.class);
    // viewColor7 is the Domingo background, matching the id on the field's annotation in
    // DiscountDetail.
    target.backgroundDomingo = Utils.findRequiredViewAsType(source, R.id.viewColor7, "field 'backgroundDomingo'", ImageView.class);
    target.listaDomingo = Utils.findRequiredViewAsType(source, R.id.recyclerDomingo, "field 'listaDomingo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DiscountDetail target = this.target;
    // A second call fails fast, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the instance counts as unbound even if a later step throws.
    this.target = null;

    // Nulls every bound view so the activity no longer references the view tree. Any later access
    // to these fields inside DiscountDetail would throw NullPointerException.
    target.myToolbar = null;
    target.containerSegunda = null;
    target.iconSegunda = null;
    target.tvSegunda = null;
    target.tvDiscountSegunda = null;
    target.viewColor1 = null;
    target.listaSegunda = null;
    target.containerTerca = null;
    target.iconTerca = null;
    target.tvTerca = null;
    target.tvDiscountTerca = null;
    target.backgroundTerca = null;
    target.listaTerca = null;
    target.containerQuarta = null;
    target.iconQuarta = null;
    target.tvQuarta = null;
    target.tvDiscountQuarta = null;
    target.backgroundQuarta = null;
    target.listaQuarta = null;
    target.containerQuinta = null;
    target.iconQuinta = null;
    target.tvQuinta = null;
    target.tvDiscountQuinta = null;
    target.backgroundQuinta = null;
    target.listaQuinta = null;
    target.containerSexta = null;
    target.iconSexta = null;
    target.tvSexta = null;
    target.tvDiscountSexta = null;
    target.backgroundSexta = null;
    target.listaSexta = null;
    target.containerSabado = null;
    target.iconSabado = null;
    target.tvSabado = null;
    target.tvDiscountSabado = null;
    target.backgroundSabado = null;
    target.listaSabado = null;
    target.containerDomingo = null;
    target.iconDomingo = null;
    target.tvDomingo = null;
    target.tvDiscountDomingo = null;
    target.backgroundDomingo = null;
    target.listaDomingo = null;

    // Each listener is an anonymous class that captures target, so removing it stops the container
    // views from keeping the activity reachable. The stored references are then dropped as well.
    segundaClick.setOnClickListener(null);
    segundaClick = null;
    tercaClick.setOnClickListener(null);
    tercaClick = null;
    quartaClick.setOnClickListener(null);
    quartaClick = null;
    quintaClick.setOnClickListener(null);
    quintaClick = null;
    sextaClick.setOnClickListener(null);
    sextaClick = null;
    sabadoClick.setOnClickListener(null);
    sabadoClick = null;
    domingoClick.setOnClickListener(null);
    domingoClick = null;
  }
}
