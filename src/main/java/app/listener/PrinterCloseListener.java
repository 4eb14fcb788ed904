/*
 * Click handler that finishes PrinterActivity, closing the screen on any click.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.PrinterActivity;

public final class PrinterCloseListener implements View.OnClickListener {
    public final PrinterActivity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public PrinterCloseListener(PrinterActivity printerActivity) {
        this.activity = printerActivity;
    }
}
