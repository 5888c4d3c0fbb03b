/*
 * Fills AmigoBanner's two view fields from the layout and nulls them again on unbind. It sets no
 * listeners, so the activity attaches its own after binding.
 */
package com.elrilin.barpassclub.activities.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

/**
 * Binds the AmigoBanner close icon and invite button.
 */
public class AmigoBanner_ViewBinding implements Unbinder {
  private AmigoBanner target;

  @UiThread
  public AmigoBanner_ViewBinding(AmigoBanner target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmigoBanner_ViewBinding(AmigoBanner target, View source) {
    this.target = target;

    // Both ids must be in the layout with these view classes, or binding throws an error that
    // names the field.
    target.closeBanner = Utils.findRequiredViewAsType(source, R.id.closeBanner, "field 'closeBanner'", ImageView.class);
    target.btnConvidar = Utils.findRequiredViewAsType(source, R.id.btnConvidar, "field 'btnConvidar'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AmigoBanner target = this.target;
    // unbind works only once; the cleared target marks the bindings as gone, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBanner = null;
    target.btnConvidar = null;
  }
}
