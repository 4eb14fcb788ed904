/*
 * Finishes the framed edit activity when the attached view is clicked; which view was clicked
 * makes no difference.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.FramedEditActivity;

public final class FramedEditFinishClickListener implements View.OnClickListener {

    public final FramedEditActivity activity;

    public FramedEditFinishClickListener(FramedEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
