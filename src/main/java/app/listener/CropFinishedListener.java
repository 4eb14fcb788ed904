package app.listener;

/**
 * 裁剪完成监听器
 * 用于处理裁剪框裁剪完成事件
 */
public final class CropFinishedListener implements com.galvator.mbsf.graphy.cropview.CropView.OnCropListener {
    
    public final com.galvator.mbsf.activity.RecognizeCropActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 认字页面的Activity
     */
    public CropFinishedListener(com.galvator.mbsf.activity.RecognizeCropActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 处理裁剪完成事件
     * 
     * @param left 左边界
     * @param top 上边界
     * @param right 右边界
     * @param bottom 下边界
     */
    @Override
    public void onCropFinished(float left, float top, float right, float bottom) {
        // The callback's coordinates are ignored; the crop view's current frame is read instead,
        // so both views agree.
        activity.mCropImageView.postCropRectF(activity.mCropView.getFrameRectF());
    }
}
