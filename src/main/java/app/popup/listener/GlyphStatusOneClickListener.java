package app.popup.listener;

import android.content.Context;
import android.view.View;

import app.util.PreferenceStore;

import com.galvator.mbsf.popupview.EditPopView;
import com.galvator.mbsf.widget.TouchImageView;

public final class GlyphStatusOneClickListener implements View.OnClickListener {
    public final EditPopView popView;
    public final TouchImageView touchImageView;
    public final EditPopView.Callback callback;
    public final View anchor;
    public final Context context;

    public GlyphStatusOneClickListener(EditPopView popView, TouchImageView touchImageView, EditPopView.Callback callback, View anchor, Context context) {
        this.popView = popView;
        this.touchImageView = touchImageView;
        this.callback = callback;
        this.anchor = anchor;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        touchImageView.setStatus(1);
        callback.callback(1);
        // The status 0 and 2 listeners write to the same key, so the stored value is whichever
        // status was picked last.
        PreferenceStore.put(context, "key_glyph_edit_image", 1);
        popView.restoreRadioState(anchor);
        popView.dismiss();
    }
}
