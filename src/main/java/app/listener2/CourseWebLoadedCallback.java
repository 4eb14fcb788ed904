/*
 * Callback for an earlier script run on the course web view. It drops that result and injects a
 * further script that sets window.navigator.version.
 */
package app.listener2;

import com.galvator.mbsf.fragment.CourseFragment;
import com.tencent.smtt.sdk.ValueCallback;

public final class CourseWebLoadedCallback implements ValueCallback {
    public final CourseFragment fragment;

    public CourseWebLoadedCallback(CourseFragment courseFragment) {
        this.fragment = courseFragment;
    }

    @Override // com.tencent.smtt.sdk.ValueCallback
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
        // The follow-up script's result goes to a shared no-op callback.
        fragment.mWebView.evaluateJavascript("window.navigator.version=\"5.7.4\"", IgnoreCourseResultB.INSTANCE);
    }
}
