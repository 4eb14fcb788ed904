/*
 * Hands a loaded bitmap to mGraphyView.setRightImg, counts it, calls setBitmap, records the bean's
 * rightImg URL, and then moves on to loadBitmap6 with the same bean.
 */
package app.graphy.pagebind;

import android.graphics.Bitmap;

import com.galvator.mbsf.graphy.bean.GraphyXkListBean;
import com.galvator.mbsf.graphy.fragment.BottomDialogFrameFragment;

import app.seal.util.StringCache;

public final class RightImgTask implements Runnable {
    public final BottomDialogFrameFragment.FrameDialogRightTarget target;
    public final Bitmap bitmap;
    public final GraphyXkListBean bean;

    public RightImgTask(BottomDialogFrameFragment.FrameDialogRightTarget frameDialogRightTarget, Bitmap bitmap, GraphyXkListBean graphyXkListBean) {
        this.target = frameDialogRightTarget;
        this.bitmap = bitmap;
        this.bean = graphyXkListBean;
    }

    @Override
    public final void run() {
        // this$0 is the owning fragment, and all the state changed below is its own.
        BottomDialogFrameFragment fragment = target.this$0;
        // Raised before setBitmap, so setBitmap already counts this image.
        fragment.count++;
        // The view receives a mutable ARGB_8888 copy of the loaded bitmap.
        fragment.mGraphyView.setRightImg(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        fragment.setBitmap();
        StringCache imageLoader = fragment.mImageLoader;
        String rightImg = bean.rightImg;
        imageLoader.put(rightImg, rightImg);
        // The next load starts only after this image is in place and recorded.
        fragment.loadBitmap6(bean);
    }
}
