package app.popup.listener;

import android.content.Context;
import android.view.View;

import com.galvator.mbsf.popupview.CompPopView;
import com.galvator.mbsf.utils.MySPUtils;

public final class CompRedColorClickListener implements View.OnClickListener {
    public final CompPopView popView;
    public final Context context;
    public final CompPopView.Callback callback;
    public final View anchor;

    public CompRedColorClickListener(CompPopView popView, Context context, CompPopView.Callback callback, View anchor) {
        this.popView = popView;
        this.context = context;
        this.callback = callback;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        // -65536 is opaque red (0xFFFF0000)
        MySPUtils.putCompColor(context, -65536);
        // The callback receives the same literal that was just stored, so the saved and reported
        // colours stay in step.
        callback.callback(-65536);
        popView.updateCompState(anchor);
        popView.dismiss();
    }
}
