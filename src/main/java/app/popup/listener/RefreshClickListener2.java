/*
 * Click handler that asks a JiziSelectPopView to reload by calling its onRefresh with its own
 * refresh layout.
 */
package app.popup.listener;

import android.view.View;

import com.galvator.mbsf.popupview.JiziSelectPopView;

public final class RefreshClickListener2 implements View.OnClickListener {

    public final JiziSelectPopView popView;

    public RefreshClickListener2(JiziSelectPopView popView) {
        this.popView = popView;
    }

    @Override
    public void onClick(View view) {
        popView.onRefresh(popView.mRefresh_layout);
    }
}
