/*
 * Finds DetailFAQ's toolbar, title view and answer view by id and sets its fields; unbind resets
 * them to null.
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

/**
 * Binds the DetailFAQ toolbar, question and answer.
 */
public class DetailFAQ_ViewBinding implements Unbinder {
  private DetailFAQ target;

  @UiThread
  public DetailFAQ_ViewBinding(DetailFAQ target) {
    // Works from the window's decor view, so it needs the layout already inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailFAQ_ViewBinding(DetailFAQ target, View source) {
    this.target = target;

    // An absent id or a view of another type makes this throw, with the quoted field name in the
    // message.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFAQ target = this.target;
    // Only the first unbind succeeds; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity keeps no view references after this.
    target.myToolbar = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
