/*
 * Item click handler for the bottom selection list. One reserved id opens the title update screen.
 * Any other item becomes the single selected row, and the confirm button is enabled once the main
 * adapter's set has entries.
 */
package app.listener2;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.activity.JiziTitleUpdateActivity;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.fragment.JiziListFragment.JiziSelectionAdapter;

public final class JiziListItemClickListener implements OnItemClickListener {
    /**
     * The adapter whose selectedPosition this listener rewrites; a value below 0 counts as no
     * previous selection.
     */
    public final JiziSelectionAdapter selectionAdapter;

    public JiziListItemClickListener(JiziSelectionAdapter jiziSelectionAdapter) {
        this.selectionAdapter = jiziSelectionAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        JiziSelectionAdapter selectionAdapter = this.selectionAdapter;
        // This special entry opens the title editor instead of being selected
        if ("0x20231020".equals(((JiziBean) selectionAdapter.this$0.mBottomAdapter.getItem(position)).get_id())) {
            JiziTitleUpdateActivity.safeStart(selectionAdapter.this$0.activity, 1);
        } else {
            int previous = selectionAdapter.selectedPosition;
            selectionAdapter.selectedPosition = position;
            // Both the new row and the old row are refreshed so the highlight moves; tapping the
            // selected row again refreshes it twice.
            selectionAdapter.notifyItemChanged(position);
            // Skipped when nothing was selected before, because notifyItemChanged needs a real
            // position.
            if (previous >= 0) {
                selectionAdapter.notifyItemChanged(previous);
            }
            // This handler only ever enables the button and never disables it, so an empty set
            // leaves the button as it was.
            if (selectionAdapter.this$0.adapter.getSet().size() > 0) {
                selectionAdapter.this$0.confirm.setClickable(true);
                // The text colour comes from a raw resource id.
                selectionAdapter.this$0.confirm.setTextColor(ContextCompat.getColor(selectionAdapter.this$0.activity, 2131099713));
            }
        }
    }
}
