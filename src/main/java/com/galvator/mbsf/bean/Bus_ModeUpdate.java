/*
 * Event announcing a mode switch. The no-arg constructor leaves mode at 0, which equals
 * MODE_NIGHT.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 模式切换更新
 */
public class Bus_ModeUpdate extends BaseBean {
    public static final int MODE_NIGHT = 0;
    public static final int MODE_ZOOM = 1;

    public int mode;

    public Bus_ModeUpdate() {
    }

    public Bus_ModeUpdate(int mode) {
        this.mode = mode;
    }
}
