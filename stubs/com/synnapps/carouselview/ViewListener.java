// Stand-in for ViewListener of the CarouselView library (not served by any registry).
package com.synnapps.carouselview;

import android.view.View;

public interface ViewListener {
    View setViewForPosition(int position);
}
