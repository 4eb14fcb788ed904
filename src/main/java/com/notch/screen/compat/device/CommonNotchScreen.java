/*
 * Notch support built on DisplayCutout from Android P on; below P applyNotch does nothing and
 * isNotchScreen returns false.
 */
package com.notch.screen.compat.device;

import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * 通用实现，基于 Android 9（P）起的 DisplayCutout；更低的版本视为没有刘海。
 */
public class CommonNotchScreen implements NotchScreenSupport {

    @Override
    public void applyNotch(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // SHORT_EDGES lets window content extend into the cutout on the screen's short edges.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    @Override
    public boolean isNotchScreen(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return false;
        View decorView = window.getDecorView();
        // Root insets are null while the decor view is not attached, so an early check reports no
        // notch.
        WindowInsets insets = decorView.getRootWindowInsets();
        if (insets == null) return false;
        DisplayCutout cutout = insets.getDisplayCutout();
        // A cutout with no bounding rects counts as no notch.
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }
}
