package app.listener;

import android.view.View;

import com.galvator.mbsf.activity.ZilibSearchResutActivity;

public final class ZilibSearchCloseClickListener implements View.OnClickListener {
    public final ZilibSearchResutActivity activity;

    public ZilibSearchCloseClickListener(ZilibSearchResutActivity zilibSearchResutActivity) {
        this.activity = zilibSearchResutActivity;
    }

    @Override
    public final void onClick(View view) {
        // Any tap finishes the search result activity. The clicked view is not used.
        this.activity.finish();
    }
}
