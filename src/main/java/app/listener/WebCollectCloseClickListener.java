/*
 * Finishes the WebCollectQueryActivity given when the listener was built, each time the view is
 * clicked.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.WebCollectQueryActivity;

public final class WebCollectCloseClickListener implements View.OnClickListener {
    public final WebCollectQueryActivity activity;

    public WebCollectCloseClickListener(WebCollectQueryActivity webCollectQueryActivity) {
        this.activity = webCollectQueryActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
