/*
 * Item-click handler for the Steg list in JiziNewActivity. It puts the tapped word in place of the
 * marked text in the key field, passes the result to processTextMarkReplace, and closes the popup.
 */
package app.listener;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.activity.JiziNewActivity;
import com.galvator.mbsf.bean.Steg;

public final class JiziStegItemClickListener implements OnItemClickListener {
    public final JiziNewActivity.StegMarkListener listener;

    public JiziStegItemClickListener(JiziNewActivity.StegMarkListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Steg item = (Steg) listener.this$0.mStegAdapter.getItem(position);
        // String.replace swaps every occurrence of markedText, not just the first. For example,
        // marked "ab" in "xab ab" yields two substitutions.
        String replaced = listener.this$0.et_key.getText().toString().replace(listener.markedText, item.getWord());
        listener.this$0.processTextMarkReplace(replaced);
        // The popup is dismissed only when the field is non-null.
        if (listener.this$0.qmuiMyPopup != null) {
            listener.this$0.qmuiMyPopup.dismiss();
        }
    }
}
