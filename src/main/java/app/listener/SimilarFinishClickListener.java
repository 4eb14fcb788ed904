/*
 * Finishes the similar activity when the attached view is clicked, ignoring which view it was.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.SimilarActivity;

public final class SimilarFinishClickListener implements View.OnClickListener {

    public final SimilarActivity activity;

    public SimilarFinishClickListener(SimilarActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
