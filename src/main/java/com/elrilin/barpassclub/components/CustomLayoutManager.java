/*
 * Lays out equally sized items and, when their combined width is below the parent width, pads both
 * ends equally so that the items sit centered.
 */
package com.elrilin.barpassclub.components;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class CustomLayoutManager extends LinearLayoutManager {

    private final int numItems;
    private final int itemWidth;
    private final int parentWidth;

    public CustomLayoutManager(Context context, int orientation, int parentWidth, int itemWidth, int numItems) {
        super(context, orientation, false);
        this.parentWidth = parentWidth;
        this.itemWidth = itemWidth;
        this.numItems = numItems;
    }
    @Override
    public int getPaddingLeft() {
        int paddingValue;
        // Example: a parent of 1000 with three items of 200 gives 600 < 1000, so each side gets
        // round(500 - 300) = 200 px. An exact fill or an overflow keeps the view's own left
        // padding.
        if (itemWidth * numItems < parentWidth) {
            // Center the items when they don't fill the parent
            paddingValue = Math.round(parentWidth/2f - numItems*itemWidth/2f) ;
            return paddingValue;
        } else {
            return super.getPaddingLeft();
        }
    }

    @Override
    public int getPaddingRight() {
        // Mirrors the left value, so both ends match in either branch.
        return getPaddingLeft();
    }
}
