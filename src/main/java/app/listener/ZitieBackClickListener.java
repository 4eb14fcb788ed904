/*
 * Closes the Zitie screen on click, using finishFromTop when hasAnim is set and a plain finish
 * otherwise; hasAnim is read at click time.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.ZitieActivity;

public final class ZitieBackClickListener implements View.OnClickListener {

    public final ZitieActivity activity;

    public ZitieBackClickListener(ZitieActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.hasAnim) {
            this.activity.finishFromTop();
        } else {
            this.activity.finish();
        }
    }
}
