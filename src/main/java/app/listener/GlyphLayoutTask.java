/*
 * Shows the handwriting view over the glyph crop view, sized and coloured to match it, and hides
 * the recycler view.
 */
package app.listener;

import android.view.View;
import android.view.ViewGroup;

import com.galvator.mbsf.activity.GlyphDetailActivity;

public final class GlyphLayoutTask implements Runnable {
    public final GlyphDetailActivity activity;

    public GlyphLayoutTask(GlyphDetailActivity glyphDetailActivity) {
        this.activity = glyphDetailActivity;
    }

    @Override
    public final void run() {
        // Measured sizes are read, so the task only gets real sizes after mCropView has been
        // measured; before that they are 0.
        ViewGroup.LayoutParams layoutParams = activity.mHw.getLayoutParams();
        layoutParams.width = activity.mCropView.getMeasuredWidth();
        layoutParams.height = activity.mCropView.getMeasuredHeight();
        activity.mHw.setPaintColor(activity.mCropView.getPaintColor());
        activity.mHw.initCanvas(layoutParams.width, layoutParams.height, "");
        activity.mHw.setVisibility(View.VISIBLE);
        activity.mRelWrite.setVisibility(View.VISIBLE);
        activity.mRecyclerView.setVisibility(View.GONE);
    }
}
