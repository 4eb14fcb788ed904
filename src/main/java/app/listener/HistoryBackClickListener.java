/*
 * Handles back in the history screen by either finishing the activity or popping back one step.
 * The choice depends on the current page and on today's content.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import com.galvator.mbsf.activity.HistoryActivity;
import com.galvator.mbsf.bean.TodayBean;

public final class HistoryBackClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public HistoryBackClickListener(HistoryActivity historyActivity) {
        this.activity = historyActivity;
    }

    @Override
    public final void onClick(View view) {
        HistoryActivity activity = this.activity;
        // Outside "HistoryFragment", a missing mTodayBean or an empty _content pops. For example,
        // mCurrent "X" with _content "abc" falls through to finish.
        if (!"HistoryFragment".equals(activity.mCurrent)) {
            TodayBean.Today mTodayBean = activity.mTodayBean;
            if (mTodayBean == null || TextUtils.isEmpty(mTodayBean._content)) {
                activity.pop();
                return;
            }
        }
        activity.finish();
    }
}
