/*
 * Stand-in for Flipboard's bottomsheet library (com.flipboard:bottomsheet-core, not served by any
 * registry): the BottomSheetLayout members the app calls. A FrameLayout whose children are the
 * content; showWithSheetView puts a sheet view at its bottom edge over the content (optionally
 * dimming it), dismissSheet takes it away, and every state change goes to the listeners.
 */
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class BottomSheetLayout extends FrameLayout {

    /** The states a sheet goes through. */
    public enum State {
        HIDDEN,
        PREPARING,
        EXPANDED
    }

    /** Told of every state change of the sheet. */
    public interface OnSheetStateChangeListener {
        void onSheetStateChanged(State state);
    }

    private static final int DIM_COLOR = Color.argb(178, 0, 0, 0);

    private final Set<OnSheetStateChangeListener> onSheetStateChangeListeners = new CopyOnWriteArraySet<>();
    private State state = State.HIDDEN;
    private View sheetView;
    private View dimView;
    private boolean shouldDimContentView = true;
    private boolean interceptContentTouch = true;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShouldDimContentView(boolean shouldDimContentView) {
        this.shouldDimContentView = shouldDimContentView;
    }

    /** Whether a touch on the content outside the sheet dismisses the sheet (true by default). */
    public void setInterceptContentTouch(boolean interceptContentTouch) {
        this.interceptContentTouch = interceptContentTouch;
    }

    public void addOnSheetStateChangeListener(OnSheetStateChangeListener listener) {
        onSheetStateChangeListeners.add(listener);
    }

    public boolean isSheetShowing() {
        return state != State.HIDDEN;
    }

    /** Shows the given view as the sheet; a sheet already showing is dismissed first. */
    public void showWithSheetView(View sheetView) {
        if (state != State.HIDDEN) {
            removeCallbacks(hide);
            hide.run();
        }
        setState(State.PREPARING);
        if (shouldDimContentView) {
            dimView = new View(getContext());
            dimView.setBackgroundColor(DIM_COLOR);
            addView(dimView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ViewGroup.LayoutParams params = sheetView.getLayoutParams();
        LayoutParams sheetParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                params != null ? params.height : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        this.sheetView = sheetView;
        addView(sheetView, sheetParams);
        setState(State.EXPANDED);
    }

    /**
     * Removes the sheet (and the dim view) and reports HIDDEN once the caller's code has run, as
     * the library does when its slide-out ends.
     */
    public void dismissSheet() {
        if (state != State.HIDDEN) {
            removeCallbacks(hide);
            post(hide);
        }
    }

    private final Runnable hide = () -> {
        if (sheetView != null) {
            removeView(sheetView);
            sheetView = null;
        }
        if (dimView != null) {
            removeView(dimView);
            dimView = null;
        }
        setState(State.HIDDEN);
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptContentTouch && isSheetShowing() && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && sheetView != null && ev.getY() < sheetView.getTop()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (interceptContentTouch && isSheetShowing() && sheetView != null && event.getY() < sheetView.getTop()) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                dismissSheet();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setState(State state) {
        if (this.state != state) {
            this.state = state;
            for (OnSheetStateChangeListener listener : onSheetStateChangeListeners) {
                listener.onSheetStateChanged(state);
            }
        }
    }
}
