/*
 * Looks up the platform's status_bar_height dimension by name and returns it in pixels, or 0 when
 * the resource isn't found; navigationVisible is a shared flag this class only stores.
 */
package com.notch.screen.compat.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * 状态栏工具：状态栏高度；navigationVisible 为 false 时页面隐藏导航栏。
 */
public class StatusBarUtils {
    public static boolean navigationVisible = true;

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
