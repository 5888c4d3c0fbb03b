/*
 * FrameLayout that adds no behavior of its own. Each of its three constructors forwards its
 * arguments unchanged to the matching FrameLayout constructor, so it can be inflated from XML.
 */
package com.elrilin.barpassclub.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TouchFrameLayout extends FrameLayout {

    public TouchFrameLayout(
            Context context,
            AttributeSet attrs,
            int defStyle) {

        super(context,attrs,defStyle);

    }

    public TouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchFrameLayout(Context context) {
        super(context);
    }

}
