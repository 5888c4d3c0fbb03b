/*
 * Connects a FiltroActivity_5_4 to its inflated layout. The constructor fills the activity's
 * toolbar field, two button fields and eight checkbox fields. It then attaches a listener to
 * eighteen views: the two buttons, the eight checkboxes and eight containers. Each listener
 * forwards the clicked view to onViewClicked, where the id chooses the action, so the ids used
 * here must match that method's case labels; an id with no matching label does nothing. unbind
 * undoes all this once: it nulls the activity's fields, detaches every listener and forgets the
 * stored views.
 */
package com.elrilin.barpassclub.activities.filtro;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class FiltroActivity_5_4_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the binding as
   * already released.
   */
  private FiltroActivity_5_4 target;

  /**
   * The eighteen view fields that follow each keep one view that was given a listener, so unbind
   * can remove that listener again.
   */
  private View view2131624303;

  private View view2131624302;

  private View view2131624291;

  private View view2131624305;

  private View view2131624294;

  private View view2131624306;

  private View view2131624299;

  private View view2131624308;

  private View view2131624301;

  private View view2131624309;

  private View view2131624292;

  private View view2131624307;

  private View view2131624295;

  private View view2131624300;

  private View view2131624298;

  private View view2131624297;

  private View view2131624304;

  private View view2131624293;

  /**
   * Searches the window's decor view, so the activity must call setContentView first, as its
   * onCreate does before ButterKnife.bind.
   */
  public FiltroActivity_5_4_ViewBinding(FiltroActivity_5_4 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it.
   */
  public FiltroActivity_5_4_ViewBinding(final FiltroActivity_5_4 target, View source) {
    this.target = target;

    View view;
    // The toolbar is looked up by toolbar_filtro_5_2, so this layout must contain a Toolbar with
    // that id; otherwise the typed lookup throws IllegalStateException with the quoted field
    // description.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_filtro_5_2, "field 'myToolbar'", Toolbar.class);
    // The clear button is found by btnLimpar but stored in btnLimparFiltro. onViewClicked matches
    // on R.id.btnLimpar, so renaming the field is harmless, but changing the id means updating
    // both places.
    view = Utils.findRequiredView(source, R.id.btnLimpar, "field 'btnLimparFiltro' and method 'onViewClicked'");
    target.btnLimparFiltro = Utils.castView(view, R.id.btnLimpar, "field 'btnLimparFiltro'", Button.class);
    view2131624303 = view;
    // The debouncing listener drops a click that arrives before its posted re-enable runs, then
    // passes the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAplicar, "field 'btnAplicar' and method 'onViewClicked'");
    target.btnAplicar = Utils.castView(view, R.id.btnAplicar, "field 'btnAplicar'", Button.class);
    view2131624302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each checkbox is found untyped first, so one object serves as the field, the stored view and
    // the click target. castView throws if the layout's view is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.checkBalcao, "field 'chkBalcao' and method 'onViewClicked'");
    target.chkBalcao = Utils.castView(view, R.id.checkBalcao, "field 'chkBalcao'", CheckBox.class);
    view2131624291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxBrewPub, "field 'chkBrew' and method 'onViewClicked'");
    target.chkBrew = Utils.castView(view, R.id.checkboxBrewPub, "field 'chkBrew'", CheckBox.class);
    view2131624305 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxChope, "field 'chkBoxChope' and method 'onViewClicked'");
    target.chkBoxChope = Utils.castView(view, R.id.checkBoxChope, "field 'chkBoxChope'", CheckBox.class);
    view2131624294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxPaquerar, "field 'chkPaquerar' and method 'onViewClicked'");
    target.chkPaquerar = Utils.castView(view, R.id.checkboxPaquerar, "field 'chkPaquerar'", CheckBox.class);
    view2131624306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxKaraoke, "field 'chkKaraoke' and method 'onViewClicked'");
    target.chkKaraoke = Utils.castView(view, R.id.checkboxKaraoke, "field 'chkKaraoke'", CheckBox.class);
    view2131624299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxGin, "field 'chkGin' and method 'onViewClicked'");
    target.chkGin = Utils.castView(view, R.id.checkboxGin, "field 'chkGin'", CheckBox.class);
    view2131624308 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxBarBalada, "field 'chkBarBalada' and method 'onViewClicked'");
    target.chkBarBalada = Utils.castView(view, R.id.checkboxBarBalada, "field 'chkBarBalada'", CheckBox.class);
    view2131624301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxBarzinhoRestaurante, "field 'chkBarzinhoRestaurante' and method 'onViewClicked'");
    target.chkBarzinhoRestaurante = Utils.castView(view, R.id.checkboxBarzinhoRestaurante, "field 'chkBarzinhoRestaurante'", CheckBox.class);
    view2131624309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The containers have listeners but no activity fields, so a container click reaches the
    // activity only as an id; onViewClicked then flips the paired checkbox itself.
    view2131624292 = Utils.findRequiredView(source, R.id.containerBalcao, "method 'onViewClicked'");
    view2131624292.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131624307 = Utils.findRequiredView(source, R.id.containerBrewPub, "method 'onViewClicked'");
    view2131624307.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131624295 = Utils.findRequiredView(source, R.id.containerChope, "method 'onViewClicked'");
    view2131624295.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131624298 = Utils.findRequiredView(source, R.id.containerPaquerar, "method 'onViewClicked'");
    view2131624298.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131624300 = Utils.findRequiredView(source, R.id.containerKaraoke, "method 'onViewClicked'");
    view2131624300.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131624297 = Utils.findRequiredView(source, R.id.containerGin, "method 'onViewClicked'");
    view2131624297.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131624304 = Utils.findRequiredView(source, R.id.containerBar_Balada, "method 'onViewClicked'");
    view2131624304.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131624293 = Utils.findRequiredView(source, R.id.containerBarzinhoRestaurantes, "method 'onViewClicked'");
    view2131624293.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target into a local lets this.target be nulled before the fields are cleared; a
    // second call finds null and throws.
    FiltroActivity_5_4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer holds the views after unbind.
    target.myToolbar = null;
    target.btnLimparFiltro = null;
    target.btnAplicar = null;
    target.chkBalcao = null;
    target.chkBrew = null;
    target.chkBoxChope = null;
    target.chkPaquerar = null;
    target.chkKaraoke = null;
    target.chkGin = null;
    target.chkBarBalada = null;
    target.chkBarzinhoRestaurante = null;

    // Setting each listener to null detaches the listener, and its captured activity reference,
    // from the view; the stored view is then dropped.
    view2131624303.setOnClickListener(null);
    view2131624303 = null;
    view2131624302.setOnClickListener(null);
    view2131624302 = null;
    view2131624291.setOnClickListener(null);
    view2131624291 = null;
    view2131624305.setOnClickListener(null);
    view2131624305 = null;
    view2131624294.setOnClickListener(null);
    view2131624294 = null;
    view2131624306.setOnClickListener(null);
    view2131624306 = null;
    view2131624299.setOnClickListener(null);
    view2131624299 = null;
    view2131624308.setOnClickListener(null);
    view2131624308 = null;
    view2131624301.setOnClickListener(null);
    view2131624301 = null;
    view2131624309.setOnClickListener(null);
    view2131624309 = null;
    view2131624292.setOnClickListener(null);
    view2131624292 = null;
    view2131624307.setOnClickListener(null);
    view2131624307 = null;
    view2131624295.setOnClickListener(null);
    view2131624295 = null;
    view2131624298.setOnClickListener(null);
    view2131624298 = null;
    view2131624300.setOnClickListener(null);
    view2131624300 = null;
    view2131624297.setOnClickListener(null);
    view2131624297 = null;
    view2131624304.setOnClickListener(null);
    view2131624304 = null;
    view2131624293.setOnClickListener(null);
    view2131624293 = null;
  }
}
