/*
 * TipPopView listener whose ok callback opens LoginTypeActivity. The Intent is built with the
 * activity's activity field as context and started from the ZitieActivity.
 */
package app.listener;

import android.content.Intent;

import com.galvator.mbsf.activity.LoginTypeActivity;
import com.galvator.mbsf.activity.ZitieActivity;
import com.galvator.mbsf.popupview.TipPopView;

public final class ZitieLoginTipListener implements TipPopView.TipListener {
    public final ZitieActivity activity;

    public ZitieLoginTipListener(ZitieActivity zitieActivity) {
        this.activity = zitieActivity;
    }

    @Override
    public final void ok() {
        activity.startActivity(new Intent(activity.activity, LoginTypeActivity.class));
    }
}
