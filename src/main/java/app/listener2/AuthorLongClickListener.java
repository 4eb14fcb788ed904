/*
 * Forwards a long press on one author row to the adapter's onItemLongClick, passing the author and
 * row position captured at construction along with the pressed view.
 */
package app.listener2;

import android.view.View;

import com.galvator.mbsf.bean.AuthorBean;
import com.galvator.mbsf.fragment.ZuoPinAuthorFragment;

public final class AuthorLongClickListener implements View.OnLongClickListener {
    public final ZuoPinAuthorFragment.ContentAdapter adapter;
    public final AuthorBean author;
    public final int position;

    public AuthorLongClickListener(ZuoPinAuthorFragment.ContentAdapter contentAdapter, AuthorBean authorBean, int position) {
        this.adapter = contentAdapter;
        this.author = authorBean;
        this.position = position;
    }

    /**
     * Returning true marks the long press as consumed, so Android does not also fire a click for
     * the same press.
     */
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        this.adapter.onItemLongClick(this.author, this.position, view);
        return true;
    }
}
