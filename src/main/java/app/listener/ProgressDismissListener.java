/*
 * Dialog dismiss listener that calls disimissProgress() on the JiziPreviewActivity, so the
 * progress indicator is hidden whichever way the dialog closes, by button, cancel or code.
 */
package app.listener;

/**
 * 进度条消失监听器
 * 对话框消失时隐藏进度条
 */
public final class ProgressDismissListener implements android.content.DialogInterface.OnDismissListener {
    
    public final com.galvator.mbsf.activity.JiziPreviewActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 集字预览活动
     */
    public ProgressDismissListener(com.galvator.mbsf.activity.JiziPreviewActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 处理对话框消失事件
     * 
     * @param dialog 对话框
     */
    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        activity.disimissProgress();
    }
}
