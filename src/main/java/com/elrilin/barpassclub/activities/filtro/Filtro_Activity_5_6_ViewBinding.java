/*
 * Connects the restaurant filter screen's views to its activity. The constructor looks up each
 * view by resource id and stores it in a field on the target activity, then attaches click
 * listeners that all forward to the target's single onViewClicked method. Every view that gets a
 * listener is also kept in a private field of this binder so that unbind can later detach the
 * listener and drop the reference. The constructor must run once the activity's layout is in
 * place, and unbind may run only once afterwards.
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

/**
 * Holds two kinds of state: the target activity, whose view fields are filled in and later
 * cleared, and twenty-four private view references, one for each view given a click listener.
 */
public class Filtro_Activity_5_6_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and then uses that null to
   * reject a second call.
   */
  private Filtro_Activity_5_6 target;

  /**
   * This and the twenty-three fields below each keep one view that received a listener in the
   * constructor, so unbind can call setOnClickListener(null) on exactly those views; none is read
   * anywhere else.
   */
  private View view2131361857;

  private View view2131361880;

  private View view2131361930;

  private View view2131361927;

  private View view2131361932;

  private View view2131361940;

  private View view2131361924;

  private View view2131361926;

  private View view2131361934;

  private View view2131361941;

  private View view2131361920;

  private View view2131361933;

  private View view2131361928;

  private View view2131361996;

  private View view2131361986;

  private View view2131361999;

  private View view2131362011;

  private View view2131361978;

  private View view2131362002;

  private View view2131362013;

  private View view2131361985;

  private View view2131362010;

  private View view2131362001;

  private View view2131361988;

  /**
   * Uses the activity's window decor view as the search root, so every id below must already be
   * inflated, typically after setContentView; otherwise the required-view lookups fail during
   * construction.
   */
  public Filtro_Activity_5_6_ViewBinding(Filtro_Activity_5_6 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Runs all lookups in a fixed order and fails fast: ButterKnife's findRequiredView throws if an
   * id is absent from source, and castView throws if the view is not the expected class, naming
   * the quoted field or method in the message.
   */
  public Filtro_Activity_5_6_ViewBinding(final Filtro_Activity_5_6 target, View source) {
    this.target = target;

    View view;
    // The toolbar is only stored on the target; it gets no listener, so it has no matching private
    // field and unbind only nulls the activity's reference.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_filtro_5_6, "field 'myToolbar'", Toolbar.class);
    // The shared local view is reused for each lookup; its value is copied into a dedicated field
    // before it is overwritten by the next lookup.
    view = Utils.findRequiredView(source, R.id.btnAplicarFiltroRestaurante, "field 'btnAplicarFiltroRestaurante' and method 'onViewClicked'");
    target.btnAplicarFiltroRestaurante = Utils.castView(view, R.id.btnAplicarFiltroRestaurante, "field 'btnAplicarFiltroRestaurante'", Button.class);
    view2131361857 = view;
    // A DebouncingOnClickListener drops a click that arrives too soon after another one, so a fast
    // double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons, all checkboxes and all containers end up in this one method, so the target
        // must branch on v's id to tell them apart.
        target.onViewClicked(v);
      }
    });
    // The target's field is named btnLimparFiltro while the id is btnLimparFiltroRestaurante; the
    // lookup depends only on the id, and the field name matters only for the error text.
    view = Utils.findRequiredView(source, R.id.btnLimparFiltroRestaurante, "field 'btnLimparFiltro' and method 'onViewClicked'");
    target.btnLimparFiltro = Utils.castView(view, R.id.btnLimparFiltroRestaurante, "field 'btnLimparFiltro'", Button.class);
    view2131361880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each checkbox is both stored on the target, so its checked state can be read, and routed to
    // onViewClicked, so the target also sees the tap itself.
    view = Utils.findRequiredView(source, R.id.checkboxFrances, "field 'chkFrances' and method 'onViewClicked'");
    target.chkFrances = Utils.castView(view, R.id.checkboxFrances, "field 'chkFrances'", CheckBox.class);
    view2131361930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxContemporaneo, "field 'chkContemporaneo' and method 'onViewClicked'");
    target.chkContemporaneo = Utils.castView(view, R.id.checkboxContemporaneo, "field 'chkContemporaneo'", CheckBox.class);
    view2131361927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxItaliano, "field 'chkItaliano' and method 'onViewClicked'");
    target.chkItaliano = Utils.castView(view, R.id.checkboxItaliano, "field 'chkItaliano'", CheckBox.class);
    view2131361932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxPaulista, "field 'chkPaulista' and method 'onViewClicked'");
    target.chkPaulista = Utils.castView(view, R.id.checkboxPaulista, "field 'chkPaulista'", CheckBox.class);
    view2131361940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxBrasileira, "field 'chkBrasileira' and method 'onViewClicked'");
    target.chkBrasileira = Utils.castView(view, R.id.checkboxBrasileira, "field 'chkBrasileira'", CheckBox.class);
    view2131361924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxChurrascaria, "field 'chkChurrascaria' and method 'onViewClicked'");
    target.chkChurrascaria = Utils.castView(view, R.id.checkboxChurrascaria, "field 'chkChurrascaria'", CheckBox.class);
    view2131361926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxJapones, "field 'chkJapones' and method 'onViewClicked'");
    target.chkJapones = Utils.castView(view, R.id.checkboxJapones, "field 'chkJapones'", CheckBox.class);
    view2131361934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxPortugues, "field 'chkPortugues' and method 'onViewClicked'");
    target.chkPortugues = Utils.castView(view, R.id.checkboxPortugues, "field 'chkPortugues'", CheckBox.class);
    view2131361941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as the checkboxes above; the binder attaches no meaning to these, and the
    // target decides what each id changes.
    view = Utils.findRequiredView(source, R.id.checkboxAlmocar, "field 'chkAlmocar' and method 'onViewClicked'");
    target.chkAlmocar = Utils.castView(view, R.id.checkboxAlmocar, "field 'chkAlmocar'", CheckBox.class);
    view2131361920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxJantar, "field 'chkJantar' and method 'onViewClicked'");
    target.chkJantar = Utils.castView(view, R.id.checkboxJantar, "field 'chkJantar'", CheckBox.class);
    view2131361933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkboxCozinha, "field 'chkCozinha' and method 'onViewClicked'");
    target.chkCozinha = Utils.castView(view, R.id.checkboxCozinha, "field 'chkCozinha'", CheckBox.class);
    view2131361928 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container views are not stored on the target; they are only looked up and given the same
    // forwarding listener, so a tap on a container also reaches onViewClicked with the container
    // as v.
    view = Utils.findRequiredView(source, R.id.containerFrances, "method 'onViewClicked'");
    view2131361996 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerContemporaneo, "method 'onViewClicked'");
    view2131361986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerItaliano, "method 'onViewClicked'");
    view2131361999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerPaulista, "method 'onViewClicked'");
    view2131362011 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerBrasileira, "method 'onViewClicked'");
    view2131361978 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerJapones, "method 'onViewClicked'");
    view2131362002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerPortugues, "method 'onViewClicked'");
    view2131362013 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerChurrascaria, "method 'onViewClicked'");
    view2131361985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id here is containerParaAlmocar; any pairing with a checkbox is up to onViewClicked's
    // handling of this id, not to the binder.
    view = Utils.findRequiredView(source, R.id.containerParaAlmocar, "method 'onViewClicked'");
    view2131362010 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerJantar, "method 'onViewClicked'");
    view2131362001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last lookup; if it throws, the listeners attached earlier stay in place and no
    // binder is returned to call unbind on.
    view = Utils.findRequiredView(source, R.id.containerCozinha, "method 'onViewClicked'");
    view2131361988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reverses the constructor: clears the target's fields, then detaches every listener and drops
   * the binder's own view references so neither the activity nor the views stay reachable through
   * this object.
   */
  @Override
  public void unbind() {
    Filtro_Activity_5_6 target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once per binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset below, so the guard above already applies if later steps run
    // again on this binder.
    this.target = null;

    // Only the fields the constructor assigned on the target are nulled: the toolbar, two buttons
    // and eleven checkboxes; the containers were never stored there.
    target.myToolbar = null;
    target.btnAplicarFiltroRestaurante = null;
    target.btnLimparFiltro = null;
    target.chkFrances = null;
    target.chkContemporaneo = null;
    target.chkItaliano = null;
    target.chkPaulista = null;
    target.chkBrasileira = null;
    target.chkChurrascaria = null;
    target.chkJapones = null;
    target.chkPortugues = null;
    target.chkAlmocar = null;
    target.chkJantar = null;
    target.chkCozinha = null;

    // Each view's listener is removed before its reference is dropped; dropping only the reference
    // would leave the anonymous listener, which holds the target, attached to the view.
    view2131361857.setOnClickListener(null);
    view2131361857 = null;
    view2131361880.setOnClickListener(null);
    view2131361880 = null;
    view2131361930.setOnClickListener(null);
    view2131361930 = null;
    view2131361927.setOnClickListener(null);
    view2131361927 = null;
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
    view2131361940.setOnClickListener(null);
    view2131361940 = null;
    view2131361924.setOnClickListener(null);
    view2131361924 = null;
    view2131361926.setOnClickListener(null);
    view2131361926 = null;
    view2131361934.setOnClickListener(null);
    view2131361934 = null;
    view2131361941.setOnClickListener(null);
    view2131361941 = null;
    view2131361920.setOnClickListener(null);
    view2131361920 = null;
    view2131361933.setOnClickListener(null);
    view2131361933 = null;
    view2131361928.setOnClickListener(null);
    view2131361928 = null;
    view2131361996.setOnClickListener(null);
    view2131361996 = null;
    view2131361986.setOnClickListener(null);
    view2131361986 = null;
    view2131361999.setOnClickListener(null);
    view2131361999 = null;
    view2131362011.setOnClickListener(null);
    view2131362011 = null;
    view2131361978.setOnClickListener(null);
    view2131361978 = null;
    view2131362002.setOnClickListener(null);
    view2131362002 = null;
    view2131362013.setOnClickListener(null);
    view2131362013 = null;
    view2131361985.setOnClickListener(null);
    view2131361985 = null;
    view2131362010.setOnClickListener(null);
    view2131362010 = null;
    view2131362001.setOnClickListener(null);
    view2131362001 = null;
    // All twenty-four fields are handled here, matching the twenty-four setOnClickListener calls
    // in the constructor; adding a listener there needs a matching pair of lines here.
    view2131361988.setOnClickListener(null);
    view2131361988 = null;
  }
}
