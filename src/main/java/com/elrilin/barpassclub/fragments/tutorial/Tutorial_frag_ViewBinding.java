/*
 * Links Tutorial_frag's view fields to the views inside an inflated layout. The constructor looks
 * up six views by id in `source`, casting each one to the field's type. Every lookup is required,
 * so a missing id makes construction fail. unbind nulls the same six fields and then refuses to
 * run a second time.
 */
package com.elrilin.barpassclub.fragments.tutorial;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class Tutorial_frag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. The null value is how a repeated unbind is detected.
   */
  private Tutorial_frag target;

  @UiThread
  public Tutorial_frag_ViewBinding(Tutorial_frag target, View source) {
    this.target = target;

    target.img_tutorial = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_img, "field 'img_tutorial'", ImageView.class);
    target.tvTtutorial = Utils.findRequiredViewAsType(source, R.id.tvTuttorialTitle, "field 'tvTtutorial'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubtitle'", TextView.class);
    target.bgIcon = Utils.findRequiredViewAsType(source, R.id.bgIcon1, "field 'bgIcon'", ImageView.class);
    target.bgDegrade = Utils.findRequiredViewAsType(source, R.id.bgDegrade, "field 'bgDegrade'", ImageView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.mainConstraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    Tutorial_frag target = this.target;
    // A second unbind reaches this line with target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so even a partly finished unbind cannot be run again.
    this.target = null;

    target.img_tutorial = null;
    target.tvTtutorial = null;
    target.tvSubtitle = null;
    target.bgIcon = null;
    target.bgDegrade = null;
    target.constraintLayout = null;
  }
}
