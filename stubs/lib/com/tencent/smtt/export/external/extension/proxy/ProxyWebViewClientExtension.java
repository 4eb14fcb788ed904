/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.tbs:tbssdk, not served by any registry):
 * only the members the app calls, handing on to android.webkit.
 */
package com.tencent.smtt.export.external.extension.proxy;

import android.view.MotionEvent;
import android.view.View;

/**
 * Receives the scroll and touch events of a WebView (setWebViewClientExtension); containerView is
 * the view the events happen on. Subclasses override the events they route.
 */
public class ProxyWebViewClientExtension {
    public boolean onTouchEvent(MotionEvent ev, View containerView) {
        return false;
    }

    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View containerView) {
        return false;
    }

    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View containerView) {
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt, View containerView) {
    }

    public void computeScroll(View containerView) {
    }

    public boolean dispatchTouchEvent(MotionEvent ev, View containerView) {
        return false;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev, View containerView) {
        return false;
    }
}
