/*
 * Fits a bitmap inside the crop activity's image view: it scales it uniformly to fit 80% of the
 * view, centres it, applies that matrix to the image view, and sets the crop frame to the scaled
 * image's bounds. The same scale becomes the minimum zoom. It reads view sizes, so it must run
 * after layout.
 */
package app.listener;

/**
 * 裁剪框适配图片任务
 * 用于将图片适配到裁剪框
 */
public final class FitImageToCropTask implements Runnable {
    
    public final com.galvator.mbsf.activity.RecognizeCropActivity activity;
    public final android.graphics.Bitmap bitmap;
    
    /**
     * 构造函数
     * 
     * @param activity 认字页面的Activity
     * @param bitmap 要适配的图片
     */
    public FitImageToCropTask(com.galvator.mbsf.activity.RecognizeCropActivity activity, android.graphics.Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
    
    /**
     * 执行适配操作
     */
    @Override
    public void run() {
        // 获取图片视图的尺寸
        int cropWidth = activity.mCropImageView.getWidth();
        int cropHeight = activity.mCropImageView.getHeight();
        
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        
        // 计算缩放比例，让图片完全进入视图并留有一定边距
        float scaleX = (cropWidth * 0.8f) / bitmapWidth;
        float scaleY = (cropHeight * 0.8f) / bitmapHeight;
        // The smaller ratio keeps both sides inside the 80% box; e.g. a 1000x500 view and a
        // 2000x2000 bitmap give scaleX 0.4, scaleY 0.2, scale 0.2, a 400x400 image at offset (300,
        // 50).
        float scale = Math.min(scaleX, scaleY);
        
        // 计算居中位置
        float scaledWidth = bitmapWidth * scale;
        float scaledHeight = bitmapHeight * scale;
        float translateX = (cropWidth - scaledWidth) / 2;
        float translateY = (cropHeight - scaledHeight) / 2;
        
        // 设置矩阵
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Scale is applied before translation, so the offsets stay in view pixels and are not
        // multiplied by the scale.
        matrix.postScale(scale, scale);
        matrix.postTranslate(translateX, translateY);
        activity.mCropImageView.setCurrentImageMatrix(matrix);
        
        // 设置裁剪框，考虑缩放比例
        android.graphics.RectF cropRect = new android.graphics.RectF(
            translateX,
            translateY,
            translateX + scaledWidth,
            translateY + scaledHeight
        );
        activity.mCropView.setFrameRectF(cropRect);
        
        // 设置最小缩放比例
        activity.mCropImageView.setMinScale(scale);
    }
}
