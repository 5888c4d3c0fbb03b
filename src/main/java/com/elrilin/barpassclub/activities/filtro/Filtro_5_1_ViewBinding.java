/*
 * Fills the four view fields of a Filtro_5_1 from the views with matching ids, and unbind sets
 * them back to null. The one-argument constructor searches from the activity window's decor view.
 */
package com.elrilin.barpassclub.activities.filtro;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class Filtro_5_1_ViewBinding implements Unbinder {
  private Filtro_5_1 target;

  public Filtro_5_1_ViewBinding(Filtro_5_1 target) {
    this(target, target.getWindow().getDecorView());
  }

  public Filtro_5_1_ViewBinding(Filtro_5_1 target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class,
    // throwing when no view has that id. The quoted text names the field in that error.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.listview_restricoes = Utils.findRequiredViewAsType(source, R.id.list_restricoes, "field 'listview_restricoes'", ListView.class);
    target.btnLimparRestricoes = Utils.findRequiredViewAsType(source, R.id.btnLimparRestricoes, "field 'btnLimparRestricoes'", Button.class);
    target.btnAplicarRestricoes = Utils.findRequiredViewAsType(source, R.id.btnAplicarRestricoes, "field 'btnAplicarRestricoes'", Button.class);
  }

  @Override
  public void unbind() {
    Filtro_5_1 target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.listview_restricoes = null;
    target.btnLimparRestricoes = null;
    target.btnAplicarRestricoes = null;
  }
}
