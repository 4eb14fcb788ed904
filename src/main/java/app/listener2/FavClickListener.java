/*
 * Click handler for a popup action on an author row. It closes the popup, flips the author's
 * hasFaved flag and redraws that single row. It then calls author_fav or author_unfav on the page
 * presenter with the author's name.
 */
package app.listener2;

import android.view.View;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import com.galvator.mbsf.api.presenter.ZuoPinPagePresenterImpl;
import com.galvator.mbsf.bean.AuthorBean;
import com.galvator.mbsf.fragment.ZuoPinAuthorFragment;

public final class FavClickListener implements View.OnClickListener {
    public final AuthorBean author;
    public final QMUINormalPopup dialog;
    public final ZuoPinAuthorFragment.ContentAdapter contentAdapter;
    /**
     * Adapter position of the author's row; it is used only to redraw that one item.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        ZuoPinAuthorFragment.ContentAdapter adapter = this.contentAdapter;
        com.qmuiteam.qmui.widget.popup.QMUIBasePopup popup = this.dialog;
        AuthorBean authorBean = this.author;
        int itemPosition = this.position;
        // The popup is dismissed first, whichever branch follows.
        popup.dismiss();
        // Toggle the favourite state locally, then sync it with the server
        if (authorBean.hasFaved) {
            // The flag and the row change before the presenter call, so the row shows the new
            // state at once; nothing here reverts it afterwards.
            authorBean.hasFaved = false;
            adapter.notifyItemChanged(itemPosition);
            ((ZuoPinPagePresenterImpl) adapter.owner.presenter).author_unfav(authorBean.name);
        } else {
            authorBean.hasFaved = true;
            adapter.notifyItemChanged(itemPosition);
            ((ZuoPinPagePresenterImpl) adapter.owner.presenter).author_fav(authorBean.name);
        }
    }

    public FavClickListener(ZuoPinAuthorFragment.ContentAdapter contentAdapter2, QMUINormalPopup popDialog, AuthorBean authorBean, int i) {
        this.contentAdapter = contentAdapter2;
        this.dialog = popDialog;
        this.author = authorBean;
        this.position = i;
    }
}
