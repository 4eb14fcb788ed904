package app.popup.listener;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galvator.mbsf.R;
import com.galvator.mbsf.popupview.BrushPopView;
import com.galvator.mbsf.utils.MySPUtils;

public final class BrushColorClickListener implements View.OnClickListener {
    public final BrushPopView popView;
    public final Context context;
    public final BrushPopView.Callback callback;
    public final View anchor;

    public BrushColorClickListener(BrushPopView popView, Context context, BrushPopView.Callback callback, View anchor) {
        this.popView = popView;
        this.context = context;
        this.callback = callback;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        int color;
        // Three cases. more_color takes this pop view's defaultColor. more_color_select takes the
        // static selectedColor, shared by every BrushPopView. Any other id falls back to a fixed
        // colour resource.
        if (R.id.more_color == id) {
            MySPUtils.putBrushColor(context, popView.defaultColor);
            color = popView.defaultColor;
        } else if (R.id.more_color_select == id) {
            MySPUtils.putBrushColor(context, BrushPopView.selectedColor);
            color = BrushPopView.selectedColor;
        } else {
            MySPUtils.putBrushColor(context, ContextCompat.getColor(context, 2131099713));
            color = ContextCompat.getColor(context, 2131099713);
        }
        callback.callback(color);
        popView.refreshBrushState(anchor);
        // The window field may be null. Then nothing is dismissed, but the colour has already been
        // saved and reported.
        if (popView.popupWindow != null) {
            popView.popupWindow.dismiss();
        }
    }
}
