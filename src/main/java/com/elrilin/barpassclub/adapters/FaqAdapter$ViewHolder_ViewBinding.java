/*
 * Binds a FaqAdapter.ViewHolder's title to tvItemTitle and its subtitle to tvSubTitle. unbind
 * nulls both fields after checking that it has not already run.
 */
package com.elrilin.barpassclub.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class FaqAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FaqAdapter.ViewHolder target;

  @UiThread
  public FaqAdapter$ViewHolder_ViewBinding(FaqAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row layout lacks either id or the view is not a TextView.
    target.itemTitle = Utils.findRequiredViewAsType(source, R.id.tvItemTitle, "field 'itemTitle'", TextView.class);
    target.itemSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'itemSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTitle = null;
    target.itemSubTitle = null;
  }
}
