/*
 * Item-click handler for a JiegouPopView RightAdapter list. It closes the popup when one is open,
 * then reports the tapped item and its symbol label to the popup's callback.
 */
package app.popup.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.popupview.JiegouPopView;

public final class RadicalAdapterItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    public final JiegouPopView.RightAdapter adapter;

    public RadicalAdapterItemClickListener(JiegouPopView.RightAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JiegouPopView.RightAdapter rightAdapter = this.adapter;
        // The popup is closed before the callback runs, so the callback sees the popup already
        // dismissed.
        if (rightAdapter.popView.popup != null) {
            rightAdapter.popView.popup.dismiss();
        }
        if (rightAdapter.popView.callback != null) {
            String radical = rightAdapter.getItem(position);
            // symbolLabels must hold an entry for the tapped item; a missing entry makes
            // get("symbol") throw a NullPointerException.
            rightAdapter.popView.callback.OnItemClickListener(radical, rightAdapter.popView.symbolLabels.get(radical).get("symbol"));
        }
    }
}
