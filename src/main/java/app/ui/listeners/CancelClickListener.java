/*
 * Click listener that forwards every click, whatever view fired it, to the cancel method of the
 * activity given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.galvator.mbsf.base.BaseActivity;

public final class CancelClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public CancelClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        activity.cancel();
    }
}
