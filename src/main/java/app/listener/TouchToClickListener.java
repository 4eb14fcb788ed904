package app.listener;

import android.view.MotionEvent;
import android.view.View;

public final class TouchToClickListener implements View.OnTouchListener {
    public final View.OnClickListener listener;

    public TouchToClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    // Each touch release is forwarded as a click; every touch event is consumed.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            listener.onClick(view);
        }
        // Returning true consumes the event, so the view's own touch handling never runs.
        return true;
    }
}
