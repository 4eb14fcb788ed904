/*
 * Single callback that receives the BottomSheetLayout through onDismissed.
 */
package com.galvator.mbsf.widget.bottomsheet;

import com.flipboard.bottomsheet.BottomSheetLayout;

public interface OnSheetDismissedListener {

    void onDismissed(BottomSheetLayout bottomSheetLayout);
}
