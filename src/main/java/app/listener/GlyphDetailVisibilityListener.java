/*
 * Checked-state listener that hides mTouchView while the button is checked and shows it when
 * unchecked.
 */
package app.listener;

import android.view.View;
import android.widget.CompoundButton;

import com.galvator.mbsf.activity.GlyphDetailActivity;

public final class GlyphDetailVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final GlyphDetailActivity activity;

    public GlyphDetailVisibilityListener(GlyphDetailActivity glyphDetailActivity) {
        this.activity = glyphDetailActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // INVISIBLE rather than GONE keeps the view's space in the layout while it is hidden.
        activity.mTouchView.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
    }
}
