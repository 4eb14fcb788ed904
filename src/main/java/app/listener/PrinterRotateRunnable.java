/*
 * Rotates the target view from 0 degrees to the outer listener's angle over 100 ms, pivoting on
 * the view's center and keeping the final rotation.
 */
package app.listener;

import android.view.animation.RotateAnimation;

import com.galvator.mbsf.activity.PrinterActivity;

public final class PrinterRotateRunnable implements Runnable {
    public final PrinterActivity.RotationListener.RotateTarget owner;

    @Override
    public final void run() {
        // The pivot comes from the measured size by integer division: a 200x100 view pivots at
        // 100,50, and an unmeasured view pivots at 0,0.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, owner.outer.angle, owner.view.getMeasuredWidth() / 2, owner.view.getMeasuredHeight() / 2);
        rotateAnimation.setDuration(100L);
        rotateAnimation.setFillAfter(true);
        owner.view.startAnimation(rotateAnimation);
    }

    public PrinterRotateRunnable(PrinterActivity.RotationListener.RotateTarget rotateTarget) {
        this.owner = rotateTarget;
    }
}
