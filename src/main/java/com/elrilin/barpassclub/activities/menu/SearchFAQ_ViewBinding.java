/*
 * Fills SearchFAQ's toolbar, list, search box and not-found label from the layout by id, and nulls
 * them on unbind; the activity's ButterKnife.bind builds it from the decor view.
 */
package com.elrilin.barpassclub.activities.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class SearchFAQ_ViewBinding implements Unbinder {
  private SearchFAQ target;

  @UiThread
  public SearchFAQ_ViewBinding(SearchFAQ target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFAQ_ViewBinding(SearchFAQ target, View source) {
    this.target = target;

    // Any missing or mistyped view throws, with the field name in the message, so the layout must
    // hold all four ids.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.lista_busca_faq = Utils.findRequiredViewAsType(source, R.id.lista_busca_faq, "field 'lista_busca_faq'", RecyclerView.class);
    target.edtBuscar = Utils.findRequiredViewAsType(source, R.id.edtBuscar, "field 'edtBuscar'", EditText.class);
    target.tvNotFound = Utils.findRequiredViewAsType(source, R.id.tvNotFound, "field 'tvNotFound'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFAQ target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.lista_busca_faq = null;
    target.edtBuscar = null;
    target.tvNotFound = null;
  }
}
