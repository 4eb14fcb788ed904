/*
 * Flags a click as a double click when the same view id was last accepted under 1000 ms ago.
 */
package app.util;

import android.view.View;

public class FastClickChecker {
    public static long lastClickTime;
    public static int lastClickViewId;
    public static boolean isFastDoubleClick(View view) {
        int viewId = view.getId();
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (Math.abs(timeD) < 1000 && viewId == lastClickViewId) {
            return true;
        }
        // Only accepted clicks reset the stamp, so clicks at t, t+600 and t+1100 ms give false,
        // true, false.
        lastClickTime = time;
        lastClickViewId = viewId;
        return false;
    }
}
