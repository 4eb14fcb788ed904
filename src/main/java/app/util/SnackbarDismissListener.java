/*
 * Touch listener that closes the held Snackbar the moment a finger touches the view it is set on.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class SnackbarDismissListener implements View.OnTouchListener {
    public final Snackbar snackBar;

    public SnackbarDismissListener(Snackbar snackbar) {
        this.snackBar = snackbar;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Typed as BaseTransientBottomBar, the Snackbar base class that declares dismiss().
        BaseTransientBottomBar snackbar = this.snackBar;
        // A listener built with a null Snackbar fails here on the first touch of any kind.
        Intrinsics.checkNotNullParameter(snackbar, "$snackBar");
        boolean consumed = false;
        // Only ACTION_DOWN calls dismiss() (dispatchDismiss(3)) and consumes the event. Every other
        // action returns false and passes on.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            snackbar.dismiss();
            consumed = true;
        }
        return consumed;
    }
}
