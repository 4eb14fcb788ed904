package com.galvator.mbsf.activity;

import app.listener.ZoomLocationUpdater;

import com.galvator.mbsf.graphy.cropview.CropView;

/**
 * The clip screen's crop frame was dragged or resized: the frame in video pixels goes to
 * tv_location (ZoomLocationUpdater).
 */
public class VideoClipActivity$4 implements CropView.OnCropListener {
    public final VideoClipActivity this$0;

    public VideoClipActivity$4(VideoClipActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onCropFinished(float left, float top, float right, float bottom) {
        this$0.setCropRect(left, top, right, bottom);
        this$0.tv_location.post(new ZoomLocationUpdater(this, this$0.videoSize));
    }
}
