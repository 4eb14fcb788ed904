/*
 * Saves the state of a checkbox or switch to the preference key_glyph_download each time it
 * changes, using the GlyphDetailActivity's activity field as the context.
 */
package app.listener;

import android.widget.CompoundButton;

import app.util.PreferenceStore;

import com.galvator.mbsf.activity.GlyphDetailActivity;

public final class GlyphDownloadCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final GlyphDetailActivity activity;

    public GlyphDownloadCheckListener(GlyphDetailActivity glyphDetailActivity) {
        this.activity = glyphDetailActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PreferenceStore.put(activity.activity, "key_glyph_download", isChecked);
    }
}
