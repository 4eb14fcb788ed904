/*
 * Item-click handler attached through the RecognizeNewActivity OCR result adapter. It reads the
 * tapped OcrBean and opens the outer activity's selection popup for its zi.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.activity.RecognizeNewActivity;
import com.galvator.mbsf.bean.OcrBean;

public final class RecognizeItemClickListener implements OnItemClickListener {
    public final RecognizeNewActivity.OcrResultAdapter owner;

    public RecognizeItemClickListener(RecognizeNewActivity.OcrResultAdapter ocrResultAdapter) {
        this.owner = ocrResultAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        OcrBean item = (OcrBean) adapter.getItem(position);
        // The tapped row view is passed as the first argument, and both trailing numeric arguments
        // are fixed at 0.
        owner.this$0.showSelectPop(view, item.zi, 0, 0);
    }
}
