/*
 * Click handler that closes the AuthorFavActivity it holds by calling finish on every click,
 * ignoring the clicked view.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.AuthorFavActivity;

public final class AuthorFavFinishListener implements View.OnClickListener {
    public final AuthorFavActivity activity;

    public AuthorFavFinishListener(AuthorFavActivity authorFavActivity) {
        this.activity = authorFavActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
