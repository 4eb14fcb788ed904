/*
 * Passes every touch on the view to ZitieActivity's handleTouch and returns true, so the view
 * keeps receiving the rest of each gesture.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

import com.galvator.mbsf.activity.ZitieActivity;

public final class ZitieTouchListener implements View.OnTouchListener {
    public final ZitieActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.handleTouch(view, motionEvent);
        return true;
    }

    public ZitieTouchListener(ZitieActivity zitieActivity) {
        this.activity = zitieActivity;
    }
}
