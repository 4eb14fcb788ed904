/*
 * Click listener that closes the ZiLibActivity screen by calling finish, ignoring which view
 * triggered the click.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.ZiLibActivity;

public final class ZiLibCloseClickListener implements View.OnClickListener {
    public final ZiLibActivity activity;

    public ZiLibCloseClickListener(ZiLibActivity ziLibActivity) {
        this.activity = ziLibActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
