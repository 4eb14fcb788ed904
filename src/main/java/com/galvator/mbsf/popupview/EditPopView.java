/*
 * Builds the glyph edit popup. Three radio buttons choose an image mode stored under
 * key_glyph_edit_image as 0, 1 or 2. Three checkboxes for fangxing, gravity and mirror are
 * restored from preferences before their listeners are bound. The visible argument only shows or
 * hides the two fangxing rows. Each listener gets the TouchImageView and the callback, and the
 * radio listeners also get this popup. A PopupDismissListener holding this popup is registered for
 * when the tooltip is dismissed.
 */
package com.galvator.mbsf.popupview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;
import app.popup.listener.PopupDismissListener;
import app.popup.listener.GlyphFangxingCheckListener;
import app.popup.listener.GlyphStatusOneClickListener;
import app.popup.listener.GlyphStatusTwoClickListener;
import app.popup.listener.GlyphStatusZeroClickListener;
import app.popup.listener.GravityCheckedListener;
import app.popup.listener.GlyphMirrorCheckListener;
import app.util.PreferenceStore;
import app.util.TooltipFactory;

import com.galvator.mbsf.R;
import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.TouchImageView;
import com.galvator.mbsf.widget.UnderLineRadioButton;

public final class EditPopView {

    public interface Callback {
        void callback(int editImage);
    }

    public QMUINormalPopup popupWindow;

    /**
     * Cleared at the end of the constructor, after all saved states are restored; the radio
     * listeners and the dismiss listener are given this object.
     */
    public boolean dirty;

    public EditPopView(TouchImageView view, boolean visible, final Callback callback) {
        final Context context = view.getContext();
        View popup = LayoutInflater.from(context).inflate(R.layout.popup_glyph_edit, null);
        if (visible) {
            popup.findViewById(R.id.fangxing1).setVisibility(View.VISIBLE);
            popup.findViewById(R.id.fangxing2).setVisibility(View.VISIBLE);
        } else {
            popup.findViewById(R.id.fangxing1).setVisibility(View.GONE);
            popup.findViewById(R.id.fangxing2).setVisibility(View.GONE);
        }

        // Marks the saved mode before any click listener is attached.
        restoreRadioState(popup);

        popup.findViewById(R.id.image_raw).setOnClickListener(new GlyphStatusZeroClickListener(this, view, callback, popup, context));
        popup.findViewById(R.id.image_ql).setOnClickListener(new GlyphStatusOneClickListener(this, view, callback, popup, context));
        popup.findViewById(R.id.image_qy).setOnClickListener(new GlyphStatusTwoClickListener(this, view, callback, popup, context));
        CheckBox checkbox = popup.findViewById(R.id.fangxingState);
        // The stored value is cast and unboxed, so it must be a Boolean; true is passed as the
        // default.
        checkbox.setChecked((boolean) PreferenceStore.get(context, "key_glyph_edit_fangxing", true));
        // Attached only after setChecked, because an OnCheckedChangeListener would fire on that
        // restore call.
        checkbox.setOnCheckedChangeListener(new GlyphFangxingCheckListener(context, view, callback));

        CheckBox gravityCb = popup.findViewById(R.id.gravity_picture);
        gravityCb.setChecked(MySPUtils.getGravityState(context));
        gravityCb.setOnCheckedChangeListener(new GravityCheckedListener(context, view, callback));

        CheckBox mirrorCb = popup.findViewById(R.id.mirror_picture);
        // Mirror is passed false as its default, unlike fangxing.
        mirrorCb.setChecked((boolean) PreferenceStore.get(context, "key_glyph_edit_mirror", false));
        mirrorCb.setOnCheckedChangeListener(new GlyphMirrorCheckListener(context, view, callback));
        dirty = false;
        popupWindow = TooltipFactory.createTooltip(popup, 210, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.onDismiss(new PopupDismissListener(this));
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public final void restoreRadioState(View popup) {
        // Mode 0 is passed as the default and checks image_raw; 1 checks image_ql, 2 checks
        // image_qy, and any other value leaves all three as inflated.
        int editImage = (Integer) PreferenceStore.get(popup.getContext(), "key_glyph_edit_image", 0);
        UnderLineRadioButton rawRadio = popup.findViewById(R.id.image_raw);
        UnderLineRadioButton qlRadio = popup.findViewById(R.id.image_ql);
        UnderLineRadioButton qyRadio = popup.findViewById(R.id.image_qy);
        switch (editImage) {
            case 0:
                rawRadio.setChecked(true);
                break;
            case 1:
                qlRadio.setChecked(true);
                break;
            case 2:
                qyRadio.setChecked(true);
                break;
        }
    }

    public void showAt(View anchor) {
        if (popupWindow != null) {
            popupWindow.show(anchor);
        }
    }
}
