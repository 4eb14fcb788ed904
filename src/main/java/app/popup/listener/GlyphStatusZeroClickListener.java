package app.popup.listener;

import android.content.Context;
import android.view.View;

import app.util.PreferenceStore;

import com.galvator.mbsf.popupview.EditPopView;
import com.galvator.mbsf.widget.TouchImageView;

public final class GlyphStatusZeroClickListener implements View.OnClickListener {
    public final EditPopView popView;
    public final TouchImageView touchImageView;
    public final EditPopView.Callback callback;
    public final View anchor;
    public final Context context;

    public GlyphStatusZeroClickListener(EditPopView popView, TouchImageView touchImageView, EditPopView.Callback callback, View anchor, Context context) {
        this.popView = popView;
        this.touchImageView = touchImageView;
        this.callback = callback;
        this.anchor = anchor;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        touchImageView.setStatus(0);
        callback.callback(0);
        // The status 1 and 2 listeners overwrite this same key, so only the latest choice is kept.
        PreferenceStore.put(context, "key_glyph_edit_image", 0);
        popView.restoreRadioState(anchor);
        popView.dismiss();
    }
}
