/*
 * Binds the promotion image and its description text into Promotion_Frag, and clears both on
 * unbind. Each lookup throws if its id is missing or has the wrong view class. A second unbind
 * throws IllegalStateException because the target is already null.
 */
package com.elrilin.barpassclub.fragments.tutorial;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class Promotion_Frag_ViewBinding implements Unbinder {
  private Promotion_Frag target;

  @UiThread
  public Promotion_Frag_ViewBinding(Promotion_Frag target, View source) {
    this.target = target;

    target.imgPromotion = Utils.findRequiredViewAsType(source, R.id.iv_Promotion, "field 'imgPromotion'", ImageView.class);
    target.tvPageDescription = Utils.findRequiredViewAsType(source, R.id.tvPageDescription, "field 'tvPageDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the two view fields below can
    // still be reached.
    Promotion_Frag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping both references lets the destroyed view tree be collected.
    target.imgPromotion = null;
    target.tvPageDescription = null;
  }
}
