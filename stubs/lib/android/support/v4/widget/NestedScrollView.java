/*
 * Stand-in for the support-library class of the same name that the served SmartRefreshLayout 2.1.0
 * jars (io.github.scwang90 refresh-layout-kernel / refresh-header-classics) test views and
 * contexts against with instanceof. The app uses the androidx classes instead, so no view or
 * context is ever one of these; the class only has to exist (with the members those jars call)
 * for the test to answer false.
 */
package android.support.v4.widget;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NestedScrollView extends FrameLayout {

    public NestedScrollView(Context context) {
        super(context);
    }

    public abstract void fling(int velocityY);
}
