/*
 * Click handler that discards the font import draft saved for the activity, dismisses the given
 * dialog and then finishes the activity.
 */
package app.listener;

import app.util.FontImportDraft;

/**
 * 对话框消失并关闭监听器
 * 用于关闭对话框并结束页面
 */
public final class DismissAndFinishListener implements android.view.View.OnClickListener {
    
    public final com.galvator.mbsf.activity.FontImportActivity activity;
    public final android.app.Dialog dialog;
    
    /**
     * 构造函数
     * 
     * @param activity 字体导入活动
     * @param dialog 要消失的对话框
     */
    public DismissAndFinishListener(com.galvator.mbsf.activity.FontImportActivity activity, android.app.Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    
    /**
     * 处理点击事件
     * 
     * @param v 点击的视图
     */
    @Override
    public void onClick(android.view.View v) {
        FontImportDraft.clearDraft(activity);
        // The dialog is dismissed before finish() so its window is not left attached to an
        // activity that is being destroyed.
        dialog.dismiss();
        activity.finish();
    }
}
