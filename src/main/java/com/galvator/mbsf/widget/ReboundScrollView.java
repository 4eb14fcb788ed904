/*
 * Lets the first child be dragged past the top or bottom edge at half the finger's distance and
 * animates it back on release. dispatchTouchEvent keeps startY and pulling between events of one
 * gesture, and consumes moves only while pulling; all other events go to the normal ScrollView
 * handling. The child is taken in onFinishInflate, so with no inflated child the view behaves as a
 * plain ScrollView.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 带回弹效果的 ScrollView：在顶部或底部继续拖动时内容跟随手指移动一半距离，松手后弹回原位。
 */
public class ReboundScrollView extends ScrollView {
    // Drag distance is halved so the content moves slower than the finger.
    private static final float DAMPING = 0.5f;
    /**
     * Length of the spring-back animation, in milliseconds.
     */
    private static final int REBOUND_DURATION = 300;

    private View contentView;
    private float startY;
    private boolean pulling;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child moves; ScrollView allows just one child.
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts unpulled, measuring from the down point.
                startY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getY() - startY;
                // canScrollVertically(-1) being false means the view is already at the top, so a
                // downward drag here starts a pull.
                boolean atTop = !canScrollVertically(-1) && deltaY > 0;
                boolean atBottom = !canScrollVertically(1) && deltaY < 0;
                if (pulling || atTop || atBottom) {
                    // Pulling ends once the content is back at its place, then normal scrolling goes on.
                    if ((deltaY > 0) == (contentView.getTranslationY() >= 0) || !pulling) {
                        pulling = true;
                        // For example, a finger 80 px below startY at the top moves the child down
                        // 40 px.
                        contentView.setTranslationY(deltaY * DAMPING);
                        // Returning true consumes the move, so the ScrollView itself does not
                        // scroll during a pull.
                        return true;
                    }
                    // The drag has crossed back past the rest position, so the child is snapped to
                    // 0 and normal scrolling takes over.
                    pulling = false;
                    contentView.setTranslationY(0);
                } else {
                    // While not pulling, startY follows the finger, so a pull is measured from
                    // where the edge was reached, not from the original touch.
                    startY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // The translation eases back to 0 over REBOUND_DURATION.
                    contentView.animate().translationY(0).setDuration(REBOUND_DURATION).start();
                    // The gesture ends as a cancel so the children see no click from the pull.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        // Apart from consumed moves, every event, including a rewritten cancel, still reaches
        // ScrollView.
        return super.dispatchTouchEvent(ev);
    }
}
