/*
 * Runnable that makes the MyWebActivity webview visible again, then reloads its current page.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.MyWebActivity;

public final class MyWebReloadRunnable implements Runnable {
    public final MyWebActivity activity;

    public MyWebReloadRunnable(MyWebActivity myWebActivity) {
        this.activity = myWebActivity;
    }

    @Override
    public final void run() {
        activity.webview.setVisibility(View.VISIBLE);
        activity.webview.reload();
    }
}
