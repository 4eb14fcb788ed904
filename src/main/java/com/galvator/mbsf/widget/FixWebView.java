/*
 * WebView subclass for the com.tencent.smtt SDK that reports over-scroll clamping to a
 * RefreshStateListener. The callback client forwards each hook straight to the matching super_
 * method, and the client extension installed in initCallbacks forwards to that client. The
 * extension also notifies the listener on touch-down and after over-scroll. The view's own
 * onTouchEvent and onOverScrolled, and the overridden super_ methods, report the same events.
 * Whichever path the SDK takes, the listener hears false when a touch starts and the clamped-Y
 * flag after an over-scroll.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewCallbackClient;

public class FixWebView extends WebView {
    public FixWebView(Context context) {
        super(context);
        initCallbacks();
    }

    public FixWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCallbacks();
    }

    public FixWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCallbacks();
    }

    /**
     * clampedY is true when a vertical over-scroll was clamped at a scroll limit, and false is
     * sent when a touch begins.
     */
    public interface RefreshStateListener {
        void refreshState(boolean clampedY);
    }

    /**
     * Relays every hook to the view's super_ counterpart; since super_onTouchEvent and
     * super_onOverScrolled are overridden below, those two calls also reach the listener.
     */
    public final WebViewCallbackClient callbackClient = new WebViewCallbackClient() {

        @Override
        public boolean onTouchEvent(MotionEvent ev, View containerView) {
            return super_onTouchEvent(ev);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                    int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                    int maxOverScrollY, boolean isTouchEvent, View containerView) {
            return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                    maxOverScrollX, maxOverScrollY, isTouchEvent);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View containerView) {
            super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View containerView) {
            super_onScrollChanged(l, t, oldl, oldt);
        }

        @Override
        public void computeScroll(View containerView) {
            super_computeScroll();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev, View containerView) {
            return super_dispatchTouchEvent(ev);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev, View containerView) {
            return super_onInterceptTouchEvent(ev);
        }

        // Left empty, so an invalidate request through the client does no work.
        @Override
        public void invalidate() {
        }
    };

    public final void initCallbacks() {
        // Called from each constructor, so the client and the extension are in place before any
        // event arrives.
        this.setWebViewCallbackClient(callbackClient);
        this.setWebViewClientExtension(new ProxyWebViewClientExtension() {
            @Override
            public boolean onTouchEvent(MotionEvent ev, View containerView) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    // This path and super_onTouchEvent both fire on ACTION_DOWN, so the listener
                    // can get refreshState(false) twice for one touch and must tolerate repeats.
                    if (refreshListener != null) {
                        refreshListener.refreshState(false);
                    }
                }
                return callbackClient.onTouchEvent(ev, containerView);
            }

            @Override
            public boolean overScrollBy(int deltaX, int deltaY, int scrollX,
                                        int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                        int maxOverScrollY, boolean isTouchEvent, View containerView) {
                return callbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                        maxOverScrollX, maxOverScrollY, isTouchEvent, containerView);
            }

            @Override
            public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View containerView) {
                // callbackClient reaches super_onOverScrolled, which already notifies the
                // listener, so the same clampedY is delivered twice on this path.
                callbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, containerView);
                if (refreshListener != null) {
                    refreshListener.refreshState(clampedY);
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt, View containerView) {
                callbackClient.onScrollChanged(l, t, oldl, oldt, containerView);
            }

            @Override
            public void computeScroll(View containerView) {
                callbackClient.computeScroll(containerView);
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev, View containerView) {
                return callbackClient.dispatchTouchEvent(ev, containerView);
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev, View containerView) {
                return callbackClient.onInterceptTouchEvent(ev, containerView);
            }
        });
    }

    /**
     * Null means no notifications; every notifying path checks it first.
     */
    public RefreshStateListener refreshListener;

    @Override
    public void onOverScrolled(int scrollX, int scrollY,
                               boolean clampedX, boolean clampedY) {
        // The parent runs first, then the listener gets clampedY, the same report the extension
        // path makes.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (refreshListener != null) {
            refreshListener.refreshState(clampedY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshListener != null) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                refreshListener.refreshState(false);
            }
        }
        return super.onTouchEvent(ev);
    }

    public void setRefreshStateListener(RefreshStateListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Super onOverScrolled.
     *
     * @param scrollX  the scroll x
     * @param scrollY  the scroll y
     * @param clampedX the clamped x
     * @param clampedY the clamped y
     */
    @Override
    public void super_onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Base handling runs before the listener is told.
        super.super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (refreshListener != null) {
            refreshListener.refreshState(clampedY);
        }
    }

    @Override
    public boolean super_onTouchEvent(MotionEvent event) {
        // Here the listener is told before the base handling runs, unlike in the over-scroll
        // hooks.
        if (refreshListener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                refreshListener.refreshState(false);
            }
        }
        return super.super_onTouchEvent(event);
    }
}
