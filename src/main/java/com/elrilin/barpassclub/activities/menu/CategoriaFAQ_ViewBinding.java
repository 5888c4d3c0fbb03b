/*
 * Finds CategoriaFAQ's toolbar and question list by id and later clears them, using the same
 * pattern as the other activity bindings.
 */
package com.elrilin.barpassclub.activities.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

/**
 * Binds the CategoriaFAQ toolbar and question list.
 */
public class CategoriaFAQ_ViewBinding implements Unbinder {
  private CategoriaFAQ target;

  @UiThread
  public CategoriaFAQ_ViewBinding(CategoriaFAQ target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoriaFAQ_ViewBinding(CategoriaFAQ target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or it holds another view type.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.listaFaq = Utils.findRequiredViewAsType(source, R.id.listaFaq, "field 'listaFaq'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriaFAQ target = this.target;
    // Clearing target first makes any later unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.listaFaq = null;
  }
}
