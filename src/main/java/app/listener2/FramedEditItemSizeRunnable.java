/*
 * Posted task that sizes one crop list item from the recycler view's measured width, leaving its
 * height as wrap content.
 */
package app.listener2;

import android.view.View;
import android.view.ViewGroup;

import com.galvator.mbsf.fragment.FramedEditFragment.CropAdapter;

public final class FramedEditItemSizeRunnable implements Runnable {
    public final CropAdapter adapter;
    public final View itemView;

    public FramedEditItemSizeRunnable(CropAdapter cropAdapter, View view) {
        this.adapter = cropAdapter;
        this.itemView = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Seven items fit across the list width
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Measured width is 0 before layout, which would give zero-width items. Example: 700 px
        // gives 100 px per item, and integer division drops any remainder.
        layoutParams.width = adapter.this$0.mRecyclerView.getMeasuredWidth() / 7;
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
        layoutParams.height = -2;
        // Setting the params back requests a layout with the new size.
        itemView.setLayoutParams(layoutParams);
    }
}
