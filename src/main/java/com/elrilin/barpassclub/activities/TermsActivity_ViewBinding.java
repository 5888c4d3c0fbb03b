/*
 * Binds TermsActivity's WebView and toolbar fields by resource id from the given view, or from the
 * window's decor view when only the activity is passed. unbind nulls both fields and forgets the
 * activity.
 */
package com.elrilin.barpassclub.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class TermsActivity_ViewBinding implements Unbinder {
  private TermsActivity target;

  public TermsActivity_ViewBinding(TermsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TermsActivity_ViewBinding(TermsActivity target, View source) {
    this.target = target;

    target.wv_termos_de_uso = Utils.findRequiredViewAsType(source,
        R.id.wv_termos_de_uso, "field 'wv_termos_de_uso'", WebView.class);
    target.myToolbar = Utils.findRequiredViewAsType(source,
        R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TermsActivity target = this.target;
    // The first unbind sets target to null, so a second call lands here and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.wv_termos_de_uso = null;
    target.myToolbar = null;
  }
}
