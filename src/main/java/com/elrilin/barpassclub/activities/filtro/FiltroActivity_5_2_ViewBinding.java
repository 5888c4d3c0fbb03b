/*
 * Connects a FiltroActivity_5_2 to its layout. The constructor looks up the toolbar, the frame
 * layout, two buttons and three checkboxes and stores them in the activity's fields. It then
 * attaches one click listener to each of ten views, and every listener forwards the clicked view
 * to the activity's onViewClicked, so the activity has to tell clicks apart by view id. unbind
 * reverses this work once: it clears the activity's fields, removes the listeners and drops the
 * stored views.
 */
package com.elrilin.barpassclub.activities.filtro;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class FiltroActivity_5_2_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here means unbinding has already happened.
   */
  private FiltroActivity_5_2 target;

  /**
   * The ten view fields from here on each keep a view that was given a click listener, so unbind
   * can reach it again and detach that listener.
   */
  private View view2131624303;

  private View view2131624302;

  private View view2131624311;

  private View view2131624314;

  private View view2131624317;

  private View view2131624310;

  private View view2131624313;

  private View view2131624316;

  private View view2131624309;

  private View view2131624312;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the required lookups fail.
   */
  public FiltroActivity_5_2_ViewBinding(FiltroActivity_5_2 target) {
    this(target, target.getWindow().getDecorView());
  }

  public FiltroActivity_5_2_ViewBinding(final FiltroActivity_5_2 target, View source) {
    this.target = target;

    View view;
    // Required lookups throw IllegalStateException, with the quoted description in the message,
    // when the id is absent from source. The typed variant also throws when the view has another
    // class, so a layout change shows up at bind time rather than as a later null.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_filtro_5_2, "field 'myToolbar'", Toolbar.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frame'", FrameLayout.class);
    // A view that is both a field and a click target is found untyped first, so the same object
    // can be cast for the field, stored, and given the listener.
    view = Utils.findRequiredView(source, R.id.btnAplicar, "field 'btnAplicar' and method 'onViewClicked'");
    target.btnAplicar = Utils.castView(view, R.id.btnAplicar, "field 'btnAplicar'", Button.class);
    view2131624303 = view;
    // The debouncing listener ignores a click that arrives before its posted re-enable runs, then
    // calls doClick. target is captured as final, so the listener keeps the activity reachable
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLimpar, "field 'btnLimpar' and method 'onViewClicked'");
    target.btnLimpar = Utils.castView(view, R.id.btnLimpar, "field 'btnLimpar'", Button.class);
    view2131624302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxBoteco, "field 'chkBoteco' and method 'onViewClicked'");
    target.chkBoteco = Utils.castView(view, R.id.checkboxBoteco, "field 'chkBoteco'", CheckBox.class);
    view2131624311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxLanchonete, "field 'chkLanchonete' and method 'onViewClicked'");
    target.chkLanchonete = Utils.castView(view, R.id.checkboxLanchonete, "field 'chkLanchonete'", CheckBox.class);
    view2131624314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkBoxHamburguer, "field 'chkHamburguer' and method 'onViewClicked'");
    target.chkHamburguer = Utils.castView(view, R.id.checkBoxHamburguer, "field 'chkHamburguer'", CheckBox.class);
    view2131624317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five containers get listeners but no fields. containerBarzinhos and containerRest have
    // no checkbox bound here, so their clicks reach onViewClicked carrying only the container's
    // id.
    view2131624310 = Utils.findRequiredView(source, R.id.containerBoteco, "method 'onViewClicked'");
    view2131624310.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131624313 = Utils.findRequiredView(source, R.id.containerLanchonete, "method 'onViewClicked'");
    view2131624313.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131624316 = Utils.findRequiredView(source, R.id.containerHamburguer, "method 'onViewClicked'");
    view2131624316.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131624309 = Utils.findRequiredView(source, R.id.containerBarzinhos, "method 'onViewClicked'");
    view2131624309.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view2131624312 = Utils.findRequiredView(source, R.id.containerRest, "method 'onViewClicked'");
    view2131624312.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FiltroActivity_5_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.frame = null;
    target.btnAplicar = null;
    target.btnLimpar = null;
    target.chkBoteco = null;
    target.chkLanchonete = null;
    target.chkHamburguer = null;

    // Removing each listener drops the anonymous listener and, with it, that listener's reference
    // to the activity; the field is then cleared so this binding holds no view either.
    view2131624303.setOnClickListener(null);
    view2131624303 = null;
    view2131624302.setOnClickListener(null);
    view2131624302 = null;
    view2131624311.setOnClickListener(null);
    view2131624311 = null;
    view2131624314.setOnClickListener(null);
    view2131624314 = null;
    view2131624317.setOnClickListener(null);
    view2131624317 = null;
    view2131624310.setOnClickListener(null);
    view2131624310 = null;
    view2131624313.setOnClickListener(null);
    view2131624313 = null;
    view2131624316.setOnClickListener(null);
    view2131624316 = null;
    view2131624309.setOnClickListener(null);
    view2131624309 = null;
    view2131624312.setOnClickListener(null);
    view2131624312 = null;
  }
}
