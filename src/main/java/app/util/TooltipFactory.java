/*
 * Builds QMUI normal popups that place a given view inside a new FrameLayout and give them one
 * shared look. That look is fixed background and border colours, and a border width, corner
 * radius, zero offsets and arrow size passed through ScreenUtils.dpToPx, plus shadow and arrow
 * turned on. The createTooltip variants build an AnchorPopup, while newTooltipBuilder and the
 * createPopup variants build a plain QMUINormalPopup with animStyle 3. The other overloads only
 * fill in default arguments. computeWidth turns a cell count into a width.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.popup.listener.AnchorPopup;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

public class TooltipFactory {
    /**
     * The view passed as anchor becomes the popup's content, because it is added to the new
     * container. It must not already have a parent, or addView throws IllegalStateException.
     */
    public static final QMUINormalPopup createTooltip(View anchor, int maxWidthDp, int maxHeightDp,
            boolean paddingCommon) {
        Context anchorContext = anchor.getContext();

        FrameLayout container = new FrameLayout(anchorContext);
        // Applies a padding of ScreenUtils.dpToPx(5) to all four sides, only when paddingCommon is
        // true.
        if (paddingCommon) {
            container.setPadding(ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5));
        }
        container.addView(anchor);


        // Only positive sizes are converted. Zero or negative values pass through unchanged, so
        // maxHeightDp -2 stays -2 while 100 becomes ScreenUtils.dpToPx(100).
        int width = maxWidthDp > 0 ? ScreenUtils.dpToPx(maxWidthDp) : maxWidthDp;
        int height = maxHeightDp > 0 ? ScreenUtils.dpToPx(maxHeightDp) : maxHeightDp;

        AnchorPopup pop = new AnchorPopup(anchorContext, width, height);
        pop.view(container);
        // Both colours come from fixed resource ids, resolved against the anchor's context.
        pop.bgColor(ContextCompat.getColor(anchorContext, 2131099945));
        pop.borderColor(ContextCompat.getColor(anchorContext, 2131099712));
        pop.borderWidth(ScreenUtils.dpToPx(1));
        pop.radius(ScreenUtils.dpToPx(6));
        pop.offsetX(ScreenUtils.dpToPx(0));
        pop.offsetYIfTop(ScreenUtils.dpToPx(0));
        pop.offsetYIfBottom(ScreenUtils.dpToPx(0));
        pop.preferredDirection(0);
        pop.shadow(true);
        int shadowElevation = ScreenUtils.dpToPx(0.5f);
        pop.shadowElevation(shadowElevation, 0.5f);
        pop.arrow(true);
        int arrowWidth = ScreenUtils.dpToPx(20);
        int arrowHeight = ScreenUtils.dpToPx(12);
        pop.arrowSize(arrowWidth, arrowHeight);

        return pop;
    }

    // 高度自适应内容（-2 即 WRAP_CONTENT）
    public static final QMUINormalPopup createTooltip(View anchor, int maxWidthDp) {
        return createTooltip(anchor, maxWidthDp, -2, true);
    }

    // 按每格 40dp 计算宽度：传 0 时取最小格数，最多 8 格
    public static final int computeWidth(int maxChars, int minChars) {
        int charWidth = ScreenUtils.dpToPx(40);

        int validChars = minChars;
        // With minChars 3: maxChars 0 gives 3 cells, 10 gives 8, 2 gives 3 and 5 gives 5. The cap
        // of 8 applies only to a non-zero maxChars, so maxChars 0 with minChars 12 still gives 12
        // cells. A negative maxChars falls back to minChars.
        if (maxChars != 0) {
            if (maxChars >= 8) {
                validChars = 8;
            } else if (maxChars < minChars) {
                validChars = minChars;
            } else {
                validChars = maxChars;
            }
        }

        // The result is the cell count times ScreenUtils.dpToPx(40), so 5 cells give five times
        // that value.
        return validChars * charWidth;
    }

    public static final QMUINormalPopup newTooltipBuilder(View anchor, int maxWidthDp, int maxHeightDp,
                                                       boolean paddingCommon) {
        Context anchorContext = anchor.getContext();

        FrameLayout container = new FrameLayout(anchorContext);
        if (paddingCommon) {
            container.setPadding(ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(5));
        }
        container.addView(anchor);


        int width = maxWidthDp > 0 ? ScreenUtils.dpToPx(maxWidthDp) : maxWidthDp;
        int height = maxHeightDp > 0 ? ScreenUtils.dpToPx(maxHeightDp) : maxHeightDp;

        // Set up the same way as createTooltip, except for the plain QMUINormalPopup class and the
        // extra animStyle(3) call.
        QMUINormalPopup dialog = new QMUINormalPopup<>(anchorContext, width, height);
        dialog.view(container);
        dialog.bgColor(ContextCompat.getColor(anchorContext, 2131099945));
        dialog.borderColor(ContextCompat.getColor(anchorContext, 2131099712));
        dialog.borderWidth(ScreenUtils.dpToPx(1));
        dialog.radius(ScreenUtils.dpToPx(6));
        dialog.offsetX(ScreenUtils.dpToPx(0));
        dialog.offsetYIfTop(ScreenUtils.dpToPx(0));
        dialog.offsetYIfBottom(ScreenUtils.dpToPx(0));
        dialog.animStyle(3);
        dialog.preferredDirection(0);
        dialog.shadow(true);
        dialog.shadowElevation(ScreenUtils.dpToPx(0.5f), 0.5f);
        dialog.arrow(true);
        dialog.arrowSize(ScreenUtils.dpToPx(20), ScreenUtils.dpToPx(12));

        return dialog;
    }

    /**
     * This overload always adds the common padding.
     */
    public static final QMUINormalPopup createTooltip(View anchor, int maxWidthDp, int maxHeightDp) {
        return createTooltip(anchor, maxWidthDp, maxHeightDp, true);
    }

    // 与 newTooltipBuilder 相同（带 animStyle 3）
    public static final QMUINormalPopup createPopup(View anchor, int maxWidthDp, int maxHeightDp, boolean paddingCommon) {
        return newTooltipBuilder(anchor, maxWidthDp, maxHeightDp, paddingCommon);
    }

    // 高度自适应内容
    public static final QMUINormalPopup createPopup(View anchor, int maxWidthDp) {
        return createPopup(anchor, maxWidthDp, -2, true);
    }

    // 高度自适应内容（-2 即 WRAP_CONTENT）
    public static final QMUINormalPopup createTooltipWrapHeight(View anchor, int maxWidthDp) {
        return createTooltip(anchor, maxWidthDp, -2, true);
    }

    // 指定宽度（dp）的弹窗，同 createTooltip
    public static final QMUINormalPopup showQMUIPopupSetWidth(View anchor, int maxWidthDp, int maxHeightDp, boolean paddingCommon) {
        return createTooltip(anchor, maxWidthDp, maxHeightDp, paddingCommon);
    }
}
