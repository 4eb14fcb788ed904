/*
 * Check-change handler for the fangxing option in the glyph editor: it saves the checked state
 * under key_glyph_edit_fangxing, puts the TouchImageView into status 5 and reports code 5 to the
 * EditPopView callback.
 */
package app.popup.listener;

import android.content.Context;
import android.widget.CompoundButton;

import app.util.PreferenceStore;
import com.galvator.mbsf.popupview.EditPopView;
import com.galvator.mbsf.widget.TouchImageView;

public final class GlyphFangxingCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final Context context;
    public final TouchImageView touchImage;
    public final EditPopView.Callback callback;

    public GlyphFangxingCheckListener(Context context, TouchImageView touchImage, EditPopView.Callback callback) {
        this.context = context;
        this.touchImage = touchImage;
        this.callback = callback;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceStore.put(context, "key_glyph_edit_fangxing", isChecked);
        // The status is set to 5 whether the box was checked or cleared; only the stored
        // preference records which way it went.
        touchImage.setStatus(5);
        callback.callback(5);
    }
}
