/*
 * Connects a CoreListAdapter.ViewHolder to the views of its row, and later disconnects them. The
 * constructor looks up each of nine views by id in the given row view and stores it in the
 * holder's matching field. It fails if a view is missing or is of another class. unbind sets those
 * same fields back to null.
 */
package com.elrilin.barpassclub.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class CoreListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private CoreListAdapter.ViewHolder target;

  @UiThread
  public CoreListAdapter$ViewHolder_ViewBinding(CoreListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class. The quoted
    // string names the field in that error.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.txtBarName = Utils.findRequiredViewAsType(source, R.id.txtBarName, "field 'txtBarName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    target.txtDesconto = Utils.findRequiredViewAsType(source, R.id.txtDesconto, "field 'txtDesconto'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtNeighborhood = Utils.findRequiredViewAsType(source, R.id.txtNeighborhood, "field 'txtNeighborhood'", TextView.class);
    target.card_estabelecimento = Utils.findRequiredViewAsType(source, R.id.card_estabelecimento, "field 'card_estabelecimento'", CardView.class);
    target.ivDeleteFAvorite = Utils.findRequiredViewAsType(source, R.id.ivDeleteFavorite, "field 'ivDeleteFAvorite'", ImageView.class);
    target.lineDesconto = Utils.findRequiredViewAsType(source, R.id.lineDesconto, "field 'lineDesconto'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoreListAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding; a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.txtBarName = null;
    target.txtAddress = null;
    target.txtDesconto = null;
    target.txtDistance = null;
    target.txtNeighborhood = null;
    target.card_estabelecimento = null;
    target.ivDeleteFAvorite = null;
    target.lineDesconto = null;
  }
}
