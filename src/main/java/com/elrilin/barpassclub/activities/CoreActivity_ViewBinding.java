/*
 * Connects CoreActivity's three annotated view fields to the views with ids bnve, view_pager and
 * iconBarpass, found under the decor view or under a given root. Each lookup is required, so
 * ButterKnife throws if a view is missing or has the wrong type. unbind clears those fields and
 * the stored target, and calling it a second time throws IllegalStateException.
 */
package com.elrilin.barpassclub.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.components.NonSwipeableViewPager;

public class CoreActivity_ViewBinding implements Unbinder {
    private CoreActivity target;

    @UiThread
    public CoreActivity_ViewBinding(CoreActivity target) {
        // Searches the whole window by using the decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoreActivity_ViewBinding(CoreActivity target, View source) {
        this.target = target;

        target.bottonNavigation = Utils.findRequiredViewAsType(source, R.id.bnve, "field 'bottonNavigation'", BottomNavigationViewEx.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NonSwipeableViewPager.class);
        target.iconBarPass = Utils.findRequiredViewAsType(source, R.id.iconBarpass, "field 'iconBarPass'", ImageView.class);
    }

    @Override
    public void unbind() {
        CoreActivity target = this.target;
        // The target is nulled right after this check, so only the first call gets past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottonNavigation = null;
        target.viewPager = null;
        target.iconBarPass = null;
    }
}
