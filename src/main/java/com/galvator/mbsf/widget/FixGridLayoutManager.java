/*
 * GridLayoutManager that catches any Throwable thrown while laying out children and logs it
 * instead of letting it propagate. It also turns off predictive item animations.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FixGridLayoutManager extends GridLayoutManager {

    public FixGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FixGridLayoutManager(Context context, AttributeSet attrs, int
            defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 捕获布局子项时抛出的异常
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            // Nothing is rethrown: the error text and stack trace go to the log, and the caller
            // carries on as if the pass had finished.
            super.onLayoutChildren(recycler, state);
        } catch (Throwable e) {
            String message = "FixGridLayoutManager: Exception in onLayoutChildren" + e;
            Log.e("FixGridLayoutManager", message, e);
        }
    }

    /**
     * 禁止添加动画
     *
     * @return false
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        // RecyclerView then skips the predictive pre-layout pass for adapter changes.
        return false;
    }
}
