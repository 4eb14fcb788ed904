/*
 * Runnable that puts the saved crop frame and image matrix back onto the crop view and image view,
 * using whatever sRectF and sMatrix hold when it runs.
 */
package app.listener;

/**
 * 恢复裁剪状态任务
 * 用于恢复认字页面的裁剪状态
 */
public final class RestoreCropStateTask implements Runnable {
    
    public final com.galvator.mbsf.activity.RecognizeCropActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 认字页面的Activity
     */
    public RestoreCropStateTask(com.galvator.mbsf.activity.RecognizeCropActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 执行恢复裁剪状态的操作
     */
    @Override
    public void run() {
        activity.mCropView.setFrameRectF(activity.sRectF);
        activity.mCropImageView.setCurrentImageMatrix(activity.sMatrix);
    }
}
