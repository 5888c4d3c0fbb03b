/*
 * Looks up CentroAjuda's toolbar and category list in the activity's layout and nulls them on
 * unbind.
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
 * Binds the CentroAjuda toolbar and category list.
 */
public class CentroAjuda_ViewBinding implements Unbinder {
  private CentroAjuda target;

  @UiThread
  public CentroAjuda_ViewBinding(CentroAjuda target) {
    // The decor view is the lookup root, so the layout has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CentroAjuda_ViewBinding(CentroAjuda target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or the found view is not of the stated
    // class.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.listaCategorias = Utils.findRequiredViewAsType(source, R.id.listaCategorias, "field 'listaCategorias'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CentroAjuda target = this.target;
    // A binding can be cleared only once; the next call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's hold on both views.
    target.myToolbar = null;
    target.listaCategorias = null;
  }
}
