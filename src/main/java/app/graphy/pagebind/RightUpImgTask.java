/*
 * Hands a loaded bitmap to mGraphyView.setRightUpImg, counts it, calls setBitmap, records the
 * bean's rightUpImg URL, and then moves on to loadBitmap5 with the same bean.
 */
package app.graphy.pagebind;

import android.graphics.Bitmap;

import com.galvator.mbsf.graphy.bean.GraphyXkListBean;
import com.galvator.mbsf.graphy.fragment.BottomDialogFrameFragment;

import app.seal.util.StringCache;

public final class RightUpImgTask implements Runnable {
    public final BottomDialogFrameFragment.FrameDialogRightUpTarget target;
    public final Bitmap bitmap;
    public final GraphyXkListBean bean;

    public RightUpImgTask(BottomDialogFrameFragment.FrameDialogRightUpTarget frameDialogRightUpTarget, Bitmap bitmap, GraphyXkListBean graphyXkListBean) {
        this.target = frameDialogRightUpTarget;
        this.bitmap = bitmap;
        this.bean = graphyXkListBean;
    }

    @Override
    public final void run() {
        // this$0 is the fragment that owns the target. The count, view, cache and next loader are
        // all its own.
        BottomDialogFrameFragment fragment = target.this$0;
        fragment.count++;
        // A mutable ARGB_8888 copy is passed, not the loaded bitmap.
        fragment.mGraphyView.setRightUpImg(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        fragment.setBitmap();
        StringCache imageLoader = fragment.mImageLoader;
        String rightUpImg = bean.rightUpImg;
        // The URL is stored as both key and value.
        imageLoader.put(rightUpImg, rightUpImg);
        // Called last, once this image is applied.
        fragment.loadBitmap5(bean);
    }
}
