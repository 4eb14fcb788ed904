package app.popup.listener;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galvator.mbsf.popupview.CompPopView;
import com.galvator.mbsf.utils.MySPUtils;

public final class CompDefaultColorClickListener implements View.OnClickListener {
    public final CompPopView popView;
    public final Context context;
    public final CompPopView.Callback callback;
    public final View anchor;

    public CompDefaultColorClickListener(CompPopView popView, Context context, CompPopView.Callback callback, View anchor) {
        this.popView = popView;
        this.context = context;
        this.callback = callback;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        // The same resource is looked up twice, once to store and once to report, so both get the
        // same value. Storing comes first, so anything reading the saved setting during the
        // callback already sees it.
        MySPUtils.putCompColor(context, ContextCompat.getColor(context, 2131099713));
        callback.callback(ContextCompat.getColor(context, 2131099713));
        popView.updateCompState(anchor);
        popView.dismiss();
    }
}
