/*
 * Reads the default display's pixel size, tests strings for emptiness, and clamps an offset to the
 * free space around content.
 */
package app.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

public class ScreenUtils2 {

    /** 判断字符串是否为空 */
    public static boolean isEmptyOrNull(String str) {
        // The literal text "null" also counts as empty.
        return str == null || str.length() == 0 || "null".equals(str);
    }

    /** 获取屏幕宽度 */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /** 获取屏幕高度 */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /** 计算偏移 */
    public static float computeOffset(float actualSize, float viewSize, float offset, boolean isHeight, int width, int height, int dp) {
        float offsetW, offsetH;
        if (isHeight) {
            offsetW = (width - actualSize) / 2;
            offsetH = (height - viewSize) / 2;
        } else {
            offsetW = (actualSize - dp) / 2;
            offsetH = (viewSize - dp) / 2;
        }
        // Example with isHeight true: width 1000 and actualSize 800, with height 600 and viewSize
        // 500, give slack of 100 and 50, so an offset of 80 is cut to 50. Negative slack is raised
        // to 0, which limits the offset to 0 or below.
        float fixedWidth = Math.max(offsetW, 0);
        float fixedHeight = Math.max(offsetH, 0);
        float fixedOffset = Math.min(fixedWidth, fixedHeight);
        offset = Math.min(offset, fixedOffset);
        return offset;
    }
}
