/*
 * Dp-to-pixel conversion, polar-to-point math and display width lookup.
 */
package app.seal.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils {

    public static int dp(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Uses system density, so no Context is needed; dp(50) at density 2.75 rounds 137.5 to
        // 138.
        return Math.round(dp * density);
    }

    /**
     * 极坐标转换 xy
     */
    public static PointF pointOnCircle(float cx, float cy, float r, float deg) {
        PointF p = new PointF();
        // Degrees run from the +x axis toward +y, which is downward on screen: center (100,100), r
        // 10 and deg 90 give about (100,110).
        p.x = (float) (Math.cos(Math.toRadians(deg)) * r + cx);
        p.y = (float) (Math.sin(Math.toRadians(deg)) * r + cy);
        return p;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
