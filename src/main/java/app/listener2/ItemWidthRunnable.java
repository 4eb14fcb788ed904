/*
 * Runnable that sizes one rotate-list item to a third of the recycler view's measured width. The
 * width is read when run() executes; before the list is measured it is 0, which makes the item 0
 * wide.
 */
package app.listener2;

import android.view.View;
import android.view.ViewGroup;

import com.galvator.mbsf.fragment.FramedEditFragment;

public final class ItemWidthRunnable implements Runnable {
    public final FramedEditFragment.RotateAdapter rotateAdapter;
    public final View itemView;

    @Override // java.lang.Runnable
    public final void run() {
        FramedEditFragment.RotateAdapter adapter = this.rotateAdapter;
        View view = this.itemView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Three items fill the list width; the height wraps its content
        layoutParams.width = adapter.this$0.mRecyclerView.getMeasuredWidth() / 3;
        layoutParams.height = -2;
        view.setLayoutParams(layoutParams);
    }

    public ItemWidthRunnable(FramedEditFragment.RotateAdapter rotateAdapter2, View view) {
        this.rotateAdapter = rotateAdapter2;
        this.itemView = view;
    }
}
