package app.listener2;

import com.galvator.mbsf.fragment.FramedFragment;

/**
 * Measured sizes are only valid after a layout pass; run before one, both stored values are zero.
 */
public final class MeasureGraphyBackTask implements Runnable {
    public final FramedFragment fragment;

    public MeasureGraphyBackTask(FramedFragment framedFragment) {
        this.fragment = framedFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FramedFragment fragment = this.fragment;
        // Remember the measured size of the background view in its tag
        int[] size = {fragment.mGraphyBack.getMeasuredWidth(), fragment.mGraphyBack.getMeasuredHeight()};
        // Readers of the tag get an int array of {width, height}.
        fragment.mGraphyBack.setTag(size);
    }
}
