// Stand-in for BottomNavigationViewEx of ittianyu (not served by any registry): design 27.0.2's
// BottomNavigationView with switches for shifting, animation and labels, and a ViewPager link.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.transition.Transition;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import java.lang.reflect.Field;

public class BottomNavigationViewEx extends BottomNavigationView {

    /** The menu view's own selection transition length (BottomNavigationMenuView, 27.0.2). */
    private static final long ANIMATION_DURATION_MS = 115L;

    private final BottomNavigationMenuView menuView;
    private ViewPager viewPager;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        menuView = (BottomNavigationMenuView) get(BottomNavigationView.class, "mMenuView", this);
    }

    /** Whether the menu gives the selected item more room; 27.0.2 decides it by item count alone. */
    public void enableShiftingMode(boolean enable) {
        try {
            field(BottomNavigationMenuView.class, "mShiftingMode").setBoolean(menuView, enable);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        menuView.requestLayout();
    }

    /** Whether each item hides its label and moves its icon when it is not selected. */
    public void enableItemShiftingMode(boolean enable) {
        for (int i = 0; i < menuView.getChildCount(); i++) {
            ((BottomNavigationItemView) menuView.getChildAt(i)).setShiftingMode(enable);
        }
        menuView.updateMenuView();
    }

    /** Whether a change of selection is animated. */
    public void enableAnimation(boolean enable) {
        Transition transition = (Transition) get(BottomNavigationMenuView.class, "mSet", menuView);
        transition.setDuration(enable ? ANIMATION_DURATION_MS : 0);
    }

    public void setTextVisibility(boolean visible) {
        for (int i = 0; i < menuView.getChildCount(); i++) {
            View label = menuView.getChildAt(i).findViewById(android.support.design.R.id.smallLabel);
            ((View) label.getParent()).setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** Selects the item at index as a tap would: the listener decides, and the pager follows. */
    public void setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
    }

    /**
     * From now on a selection the listener accepts turns the pager to the item's index, and a page
     * turned by the pager checks the item at its index.
     */
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        super.setOnNavigationItemSelectedListener(new OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                if (listener != null && !listener.onNavigationItemSelected(item)) {
                    return false;
                }
                for (int i = 0; i < getMenu().size(); i++) {
                    if (getMenu().getItem(i) == item) {
                        viewPager.setCurrentItem(i, false);
                    }
                }
                return true;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                getMenu().getItem(position).setChecked(true);
            }
        });
    }

    @Override
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
        if (viewPager == null) {
            super.setOnNavigationItemSelectedListener(listener);
        }
    }

    private static Field field(Class<?> owner, String name) throws NoSuchFieldException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object get(Class<?> owner, String name, Object target) {
        try {
            return field(owner, name).get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
