package com.elrilin.barpassclub.components;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformer that scales pages down and fades those off centre. With zoom off, the scale
 * stays at 1 and only the fading applies.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    /**
     * Set by the constructor, for this instance only.
     */
    private float MIN_SCALE = 1f;
    private static final float MIN_ALPHA = 0.7f;

    public ZoomOutPageTransformer(boolean zoom) {

        if (zoom) {
            MIN_SCALE = 0.85f;
        } else {
            MIN_SCALE = 1f;
        }


    }



    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();


        // Half the height and width lost by scaling, used to shift off-screen pages back toward
        // the centre.
        float diffY = (pageHeight * (1 - MIN_SCALE) / 2f);
        float diffX = (pageWidth * (1 - MIN_SCALE) / 2f);

        view.setScaleX(MIN_SCALE);
        view.setScaleY(MIN_SCALE);

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(MIN_ALPHA);

            view.setTranslationX(diffX - diffY/2);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;



            // Example: width 1000, height 2000, scale 0.85 gives 75 - 150/2 = 0.
            float translateX = horzMargin - vertMargin/2;


            if (position < 0) {
                view.setTranslationX(translateX);
            } else {
                view.setTranslationX(-translateX );
            }


            // Scale the page down (between MIN_SCALE and 1)
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            // Fade the page relative to its size; with zoom off the size stays 1, so relative
            // to its distance from the centre.
            view.setAlpha(MIN_SCALE < 1 ? MIN_ALPHA +
                    (scaleFactor - MIN_SCALE) /
                            (1 - MIN_SCALE) * (1 - MIN_ALPHA)
                    : MIN_ALPHA + (1 - Math.abs(position)) * (1 - MIN_ALPHA));

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(MIN_ALPHA);

            view.setTranslationX(-diffX + diffY/2);

        }
    }
}
