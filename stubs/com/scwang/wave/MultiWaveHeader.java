// Stand-in for the MultiWaveHeader view of the scwang90 wave library (not served by any registry):
// a band of overlapping translucent waves in the theme's primary colour along the view's bottom.
package com.scwang.wave;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws still waves and reads none of the library's own XML attributes, unlike the library view,
 * which animates its waves.
 */
public class MultiWaveHeader extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public MultiWaveHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.support.v7.appcompat.R.attr.colorPrimary});
        paint.setColor(a.getColor(0, 0));
        a.recycle();
        paint.setAlpha(0x60);
    }

    /** Takes the height its parent gives it exactly; under wrap_content it adds none of its own. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : getSuggestedMinimumHeight();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    /** Three waves of different length and phase, each filled from its crest line down. */
    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        for (int i = 0; i < 3; i++) {
            float amplitude = h * (0.08f + 0.04f * i);
            float base = h * (0.45f + 0.1f * i);
            double length = w * (1.0 + 0.3 * i);
            path.reset();
            path.moveTo(0, h);
            for (int x = 0; x <= w; x += 4) {
                path.lineTo(x, base + amplitude * (float) Math.sin(2 * Math.PI * x / length + i));
            }
            path.lineTo(w, h);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
