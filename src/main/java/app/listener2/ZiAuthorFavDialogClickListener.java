/*
 * Popup button handler that dismisses the popup and flips an author's favourite state through the
 * list presenter. It uses the favourite state captured when the listener was created.
 */
package app.listener2;

import android.view.View;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import com.galvator.mbsf.api.presenter.ZiListPresenterImpl;
import com.galvator.mbsf.bean.ZiAuthorBean;
import com.galvator.mbsf.fragment.ZiListFragment;

public final class ZiAuthorFavDialogClickListener implements View.OnClickListener {
    public final ZiListFragment fragment;
    public final QMUINormalPopup popup;
    /**
     * Captured at creation; if the real state changes before the click, this stale value still
     * decides which call is made.
     */
    public final boolean favorited;
    public final ZiAuthorBean authorBean;

    public ZiAuthorFavDialogClickListener(ZiListFragment ziListFragment, QMUINormalPopup popup, boolean z, ZiAuthorBean ziAuthorBean) {
        this.fragment = ziListFragment;
        this.popup = popup;
        this.favorited = z;
        this.authorBean = ziAuthorBean;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
        // Requires the fragment's presenter to be a ZiListPresenterImpl; either call identifies
        // the author by name only.
        ZiListPresenterImpl presenter = (ZiListPresenterImpl) fragment.presenter;
        // Toggle the author's favourite state
        if (favorited) {
            presenter.author_unfav(authorBean.get_name());
        } else {
            presenter.author_fav(authorBean.get_name());
        }
    }
}
