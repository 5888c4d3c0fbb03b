/*
 * Scroller whose programmatic scrolls last the requested duration multiplied by a settable factor;
 * everything else is left to the platform Scroller.
 */
package com.elrilin.barpassclub.components;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollerCustomDuration extends Scroller {

    /**
     * The default of 1 keeps durations unchanged. For example, 2.5 turns 250 ms into 625 ms, and
     * the product is truncated to an int.
     */
    private double mScrollFactor = 1;

    public void setScrollDurationFactor(double scrollFactor) {
        mScrollFactor = scrollFactor;
    }

    public ScrollerCustomDuration(Context context) {
        super(context);
    }

    public ScrollerCustomDuration(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public ScrollerCustomDuration(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    /**
     * Starts the scroll with the given duration (ms) scaled by the scroll duration factor.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
    }

}
