package app.listener;

import android.view.MotionEvent;
import android.view.View;

public final class TouchToClickListener implements View.OnTouchListener {
    public final View.OnClickListener listener;

    public TouchToClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    // Every touch event is forwarded as a click and consumed.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        listener.onClick(view);
        // Returning true consumes the event, so the view's own touch handling never runs.
        return true;
    }
}
