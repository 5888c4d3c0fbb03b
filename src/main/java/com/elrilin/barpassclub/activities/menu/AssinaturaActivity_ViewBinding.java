/*
 * Finds AssinaturaActivity's toolbar, plan pager and tab strip and stores them in the activity's
 * package-visible fields. unbind clears those fields again. ButterKnife.bind in the activity
 * reaches this class, so the layout must be set before binding.
 */
package com.elrilin.barpassclub.activities.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

/**
 * Binds the AssinaturaActivity toolbar, plan pager and its page dots.
 */
public class AssinaturaActivity_ViewBinding implements Unbinder {
  private AssinaturaActivity target;

  @UiThread
  public AssinaturaActivity_ViewBinding(AssinaturaActivity target) {
    // Uses the window's decor view as the search root, so it covers the whole content the activity
    // has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssinaturaActivity_ViewBinding(AssinaturaActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type. The quoted
    // field name is used in that error message.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.assinaturaViewPager = Utils.findRequiredViewAsType(source, R.id.assinaturaViewPager, "field 'assinaturaViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssinaturaActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views.
    target.myToolbar = null;
    target.assinaturaViewPager = null;
    target.tabLayout = null;
  }
}
