/*
 * Click listener that closes the author favourites screen by calling finish on the
 * AuthorFavActivity it holds, whatever view was clicked.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.AuthorFavActivity;

public final class AuthorFavCloseClickListener implements View.OnClickListener {
    public final AuthorFavActivity activity;

    public AuthorFavCloseClickListener(AuthorFavActivity authorFavActivity) {
        this.activity = authorFavActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
