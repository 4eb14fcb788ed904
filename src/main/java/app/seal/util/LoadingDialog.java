/*
 * Process-wide singleton that shows a full-width, non-dimming loading dialog from a layout
 * resource, sized to the screen height minus the status bar.
 */
package app.seal.util;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galvator.mbsf.graphy.R;

public final class LoadingDialog {
    /**
     * volatile makes the instance written inside the lock visible to the unlocked first check in
     * getInstance.
     */
    public static volatile LoadingDialog instance;
    public Dialog dialog;

    public void show(Context context) {
        // A visible dialog is reused; otherwise a new Dialog replaces the field, bound to the
        // context of this call.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.graphy_dialog_loading, null);
        dialog = new Dialog(context, R.style.SheetDialogStyle);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels;
        int statusBarHeight = 0;
        Resources resources = context.getResources();
        // Looked up by name; if absent, statusBarHeight stays 0 and the dialog takes the full
        // screen height.
        int resourceId = resources.getIdentifier("status_bar_height","dimen","android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }

        // Example: a 2400 px screen with a 96 px status bar gives a 2304 px tall window.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, screenHeight - statusBarHeight);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Shifts the window 50 dp along the negative y axis from its gravity position.
        lp.y = -ScreenUtils.dp(50);
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setDimAmount(0);
        dialog.setContentView(inflate);
        dialog.show();
    }


    public static LoadingDialog getInstance() {
        if (instance == null) {
            synchronized (LoadingDialog.class) {
                if (instance == null) {
                    instance = new LoadingDialog();
                }
            }
        }
        return instance;
    }
}
