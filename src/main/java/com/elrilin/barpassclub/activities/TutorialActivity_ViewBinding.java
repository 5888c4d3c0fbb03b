/*
 * Assigns TutorialActivity's pager, tab layout and next, back and skip text views from the given
 * view by resource id. The one-argument constructor uses the activity window's decor view. unbind
 * nulls all five fields and forgets the activity, and a second unbind throws because target is
 * already null.
 */
package com.elrilin.barpassclub.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  public TutorialActivity_ViewBinding(TutorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TutorialActivity_ViewBinding(TutorialActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the required view cannot be
    // found.
    target.tutorialViewPager = Utils.findRequiredViewAsType(source,
        R.id.tutorialViewsPager, "field 'tutorialViewPager'", ViewPager.class);
    target.tutorialTabLayout = Utils.findRequiredViewAsType(source,
        R.id.tabLayout, "field 'tutorialTabLayout'", TabLayout.class);
    target.txt_next = Utils.findRequiredViewAsType(source,
        R.id.txt_next_tutorial, "field 'txt_next'", TextView.class);
    target.txt_back = Utils.findRequiredViewAsType(source,
        R.id.txt_back_tutorial, "field 'txt_back'", TextView.class);
    target.txt_skip = Utils.findRequiredViewAsType(source,
        R.id.tv_skip_tutorial, "field 'txt_skip'", TextView.class);
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields so a repeated unbind is refused; the local copy still
    // reaches the activity for the assignments below.
    this.target = null;

    target.tutorialViewPager = null;
    target.tutorialTabLayout = null;
    target.txt_next = null;
    target.txt_back = null;
    target.txt_skip = null;
  }
}
