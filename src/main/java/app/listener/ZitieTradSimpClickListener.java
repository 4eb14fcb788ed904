/*
 * On click, calls switchTradAndSimp with the checked state of the activity's transform toggle and
 * true, reading the toggle at click time.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.ZitieActivity;

public final class ZitieTradSimpClickListener implements View.OnClickListener {

    public final ZitieActivity activity;

    @Override
    public final void onClick(View v) {
        ZitieActivity act = this.activity;
        act.switchTradAndSimp(act.transform.isChecked(), true);
    }

    public ZitieTradSimpClickListener(ZitieActivity activity) {
        this.activity = activity;
    }
}
