package com.galvator.mbsf.widget.bottomsheet;

/**
 * Receives the BottomSheetLayout whose dismissal is being reported.
 */
public interface OnSheetDismissedListener {

    void onDismissed(BottomSheetLayout bottomSheetLayout);
}
