/*
 * Smoothly scrolls a VariantCharacterSelector horizontally past its first childCount characters.
 * Each character contributes its measured width plus 8dp.
 */
package app.widget;

import com.galvator.mbsf.widget.VariantCharacterSelector;

/** VariantCharacterSelector 的滚动任务: 滚动到前 childCount 个子视图之后的位置。 */
public final class ScrollToChildRunnable implements Runnable {

    public final VariantCharacterSelector selector;
    public final int childCount;

    public ScrollToChildRunnable(final VariantCharacterSelector selector, final int childCount) {
        this.selector = selector;
        this.childCount = childCount;
    }

    @Override
    public final void run() {
        int scrollX = 0;
        // Depends on those children already being measured and on childCount not exceeding the
        // container's child count. For example, two children 100 and 120 pixels wide give 220 plus
        // twice dpToPx(8).
        for (int i = 0; i < this.childCount; i++) {
            int measuredWidth = this.selector.characterContainer.getChildAt(i).getMeasuredWidth();
            scrollX += this.selector.dpToPx(8) + measuredWidth;
        }
        this.selector.smoothScrollTo(scrollX, 0);
    }
}
