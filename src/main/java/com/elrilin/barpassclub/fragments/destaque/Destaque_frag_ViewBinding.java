/*
 * Binds the one image view of the highlight page into Destaque_frag and releases it on unbind. The
 * lookup throws if iv_tutorial_img is missing or is not an ImageView, and a second unbind throws
 * IllegalStateException.
 */
package com.elrilin.barpassclub.fragments.destaque;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class Destaque_frag_ViewBinding implements Unbinder {
  private Destaque_frag target;

  @UiThread
  public Destaque_frag_ViewBinding(Destaque_frag target, View source) {
    this.target = target;

    target.img_tutorial = Utils.findRequiredViewAsType(source, R.id.iv_tutorial_img, "field 'img_tutorial'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first so that it can be nulled before the field is cleared.
    Destaque_frag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view field keeps the fragment from holding a destroyed view.
    target.img_tutorial = null;
  }
}
