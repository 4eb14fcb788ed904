/*
 * Click handler on RecognizeActivity that opens RecognizeCropActivity with 0 and an empty string,
 * unless FastClickChecker reports the click as a quick repeat.
 */
package app.listener;

import android.view.View;

import app.util.FastClickChecker;

import com.galvator.mbsf.activity.RecognizeActivity;
import com.galvator.mbsf.activity.RecognizeCropActivity;
import com.galvator.mbsf.base.BaseActivity;

public final class RecognizeCropClickListener implements View.OnClickListener {
    public final RecognizeActivity activity;

    @Override
    public final void onClick(View view) {
        // A rapid second tap is dropped, so one tap burst opens at most one crop screen.
        if (!FastClickChecker.isFastDoubleClick(view)) {
            RecognizeActivity recognizeActivity = activity;
            RecognizeCropActivity.safeStart((BaseActivity) recognizeActivity.activity, 0, "");
        }
    }

    public RecognizeCropClickListener(RecognizeActivity recognizeActivity) {
        this.activity = recognizeActivity;
    }
}
