/*
 * DragFlowLayout drag callback bound to one AuthorFavActivity; the class body only stores that
 * activity reference.
 */
package app.listener;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.galvator.mbsf.activity.AuthorFavActivity;

public final class AuthorFavDragListener implements DragFlowLayout.DragCallback {
    public final AuthorFavActivity activity;

    public AuthorFavDragListener(AuthorFavActivity authorFavActivity) {
        this.activity = authorFavActivity;
    }
}
