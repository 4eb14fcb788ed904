/*
 * Runnable that shows the soft keyboard for the JiziTitleUpdateActivity's et_key field through
 * KeyboardUtils, so the request can be posted or delayed instead of made inline.
 */
package app.listener;

/**
 * 集字标题键盘任务
 * 用于为集字标题输入框显示键盘
 */
public final class JiziTitleFocusTask implements Runnable {
    
    public final com.galvator.mbsf.activity.JiziTitleUpdateActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 集字标题更新活动
     */
    public JiziTitleFocusTask(com.galvator.mbsf.activity.JiziTitleUpdateActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 执行显示键盘操作
     */
    @Override
    public void run() {
        app.util.KeyboardUtils.showKeyboard(activity.activity, activity.et_key);
    }
}
