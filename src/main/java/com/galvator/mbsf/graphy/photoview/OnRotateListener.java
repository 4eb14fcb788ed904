package com.galvator.mbsf.graphy.photoview;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface OnRotateListener {

    /**
     * 旋转事件
     *
     * @param degrees 旋转角度
     * @param focusX    旋转中心x
     * @param focusY    旋转中心y
     */
    void onRotate(float degrees, float focusX, float focusY);
}
