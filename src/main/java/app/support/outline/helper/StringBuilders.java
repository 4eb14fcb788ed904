/*
 * Small view and geometry helpers: tint an image, place a point at a fraction of a view's or
 * rectangle's size past a base, interpolate, set the visibility of two views, and start a two-part
 * string.
 */
package app.support.outline.helper;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

/**
 * 编译器抽出的小工具方法（名字沿用 StringBuilders）：图片着色、锚点/矩形的偏移计算、
 * 插值、批量设置可见性，以及拼接字符串的起始 StringBuilder。
 */
public class StringBuilders {

    // 按颜色资源给 ImageView 着色
    public static void tintImage(Context context, @ColorRes int colorRes, ImageView imageView) {
        imageView.setColorFilter(ContextCompat.getColor(context, colorRes));
    }

    // 例如 (v, 2, location[0]) 得到 v 在屏幕上的水平中心
    public static int measureOffset(View view, int divisor, int base) {
        // Uses integer division: a measured width of 101 with divisor 2 and base 40 gives 50 + 40
        // = 90; a divisor of 0 throws.
        return view.getMeasuredWidth() / divisor + base;
    }

    public static float offsetByWidth(RectF rect, int divisor, float base) {
        return rect.width() / divisor + base;
    }

    public static float offsetByHeight(RectF rect, int divisor, float base) {
        return rect.height() / divisor + base;
    }

    // (a - b) * fraction + d
    public static float lerp(float a, float b, float fraction, float d) {
        // With d equal to b this interpolates from b toward a: a=10, b=0, fraction 0.5, d=0 gives
        // 5.
        return (a - b) * fraction + d;
    }

    public static void setViewVisibilities(View parent, @IdRes int id1, int visibility1, @IdRes int id2, int visibility2) {
        parent.findViewById(id1).setVisibility(visibility1);
        parent.findViewById(id2).setVisibility(visibility2);
    }

    public static StringBuilder start(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
