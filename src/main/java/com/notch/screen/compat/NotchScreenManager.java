/*
 * Holds one shared notch support object and the results of a notch check. createSupport() makes a
 * CommonNotchScreen on first call and keeps it; notchChecked and hasNotch are plain public fields
 * that this class never sets.
 */
package com.notch.screen.compat;

import com.notch.screen.compat.device.CommonNotchScreen;
import com.notch.screen.compat.device.NotchScreenSupport;

/**
 * 刘海屏适配入口（单例）：createSupport() 建立适配实现，notchChecked / hasNotch 记录检测结果。
 */
public final class NotchScreenManager {
    private static final NotchScreenManager INSTANCE = new NotchScreenManager();

    public NotchScreenSupport notchScreenSupport;
    public boolean notchChecked;
    public boolean hasNotch;

    private NotchScreenManager() {
    }

    public static NotchScreenManager getInstance() {
        return INSTANCE;
    }

    /**
     * notchScreenSupport stays null until this has been called.
     */
    public void createSupport() {
        if (notchScreenSupport == null) {
            notchScreenSupport = new CommonNotchScreen();
        }
    }
}
