/*
 * Check-change handler for the mirror option in the glyph editor: it saves the checked state under
 * key_glyph_edit_mirror, mirrors the TouchImageView to match and reports code 4 to the EditPopView
 * callback.
 */
package app.popup.listener;

import android.content.Context;
import android.widget.CompoundButton;

import app.util.PreferenceStore;
import com.galvator.mbsf.popupview.EditPopView;
import com.galvator.mbsf.widget.TouchImageView;

public final class GlyphMirrorCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Context context;
    public final TouchImageView touchImage;
    public final EditPopView.Callback callback;

    public GlyphMirrorCheckListener(Context context, TouchImageView touchImage, EditPopView.Callback callback) {
        this.context = context;
        this.touchImage = touchImage;
        this.callback = callback;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceStore.put(context, "key_glyph_edit_mirror", isChecked);
        // Unlike the fangxing listener, the checked state goes straight to the image, so
        // unchecking turns mirroring off; the callback gets code 4 in both cases.
        touchImage.setMirrorRotate(isChecked);
        callback.callback(4);
    }
}
