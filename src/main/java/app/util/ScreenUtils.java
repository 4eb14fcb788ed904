/*
 * Screen and view geometry helpers: dp-to-pixel conversion with the system display density, screen
 * size in pixels, fitting columns into a width, clearing a parent's touch delegate and finding an
 * anchor point under a view's top edge.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;

import com.galvator.mbsf.MainApplication;

/**
 * @define Screen工具类
 */

public final class ScreenUtils {
    public static int dpToPx(int dp) {
        Resources systemResources = Resources.getSystem();
        // Rounds to the nearest pixel, e.g. 6 dp at density 2.75 is 16.5, which becomes 17.
        return Math.round(dp * systemResources.getDisplayMetrics().density);
    }

        public static int dpToPx(float dp) {
        Resources systemResources = Resources.getSystem();
        return Math.round(dp * systemResources.getDisplayMetrics().density);
    }

    public static float getScreenWidth() {
        // Reads through the application context and, unlike the Context overloads, returns the
        // width as a float.
        WindowManager wm = (WindowManager) MainApplication.context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    public static float getScreenHeight() {
        WindowManager wm = (WindowManager) MainApplication.context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics) ;
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int[] computeColumnLayout(int containerWidth, int columnWidth, int spacing, int padding) {
        int[] layout = new int[2]; // 0 column count, 1 real column width
        int availableWidth = containerWidth - padding * 2;
        // Each column takes its width plus one spacing, and one spacing is added back for the last
        // column; e.g. width 1000, column 200, spacing 20, padding 10 gives 980 available and 1000
        // / 220 = 4 columns.
        int columnCount = (availableWidth + spacing) / (columnWidth + spacing);
        // Spreads the leftover width over the columns: 980 / 4 - 20 = 225 pixels each.
        columnWidth = (availableWidth / columnCount) - spacing; // update estimate
        layout[0] = columnCount;
        layout[1] = columnWidth;
        return layout;
    }

    /**
     * The reset runs on a later turn of the UI message queue; a delegate with an empty rect
     * matches no touches, which drops any enlarged hit area the parent held.
     */
    public static void restoreViewTouchDelegate(View view) {   //重置父View的触摸代理
        ((View) view.getParent()).post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                rect.setEmpty();
                TouchDelegate touchDelegate = new TouchDelegate(rect, view);
                if (view.getParent() instanceof View) {
                    ((View) view.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    public static Rect getViewRect(View v) {
        if (v != null) {
            int[] loc = new int[2];
            v.getLocationInWindow(loc);
            Rect viewRect = new Rect();
            // Returns a zero-size point at the view's horizontal centre, 6 dp below its top, in
            // window coordinates; a null view gives a point at the origin.
            viewRect.left = loc[0] + v.getMeasuredWidth() / 2;
            viewRect.top = loc[1] + dpToPx(6);
            viewRect.right = viewRect.left;
            viewRect.bottom = viewRect.top;
            return viewRect;
        }
        return new Rect(0, 0, 0, 0);
    }

}
