/*
 * No-op callback that receives a script evaluation result and drops it.
 */
package app.listener2;

import com.tencent.smtt.sdk.ValueCallback;

public final class IgnoreCourseResultD implements ValueCallback {
    /**
     * One shared instance is enough because the class holds no state.
     */
    public static final IgnoreCourseResultD INSTANCE = new IgnoreCourseResultD();

    @Override // com.tencent.smtt.sdk.ValueCallback
    public final void onReceiveValue(Object obj) {
        // The script result is not used
        String result = (String) obj;
    }
}
