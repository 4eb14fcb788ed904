/*
 * Finishes the recognize activity when the attached view is clicked, without looking at which view
 * it was.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.RecognizeActivity;

public final class RecognizeFinishClickListener implements View.OnClickListener {

    public final RecognizeActivity activity;

    public RecognizeFinishClickListener(RecognizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
