/*
 * Web view with a transparent background and adjusted touch and click handling. While disabled it
 * swallows touches. It reports being a text editor only on the main thread. setClick adds a
 * single-tap detector on top of normal touch handling.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class MyWebView extends WebView {

    public MyWebView(Context context) {
        super(context);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        setBackgroundColor(0x00000000);
        getBackground();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, this returns true without passing the event on, so the page neither
        // scrolls nor receives the event.
        return !isEnabled() || super.onTouchEvent(event);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        boolean result;
        try {
            // Off the main thread, or if the base check throws, the view reports that it is not a
            // text editor.
            result = Looper.myLooper() == Looper.getMainLooper() && super.onCheckIsTextEditor();
        } catch (Throwable ignored) {
            result = false;
        }
        return result;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    public void setClick(Runnable click) {
        // Each call builds a new detector and replaces any earlier touch listener; a null click
        // still performs a click.
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (click != null) {
                    click.run();
                }
                return performClick();
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning false lets the web view handle every event as usual after the detector
                // has seen it.
                return false;
            }
        });
    }
}
