/*
 * Runnable that asks the ZuoPinApiFragment to load its data again through requestData(), so the
 * reload can be posted or scheduled instead of called inline.
 */
package app.listener;

/**
 * 作品刷新任务
 * 用于请求作品数据
 */
public final class ZuoPinRefreshTask implements Runnable {
    
    public final com.galvator.mbsf.fragment.ZuoPinApiFragment fragment;
    
    /**
     * 构造函数
     * 
     * @param fragment 作品API Fragment
     */
    public ZuoPinRefreshTask(com.galvator.mbsf.fragment.ZuoPinApiFragment fragment) {
        this.fragment = fragment;
    }
    
    /**
     * 执行刷新操作
     */
    @Override
    public void run() {
        int mode = com.galvator.mbsf.activity.ZuoPinApiActivity.MODE_DEFAULT;
        fragment.requestData();
    }
}
