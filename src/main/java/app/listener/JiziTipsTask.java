/*
 * Runnable that calls setJiziTips() on the owner of the wrapped JiziTipsHost; the owner is read
 * when the task runs, not when it is created.
 */
package app.listener;

/**
 * 集字提示任务
 * 用于设置集字提示
 */
public final class JiziTipsTask implements java.lang.Runnable {
    
    public final com.galvator.mbsf.activity.JiziNewActivity.JiziTipsHost host;
    
    /**
     * 构造函数
     * 
     * @param host 集字提示宿主
     */
    public JiziTipsTask(com.galvator.mbsf.activity.JiziNewActivity.JiziTipsHost host) {
        this.host = host;
    }
    
    /**
     * 执行设置集字提示的操作
     */
    @Override
    public void run() {
        host.owner.setJiziTips();
    }
}
