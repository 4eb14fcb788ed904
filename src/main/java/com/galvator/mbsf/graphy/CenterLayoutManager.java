/*
 * Makes a RecyclerView smooth scroll end with the target item centered in the list, not merely
 * brought into view. It does this by swapping in a scroller that overrides both the fit offset and
 * the scroll speed.
 */
package com.galvator.mbsf.graphy;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * @Class: CenterLayoutManager
 * @Description: 实现平滑滚到中间
 */
public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is made for each call, and its target must be set before
        // startSmoothScroll hands it to the layout manager.
        CenterSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        //实现居中
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Offset that moves the view's center onto the box's center, ignoring snapPreference.
            // Box 0..1000 and view 100..300 give 500 - 100 - 100 = 300, which moves the view to
            // 400..600.
            return (boxEnd - boxStart) / 2 + boxStart - (viewEnd - viewStart) / 2 - viewStart;
        }

        @Override
        public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            float MILLISECONDS_PER_INCH = 100;//改变滑动速度
            // Time per pixel is 100 ms per inch divided by screen density, so at 480 dpi it is
            // about 0.21 ms per pixel; a larger constant scrolls slower.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
        }
    }

}
