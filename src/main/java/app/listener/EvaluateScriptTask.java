/*
 * Runnable that runs the given script string in the BigZitieActivity's WebView, passing the result
 * to the shared IgnoreValueCallback instance; evaluateJavascript needs the UI thread, so this task
 * is meant to be posted there.
 */
package app.listener;

/**
 * 执行脚本任务
 * 用于在WebView中执行JavaScript脚本
 */
public final class EvaluateScriptTask implements Runnable {
    
    public final com.galvator.mbsf.activity.BigZitieActivity activity;
    public final String script;
    
    /**
     * 构造函数
     * 
     * @param activity 大字帖活动
     * @param script 要执行的脚本
     */
    public EvaluateScriptTask(com.galvator.mbsf.activity.BigZitieActivity activity, String script) {
        this.activity = activity;
        this.script = script;
    }
    
    /**
     * 执行脚本
     */
    @Override
    public void run() {
        activity.webview.evaluateJavascript(script,
                app.listener2.IgnoreValueCallback.INSTANCE);
    }
}
