/*
 * Connects EconomiaDetailActivity's seven view fields to the views in its layout by id and
 * expected type, and clears them again on unbind. The constructor that takes only the activity
 * searches the window's decor view. The quoted field names label the failure when a required view
 * is absent or has another type.
 */
package com.elrilin.barpassclub.activities.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class EconomiaDetailActivity_ViewBinding implements Unbinder {
  private EconomiaDetailActivity target;

  @UiThread
  public EconomiaDetailActivity_ViewBinding(EconomiaDetailActivity target) {
    // Uses the decor view, so this needs the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EconomiaDetailActivity_ViewBinding(EconomiaDetailActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.profileimage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileimage'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvEstablishmentName, "field 'tvName'", TextView.class);
    target.tvCreated = Utils.findRequiredViewAsType(source, R.id.tvCreatedAt, "field 'tvCreated'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvEstablishmentAddresss, "field 'tvAddress'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvDiscountValue = Utils.findRequiredViewAsType(source, R.id.tvDiscountValue, "field 'tvDiscountValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EconomiaDetailActivity target = this.target;
    // A second unbind call fails here, because the first call has already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on its views.
    target.myToolbar = null;
    target.profileimage = null;
    target.tvName = null;
    target.tvCreated = null;
    target.tvAddress = null;
    target.tvAmount = null;
    target.tvDiscountValue = null;
  }
}
