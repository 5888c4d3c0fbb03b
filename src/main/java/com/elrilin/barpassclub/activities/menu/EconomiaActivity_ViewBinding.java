/*
 * Connects EconomiaActivity's view fields to the views in its layout, one by one, and clears them
 * again on unbind. The constructor that takes only the activity searches the window's decor view.
 * Each field is filled by id and expected type, and the quoted field name labels the failure when
 * a required view is missing or has the wrong type. unbind can run only once.
 */
package com.elrilin.barpassclub.activities.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EconomiaActivity_ViewBinding implements Unbinder {
  private EconomiaActivity target;

  @UiThread
  public EconomiaActivity_ViewBinding(EconomiaActivity target) {
    // Uses the activity's whole window as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EconomiaActivity_ViewBinding(EconomiaActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.listaPromocoes = Utils.findRequiredViewAsType(source, R.id.recyclerPromocoes, "field 'listaPromocoes'", RecyclerView.class);
    target.profileimage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileimage'", CircleImageView.class);
    target.tvNoDataToShow = Utils.findRequiredViewAsType(source, R.id.tvNoDataToShow, "field 'tvNoDataToShow'", TextView.class);
    target.tvHistoricoVerMais = Utils.findRequiredViewAsType(source, R.id.tvHistoricoVerMais, "field 'tvHistoricoVerMais'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvDiscountPercent = Utils.findRequiredViewAsType(source, R.id.textView21, "field 'tvDiscountPercent'", TextView.class);
    target.tvTotalDiscount = Utils.findRequiredViewAsType(source, R.id.textView19, "field 'tvTotalDiscount'", TextView.class);
    target.progressEconomia = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressEconomia'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EconomiaActivity target = this.target;
    // A second unbind call fails here, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.myToolbar = null;
    target.listaPromocoes = null;
    target.profileimage = null;
    target.tvNoDataToShow = null;
    target.tvHistoricoVerMais = null;
    target.tvTotalAmount = null;
    target.tvDiscountPercent = null;
    target.tvTotalDiscount = null;
    target.progressEconomia = null;
  }
}
