/*
 * Fills a CategoriaAdapter.ViewHolder's title and subtitle fields from a row view and clears them
 * on unbind. Each lookup fails with an exception if its view is absent or is not a TextView.
 */
package com.elrilin.barpassclub.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class CategoriaAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoriaAdapter.ViewHolder target;

  @UiThread
  public CategoriaAdapter$ViewHolder_ViewBinding(CategoriaAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'itemTitle'", TextView.class);
    target.itemSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'itemSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriaAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, because the field is cleared before
    // the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemSubTitle = null;
  }
}
