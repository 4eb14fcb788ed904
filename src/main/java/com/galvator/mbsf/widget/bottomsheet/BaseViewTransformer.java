/*
 * Supplies a default dim level for bottom-sheet transformers that scales linearly with progress,
 * and leaves transformView to subclasses.
 */
package com.galvator.mbsf.widget.bottomsheet;

import android.view.View;

import com.flipboard.bottomsheet.BottomSheetLayout;

public abstract class BaseViewTransformer implements ViewTransformer {

    public static final float MAX_DIM_ALPHA = 0.7f;

    @Override
    public float getDimAlpha(float progress, float targetDimProgress,
                             float finalTargetDimProgress, BottomSheetLayout sheetView,
                             View targetView) {
        // Example: progress 0.5 with target 1.0 gives 0.35.
        return MAX_DIM_ALPHA * (progress / targetDimProgress);
    }
}
