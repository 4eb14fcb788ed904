/*
 * Event carrying a float height and scale. The no-arg constructor leaves both at 0.0.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class Bus_ZiTie extends BaseBean {

    public float height, scale;

    public Bus_ZiTie() {
    }

    public Bus_ZiTie(float height, float scale) {
        this.height = height;
        this.scale = scale;
    }
}
