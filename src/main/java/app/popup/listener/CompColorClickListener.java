package app.popup.listener;

import android.content.Context;
import android.view.View;

import com.galvator.mbsf.popupview.CompPopView;
import com.galvator.mbsf.utils.MySPUtils;

/**
 * Applies the popup's more_color swatch colour (defaultColor) as the comparison color. The value is stored first, then
 * reported, then the swatch is refreshed and the popup closes.
 */
public final class CompColorClickListener implements View.OnClickListener {
    public final CompPopView popView;
    public final Context context;
    public final CompPopView.Callback callback;
    public final View anchor;

    public CompColorClickListener(CompPopView popView, Context context, CompPopView.Callback callback, View anchor) {
        this.popView = popView;
        this.context = context;
        this.callback = callback;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        MySPUtils.putCompColor(context, popView.defaultColor);
        callback.callback(popView.defaultColor);
        popView.updateCompState(anchor);
        popView.dismiss();
    }
}
