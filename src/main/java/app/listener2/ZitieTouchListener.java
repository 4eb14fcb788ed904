/*
 * Touch listener that passes every touch event on its view to the Zitie detail fragment's
 * handleTouch.
 */
package app.listener2;

import android.view.MotionEvent;
import android.view.View;

import com.galvator.mbsf.fragment.ZitieDetailFragment;

public final class ZitieTouchListener implements View.OnTouchListener {
    public final ZitieDetailFragment zitieFragment;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.zitieFragment.handleTouch(view, motionEvent);
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after handleTouch.
        return false;
    }

    public ZitieTouchListener(ZitieDetailFragment zitieDetailFragment) {
        this.zitieFragment = zitieDetailFragment;
    }
}
