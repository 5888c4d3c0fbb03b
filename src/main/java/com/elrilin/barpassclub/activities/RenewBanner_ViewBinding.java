/*
 * Wires the close image, subscription button and refer-a-friend text of a RenewBanner to its
 * fields by resource id, and clears them on unbind. The one-argument constructor looks the views
 * up in the activity window's decor view and passes it on to the two-argument constructor, which
 * does the lookups.
 */
package com.elrilin.barpassclub.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class RenewBanner_ViewBinding implements Unbinder {
  private RenewBanner target;

  public RenewBanner_ViewBinding(RenewBanner target) {
    this(target, target.getWindow().getDecorView());
  }

  public RenewBanner_ViewBinding(RenewBanner target, View source) {
    this.target = target;

    target.closeBanner = Utils.findRequiredViewAsType(source,
        R.id.closeBanner, "field 'closeBanner'", ImageView.class);
    target.btnAbrirAssinatura = Utils.findRequiredViewAsType(source,
        R.id.btnAbrirAssinatura, "field 'btnAbrirAssinatura'", Button.class);
    target.btnIndicarAmigo = Utils.findRequiredViewAsType(source,
        R.id.btnIndicarAmigo, "field 'btnIndicarAmigo'", TextView.class);
  }

  @Override
  public void unbind() {
    RenewBanner target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.closeBanner = null;
    target.btnAbrirAssinatura = null;
    target.btnIndicarAmigo = null;
  }
}
