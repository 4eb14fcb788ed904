/*
 * Contract for changing a view and computing its dim alpha from sheet progress, the targets and
 * the BottomSheetLayout.
 */
package com.galvator.mbsf.widget.bottomsheet;

import android.view.View;

import com.flipboard.bottomsheet.BottomSheetLayout;

public interface ViewTransformer {

    void transformView(float progress, float targetProgress,
                       float finalTarget, BottomSheetLayout view,
                       View dimView);

    float getDimAlpha(float progress, float targetProgress,
                      float finalTarget, BottomSheetLayout view,
                      View dimView);
}
