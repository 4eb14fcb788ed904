package com.galvator.mbsf.activity;

import android.graphics.RectF;
import android.view.View;

import app.listener.ZoomPanLocationUpdater;

/**
 * The clip screen's crop view was laid out (the frame starts over the whole picture): that frame
 * in video pixels goes to tv_location (ZoomPanLocationUpdater).
 */
public class VideoClipActivity$5 implements View.OnLayoutChangeListener {
    public final VideoClipActivity this$0;

    public VideoClipActivity$5(VideoClipActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        RectF frame = this$0.mCropView.getFrameRectF();
        this$0.setCropRect(frame.left, frame.top, frame.right, frame.bottom);
        this$0.tv_location.post(new ZoomPanLocationUpdater(this, this$0.videoSize));
    }
}
