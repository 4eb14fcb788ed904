/*
 * Stand-in for the Tencent X5 web view SDK (com.tencent.tbs:tbssdk, not served by any registry):
 * only the members the app calls, handing on to android.webkit.
 */
package com.tencent.smtt.sdk;

import android.view.MotionEvent;
import android.view.View;

/** The WebView's own scroll and touch handling, called from a client extension. */
public interface WebViewCallbackClient {
    boolean onTouchEvent(MotionEvent ev, View containerView);

    boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                         int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View containerView);

    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View containerView);

    void onScrollChanged(int l, int t, int oldl, int oldt, View containerView);

    void computeScroll(View containerView);

    boolean dispatchTouchEvent(MotionEvent ev, View containerView);

    boolean onInterceptTouchEvent(MotionEvent ev, View containerView);

    void invalidate();
}
