/*
 * Glide target that takes a loaded image, tints it, sizes it to a square of the given size and
 * places it above a CheckBox's text. It then pushes the image down with top padding worked out
 * from the CheckBox width. A caller-supplied width replaces that width while the CheckBox still
 * reports 0, for example before it has been laid out.
 */
package app.widget;

import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.VariantCharacterSelector;

/**
 * 自定义 CustomTarget：将 Drawable 设置到 CheckBox 上，并处理宽度回退与 tint 设置。
 */
public class CheckBoxDrawableTarget extends CustomTarget<Drawable> {
    /**
     * Only used for its Context, from which the tint color list is resolved.
     */
    public final VariantCharacterSelector selector;
    public final int size;
    public final CheckBox checkBox;
    /**
     * Used in place of the CheckBox width whenever that width reads 0.
     */
    public final int fallbackWidth;

    public CheckBoxDrawableTarget(VariantCharacterSelector selector, int size, CheckBox checkBox, int fallbackWidth) {
        this.selector = selector;
        this.size = size;
        this.checkBox = checkBox;
        this.fallbackWidth = fallbackWidth;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        Drawable drawable = resource;
        if (drawable != null) {
            // A color state list rather than a single color, so the tint can differ with the
            // CheckBox's state.
            drawable.setTintList(ContextCompat.getColorStateList(selector.getContext(), R.color.blue_tint_selector));
            int w = size;
            int h = size;

            // setCompoundDrawables draws with the bounds already on the drawable, so they must be
            // set here or the icon has no size.
            drawable.setBounds(0, 0, w, h);

            checkBox.setCompoundDrawables(null, drawable, null, null);

            int cbWidth = checkBox.getWidth();
            if (cbWidth == 0) {
                cbWidth = fallbackWidth;
            }
            // Half the gap between the CheckBox width and the icon, truncated. For example, width
            // 120 and size 48 give (120 - 48) / 2 = 36. Math.abs keeps it positive when the icon
            // is wider: width 40 and size 60 give 10.
            final int paddingH = Math.abs((cbWidth - w) / 2);

            checkBox.setCompoundDrawablePadding(0);
            // Left, right and bottom padding are reset to 0, so the icon's place depends only on
            // this top value.
            checkBox.setPadding(0, paddingH, 0, 0);
        }
    }

    /**
     * Nothing is removed here, so the last drawable stays on the CheckBox after the request is
     * cleared.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // nothing do
    }
}
