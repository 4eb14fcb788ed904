/*
 * Click handler that passes a tap on to MyWebActivity.onBackPressedSupport, so the view acts like
 * that screen's back action.
 */
package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.MyWebActivity;

public final class MyWebBackListener implements View.OnClickListener {
    public final MyWebActivity activity;

    public MyWebBackListener(MyWebActivity myWebActivity) {
        this.activity = myWebActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressedSupport();
    }
}
