/*
 * Notch handling for a window: one call lets content use the cutout area, the other reports
 * whether the window has one.
 */
package com.notch.screen.compat.device;

import android.view.Window;

/**
 * 刘海屏适配：让窗口内容延伸到刘海区域，并判断当前窗口是否有刘海。
 */
public interface NotchScreenSupport {
    void applyNotch(Window window);

    boolean isNotchScreen(Window window);
}
