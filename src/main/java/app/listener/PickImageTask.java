/*
 * Opens an image picker over MediaStore external images, wrapped in a chooser, and starts it for a
 * result with request code 258, which the activity's result handling has to match. If starting
 * throws, a toast reports that no gallery app was found.
 */
package app.listener;

/**
 * 选择图片任务
 * 用于启动系统图库选择图片
 */
public final class PickImageTask implements Runnable {
    
    public final com.galvator.mbsf.activity.RecognizeCropActivity activity;
    
    /**
     * 构造函数
     * 
     * @param activity 认字页面的Activity
     */
    public PickImageTask(com.galvator.mbsf.activity.RecognizeCropActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 启动系统图库选择图片
     */
    @Override
    public void run() {
        try {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_PICK);
            intent.setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(android.content.Intent.createChooser(intent, "选择图片"), 258);
        } catch (Exception e) {
            app.util.ToastUtils.showToast(activity.activity, "未找到相册应用");
        }
    }
}
