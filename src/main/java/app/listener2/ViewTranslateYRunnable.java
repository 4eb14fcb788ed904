/*
 * Animates a view's vertical offset over 500 ms, sliding it back to 0 when shown or 60 dp upward
 * when hidden.
 */
package app.listener2;

import android.animation.ObjectAnimator;
import android.view.View;

import app.util.ScreenUtils;

public final class ViewTranslateYRunnable implements Runnable {
    public final View view;
    public final boolean show;

    public ViewTranslateYRunnable(View view, boolean show) {
        this.view = view;
        this.show = show;
    }

    @Override // java.lang.Runnable
    public final void run() {
        View view = this.view;
        boolean show = this.show;
        // With a single target value the animator starts from the view's current translationY, so
        // a call made mid-animation continues smoothly.
        ObjectAnimator.ofFloat(view, "translationY", new float[]{show ? 0.0F : ScreenUtils.dpToPx(-60)}).setDuration(500L).start();
    }
}
