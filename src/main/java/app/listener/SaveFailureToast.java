/*
 * Runnable that reports a failed save: it hides the preview progress indicator first, then shows a
 * toast with the exception message appended, which reads "null" when the exception has no message.
 */
package app.listener;

/**
 * 保存失败Toast任务
 * 用于在主线程显示保存失败的Toast
 */
public final class SaveFailureToast implements Runnable {
    
    public final com.galvator.mbsf.activity.JiziPreviewActivity activity;
    public final Exception error;
    
    /**
     * 构造函数
     * 
     * @param activity 集字预览活动
     * @param error 异常
     */
    public SaveFailureToast(com.galvator.mbsf.activity.JiziPreviewActivity activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }
    
    /**
     * 执行任务
     */
    @Override
    public void run() {
        activity.disimissProgress();
        app.util.ToastUtils.showToast(activity.activity, "保存失败: " + error.getMessage());
    }
}
