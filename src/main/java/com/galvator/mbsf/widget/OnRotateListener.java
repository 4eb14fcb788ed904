/*
 * Callback that receives three rotation values in degrees, one per axis.
 */
package com.galvator.mbsf.widget;

public interface OnRotateListener {

    void onRotate(float degreesx, float degreesy, float degreesz);
}
