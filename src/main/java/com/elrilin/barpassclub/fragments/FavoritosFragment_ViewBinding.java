/*
 * Connects FavoritosFragment to two views from its inflated layout, the RecyclerView and the
 * empty-state text, by writing directly to its package-private fields, and later clears them.
 * ButterKnife.bind creates an instance and returns it as the Unbinder.
 */
package com.elrilin.barpassclub.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class FavoritosFragment_ViewBinding implements Unbinder {
  private FavoritosFragment target;

  @UiThread
  public FavoritosFragment_ViewBinding(FavoritosFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or has a different view
    // type, so a layout mismatch fails at bind time rather than later.
    target.lista = Utils.findRequiredViewAsType(source, R.id.lista, "field 'lista'", RecyclerView.class);
    target.tvNoFavoritos = Utils.findRequiredViewAsType(source, R.id.tvNofavoritos, "field 'tvNoFavoritos'", TextView.class);
  }

  @Override
  public void unbind() {
    FavoritosFragment target = this.target;
    // A second unbind() throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lista = null;
    target.tvNoFavoritos = null;
  }
}
