/*
 * Turns two-finger touch events into rotation steps. It keeps the slope of the line between the
 * first two pointers. On each move it reports to the OnRotateListener how far that line's angle
 * turned, along with the midpoint of the two pointers.
 */
package app.widget;

import android.view.MotionEvent;

import com.galvator.mbsf.widget.OnRotateListener;

public class RotateGestureHandler {

    // 当前斜率
    public float currentAngle;

    // 上次的斜率
    public float lastAngle;

    /**
     * Positions of pointers 0 and 1, stored by the last slope calculation and used for the
     * rotation center.
     */
    public float firstX, firstY, secondX, secondY;

    public OnRotateListener listener;

    public RotateGestureHandler(OnRotateListener listener) {
        this.listener = listener;
    }

    /**
     * 计算两点连线的斜率
     */
    public final float slopeBetweenPointers(MotionEvent event) {
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);

        // If both x values are equal, float division gives an infinite slope, which atan turns
        // into ±90 degrees.
        return (secondY - firstY) / (secondX - firstX);
    }

    /**
     * 主手势处理逻辑
     */
    public void handleTouch(MotionEvent event) {

        switch (event.getActionMasked()) {

            // 两指触碰
            case MotionEvent.ACTION_POINTER_DOWN:
            // On a pointer-up the count still includes the lifting finger. So this resets the base
            // slope when two fingers were down.
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    lastAngle = slopeBetweenPointers(event);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // With more than two fingers, only pointers 0 and 1 are used.
                if (event.getPointerCount() > 1) {

                    currentAngle = slopeBetweenPointers(event);

                    // 两次斜率对应的角度差
                    double degree = Math.toDegrees(Math.atan(currentAngle)) - Math.toDegrees(Math.atan(lastAngle));

                    // 过滤掉可能导致问题的值
                    if (Math.abs(degree) <= 6) {
                        // 通知回调，参数：旋转角度，旋转中心X，旋转中心Y
                        listener.onRotate((float) degree, (firstX + secondX) / 2, (firstY + secondY) / 2);
                    }

                    // Updated even when a step was filtered out, so a skipped jump is never
                    // reported later.
                    lastAngle = currentAngle;
                }
                break;
        }
    }
}
