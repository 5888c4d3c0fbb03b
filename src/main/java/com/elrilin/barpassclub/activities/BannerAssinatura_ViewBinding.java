/*
 * Looks up the four BannerAssinatura views under a root view and stores them in the activity,
 * throwing if an id is missing or mistyped. It sets no click listeners, since the activity adds
 * its own in onCreate. unbind nulls the fields and throws if called a second time.
 */
package com.elrilin.barpassclub.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class BannerAssinatura_ViewBinding implements Unbinder {
  private BannerAssinatura target;

  @UiThread
  public BannerAssinatura_ViewBinding(BannerAssinatura target) {
    // Uses the window's decor view, so setContentView must have run first, as it does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BannerAssinatura_ViewBinding(BannerAssinatura target, View source) {
    this.target = target;

    target.closeBanner = Utils.findRequiredViewAsType(source, R.id.closeBannerPremium, "field 'closeBanner'", ImageView.class);
    target.btnAbrirAssinatura = Utils.findRequiredViewAsType(source, R.id.btnAbrirAssinatura, "field 'btnAbrirAssinatura'", Button.class);
    target.titleMessage = Utils.findRequiredViewAsType(source, R.id.textView38, "field 'titleMessage'", TextView.class);
    target.subjectMessage = Utils.findRequiredViewAsType(source, R.id.subjectMessage, "field 'subjectMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerAssinatura target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeBanner = null;
    target.btnAbrirAssinatura = null;
    target.titleMessage = null;
    target.subjectMessage = null;
  }
}
