/*
 * Runnable that stores one extracted frame bitmap at the given index in the clip container's frame
 * list and then refreshes the container's adapter, so it belongs on the UI thread.
 */
package app.listener;

/**
 * 抽帧更新任务
 * 用于更新抽取的帧图片
 */
public final class ClipFrameUpdateTask implements Runnable {
    
    public final com.galvator.mbsf.activity.VideoClipActivity.ClipFrameHost loader;
    public final int frameIndex;
    public final android.graphics.Bitmap bitmap;
    
    /**
     * 构造函数
     * 
     * @param loader 抽帧加载器
     * @param frameIndex 帧索引
     * @param bitmap 帧图片
     */
    public ClipFrameUpdateTask(com.galvator.mbsf.activity.VideoClipActivity.ClipFrameHost loader, int frameIndex, android.graphics.Bitmap bitmap) {
        this.loader = loader;
        this.frameIndex = frameIndex;
        this.bitmap = bitmap;
    }
    
    /**
     * 执行抽帧更新操作
     */
    @Override
    public void run() {
        com.galvator.mbsf.video.view.ClipContainer container = loader.owner.clipContainer;
        container.frameBitmaps.set(frameIndex, bitmap);
        // A full data-set change is signalled rather than a single item change, so every visible
        // frame rebinds after each update.
        container.getAdapter().notifyDataSetChanged();
    }
}
