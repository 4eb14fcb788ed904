/*
 * Adds two things to the zoomable image: a callback when a touch that dragged or zoomed the
 * picture ends, and re-centring at the current scale.
 */
package com.galvator.mbsf.widget.bigScaleImage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 字帖页面的大图：在 SubsamplingScaleImageView 上加一个位置变化的回调（手指拖动或缩放后松开时通知）。
 */
public class MyImageView extends SubsamplingScaleImageView {

    /**
     * 图片位置被用户改变（拖动/缩放）后回调；参数为 true 表示确实移动过
     */
    public interface Change {
        void onChange(boolean moved);
    }

    private Change change;

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChange(Change change) {
        this.change = change;
    }

    /**
     * 按当前缩放把图片摆回视图中间（比视图大的一边从起始边开始显示）
     */
    public void centerUnmaskedRegion() {
        if (vTranslate == null) {
            return;
        }
        // From a 0,0 offset fitToBounds centres each side smaller than the view and leaves each
        // larger side at 0, its starting edge.
        vTranslate.set(0, 0);
        fitToBounds(false);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base class runs first so isMoved already reflects this gesture; the callback fires
        // on UP or CANCEL only after a real move and always passes true.
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isMoved && change != null) {
            change.onChange(true);
        }
        return handled;
    }
}
