/*
 * Connects FilterActivity's annotated fields to views in its layout and sends both button clicks
 * to its onViewClicked. The constructor looks up every view by id and assigns it to the activity.
 * unbind clears those fields and the two click listeners so the activity's views are released.
 */
package com.elrilin.barpassclub.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;
import com.scwang.wave.MultiWaveHeader;

import org.apmem.tools.layouts.FlowLayout;

public class FilterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private FilterActivity target;

  /**
   * The two button views are kept so unbind can remove their listeners.
   */
  private View btnLimparFiltroView;
  private View btnAplicarFiltroView;

  @UiThread
  public FilterActivity_ViewBinding(FilterActivity target) {
    // Without an explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FilterActivity_ViewBinding(final FilterActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws when the id is missing or the view has a different class, so a
    // layout mismatch shows up at bind time rather than as a later null.
    target.waveHeader = Utils.findRequiredViewAsType(source, R.id.waveHeader, "field 'waveHeader'", MultiWaveHeader.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.logoContainer = Utils.findRequiredViewAsType(source, R.id.logoContainer, "field 'logoContainer'", LinearLayout.class);
    target.transictionContainer = Utils.findRequiredViewAsType(source, R.id.transictionContainer, "field 'transictionContainer'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.filterCapsule = Utils.findRequiredViewAsType(source, R.id.filterCapsule, "field 'filterCapsule'", FlowLayout.class);
    target.filterCapsuleCategorias = Utils.findRequiredViewAsType(source, R.id.filterCapsuleCategorias, "field 'filterCapsuleCategorias'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLimparFiltro, "field 'btnLimparFiltro' and method 'onViewClicked'");
    target.btnLimparFiltro = Utils.castView(view, R.id.btnLimparFiltro, "field 'btnLimparFiltro'", Button.class);
    btnLimparFiltroView = view;
    // The debouncing listener ignores further clicks until its re-enable is posted back on the
    // main thread, which stops a fast double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes on the clicked view so the handler's switch on its id can tell clear from apply.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAplicarFiltro, "field 'btnAplicarFiltro' and method 'onViewClicked'");
    target.btnAplicarFiltro = Utils.castView(view, R.id.btnAplicarFiltro, "field 'btnAplicarFiltro'", Button.class);
    btnAplicarFiltroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterActivity target = this.target;
    // A second unbind fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveHeader = null;
    target.myToolbar = null;
    target.logoContainer = null;
    target.transictionContainer = null;
    target.frameLayout = null;
    target.filterCapsule = null;
    target.filterCapsuleCategorias = null;
    target.btnLimparFiltro = null;
    target.btnAplicarFiltro = null;

    // The listeners are detached before the references are dropped, because the anonymous
    // listeners hold target.
    btnLimparFiltroView.setOnClickListener(null);
    btnLimparFiltroView = null;
    btnAplicarFiltroView.setOnClickListener(null);
    btnAplicarFiltroView = null;
  }
}
