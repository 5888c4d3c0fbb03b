/*
 * SeekBar that maps its integer progress linearly onto a float range from min to maxValue. min can
 * come from the FloatSeekBar XML attributes. maxValue starts at 0 and is set only through
 * setMaxFloatvalue, so that call must precede getValue and setValue.
 */
package com.elrilin.barpassclub.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

import com.elrilin.barpassclub.R;

public class FloatSeekBark extends AppCompatSeekBar {

    private float max = 1f;
    private float min = 0f;
    private float maxValue;


    public FloatSeekBark(Context context) {
        super(context);

    }


    public FloatSeekBark(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttrs(attrs);
    }

    public FloatSeekBark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttrs(attrs);
    }


    public float getValue() {
        // The float cast avoids integer division. Example: min 0, maxValue 50, max 100 and
        // progress 40 give 50 * 0.4 + 0 = 20.
        return (maxValue-min) * ((float) getProgress()/getMax()) + min;
    }

    public void setValue(float value) {
        // Inverse of getValue, truncated toward zero: 20.7 with the range above gives 41.4, so
        // progress becomes 41.
        setProgress((int) ((value-min)/(maxValue-min)*getMax()));
    }

    public void setMaxFloatvalue(float value){
        maxValue = value;
    }



    private void applyAttrs(AttributeSet attributeSet){
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet,R.styleable.FloatSeekBar);
        int attCount = typedArray.getIndexCount();

        for (int i = 0; i < attCount; i++) {
            int attr = typedArray.getIndex(i);

            switch (attr){
                case R.styleable.FloatSeekBar_max:
                    max = typedArray.getFloat(attr,maxValue);
                    break;
                case R.styleable.FloatSeekBar_min:
                    min = typedArray.getFloat(attr,0);
                    break;

            }

        }

        typedArray.recycle();
    }
}
