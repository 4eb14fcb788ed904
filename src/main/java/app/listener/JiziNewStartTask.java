/*
 * Runnable that calls KeyboardUtils.initKeyboard with the JiziNewActivity's activity field when
 * executed, so keyboard setup can be posted or scheduled rather than run inline.
 */
package app.listener;

/**
 * 初始化键盘
 * 用于初始化键盘
 */
public final class JiziNewStartTask implements java.lang.Runnable {
    
    public final com.galvator.mbsf.activity.JiziNewActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 集字新建活动
     */
    public JiziNewStartTask(com.galvator.mbsf.activity.JiziNewActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 执行初始化键盘的操作
     */
    @Override
    public void run() {
        app.util.KeyboardUtils.initKeyboard(activity.activity);
    }
}
