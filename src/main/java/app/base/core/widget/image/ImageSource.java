package app.base.core.widget.image;

import android.graphics.Bitmap;

/**
 * SubsamplingScaleImageView 的图片来源：一张已解码的 Bitmap。
 * cached 为 true 表示 Bitmap 由调用方缓存管理，视图回收时不要 recycle 它。
 */
public final class ImageSource {
    private final Bitmap bitmap;
    private final boolean cached;

    public ImageSource(Bitmap bitmap, boolean cached) {
        this.bitmap = bitmap;
        this.cached = cached;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isCached() {
        return cached;
    }
}
