/*
 * Binds FiltroActivity_5_0 to its layout in the ButterKnife style. The constructor looks up each
 * view by id, assigns the toolbar, both buttons and the four checkboxes to the activity's
 * package-level fields, and attaches a debouncing click listener to the four checkboxes and four
 * container rows. Each listener forwards the tapped view to target.onViewClicked. The views that
 * get listeners are kept so that unbind can detach them and null the activity's fields, and unbind
 * may run only once.
 */
package com.elrilin.barpassclub.activities.filtro;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class FiltroActivity_5_0_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind relies on null here to detect a second call.
   */
  private FiltroActivity_5_0 target;

  /**
   * Kept only so unbind can remove the listeners; the container rows have no field in the activity
   * at all.
   */
  private View chkRecomendadoView;
  private View chkMaisPopView;
  private View chkMelhoresAvaliadosView;
  private View chkDiasDaSemanaView;
  private View containerDescontosBaseView;
  private View containerAvaliadosView;
  private View containerPopularesView;
  private View containerRecomendadosView;

  @UiThread
  public FiltroActivity_5_0_ViewBinding(FiltroActivity_5_0 target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FiltroActivity_5_0_ViewBinding(final FiltroActivity_5_0 target, View source) {
    this.target = target;

    View view;
    // The string describes the field in the error raised when the id is missing or the view has
    // the wrong type. No listener is set on the two buttons here; the activity's setup attaches
    // them.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.btnAplicarFiltro = Utils.findRequiredViewAsType(source, R.id.btnAplicarFiltro, "field 'btnAplicarFiltro'", Button.class);
    target.btnLimparFiltro = Utils.findRequiredViewAsType(source, R.id.btnLimparFiltro, "field 'btnLimparFiltro'", Button.class);
    // Each checkbox id is both assigned to a field and given a click handler, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.checkboxRecomendado, "field 'chkRecomendado' and method 'onViewClicked'");
    target.chkRecomendado = Utils.castView(view, R.id.checkboxRecomendado, "field 'chkRecomendado'", CheckBox.class);
    chkRecomendadoView = view;
    // Rapid repeat clicks are dropped before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxMaisPopulares, "field 'chkMaisPop' and method 'onViewClicked'");
    target.chkMaisPop = Utils.castView(view, R.id.checkboxMaisPopulares, "field 'chkMaisPop'", CheckBox.class);
    chkMaisPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxMelhoresAvaliados, "field 'chkMelhoresAvaliados' and method 'onViewClicked'");
    target.chkMelhoresAvaliados = Utils.castView(view, R.id.checkboxMelhoresAvaliados, "field 'chkMelhoresAvaliados'", CheckBox.class);
    chkMelhoresAvaliadosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxDiasDaSemana, "field 'chkDiasDaSemana' and method 'onViewClicked'");
    target.chkDiasDaSemana = Utils.castView(view, R.id.checkboxDiasDaSemana, "field 'chkDiasDaSemana'", CheckBox.class);
    chkDiasDaSemanaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container rows only get the handler; the activity tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.containerDescontosBase, "method 'onViewClicked'");
    containerDescontosBaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerAvaliados, "method 'onViewClicked'");
    containerAvaliadosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerPopulares, "method 'onViewClicked'");
    containerPopularesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerRecomendados, "method 'onViewClicked'");
    containerRecomendadosView = view;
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
    FiltroActivity_5_0 target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads these fields gets null.
    target.myToolbar = null;
    target.btnAplicarFiltro = null;
    target.btnLimparFiltro = null;
    target.chkRecomendado = null;
    target.chkMaisPop = null;
    target.chkMelhoresAvaliados = null;
    target.chkDiasDaSemana = null;

    // Removing each listener drops the view's reference to the listener, which holds the activity.
    chkRecomendadoView.setOnClickListener(null);
    chkRecomendadoView = null;
    chkMaisPopView.setOnClickListener(null);
    chkMaisPopView = null;
    chkMelhoresAvaliadosView.setOnClickListener(null);
    chkMelhoresAvaliadosView = null;
    chkDiasDaSemanaView.setOnClickListener(null);
    chkDiasDaSemanaView = null;
    containerDescontosBaseView.setOnClickListener(null);
    containerDescontosBaseView = null;
    containerAvaliadosView.setOnClickListener(null);
    containerAvaliadosView = null;
    containerPopularesView.setOnClickListener(null);
    containerPopularesView = null;
    containerRecomendadosView.setOnClickListener(null);
    containerRecomendadosView = null;
  }
}
