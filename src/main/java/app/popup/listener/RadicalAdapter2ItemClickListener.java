/*
 * Item-click handler for a JiegouPopView RightAdapter2 list. It closes the popup when one is open,
 * then passes the tapped item and its symbol label to the popup's callback.
 */
package app.popup.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.popupview.JiegouPopView;

public final class RadicalAdapter2ItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    public final JiegouPopView.RightAdapter2 adapter;

    public RadicalAdapter2ItemClickListener(JiegouPopView.RightAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JiegouPopView.RightAdapter2 rightAdapter = this.adapter;
        // Closing comes first and does not depend on the callback, so a tap always dismisses an
        // open popup even when no callback is set.
        if (rightAdapter.popView.popup != null) {
            rightAdapter.popView.popup.dismiss();
        }
        if (rightAdapter.popView.callback != null) {
            String radical = rightAdapter.getItem(position);
            // symbolLabels must hold an entry for the tapped item; without it get("symbol") is
            // called on null and throws.
            rightAdapter.popView.callback.OnItemClickListener(radical, rightAdapter.popView.symbolLabels.get(radical).get("symbol"));
        }
    }
}
