/*
 * Hands a loaded bitmap to mGraphyView.setUpImg, counts it, calls setBitmap, records the bean's
 * upImg URL, and then moves on to loadBitmap4 with the same bean.
 */
package app.graphy.pagebind;

import android.graphics.Bitmap;

import com.galvator.mbsf.graphy.bean.GraphyXkListBean;
import com.galvator.mbsf.graphy.fragment.BottomDialogFrameFragment;

import app.seal.util.StringCache;

public final class UpImgTask implements Runnable {
    public final BottomDialogFrameFragment.FrameDialogUpTarget target;
    public final Bitmap bitmap;
    public final GraphyXkListBean bean;

    public UpImgTask(BottomDialogFrameFragment.FrameDialogUpTarget frameDialogUpTarget, Bitmap bitmap, GraphyXkListBean graphyXkListBean) {
        this.target = frameDialogUpTarget;
        this.bitmap = bitmap;
        this.bean = graphyXkListBean;
    }

    @Override
    public final void run() {
        // this$0 is the fragment that owns the target. count, mGraphyView, setBitmap, mImageLoader
        // and loadBitmap4 all belong to it.
        BottomDialogFrameFragment fragment = target.this$0;
        // Incremented before setBitmap, so setBitmap already sees this load counted.
        fragment.count++;
        // A mutable ARGB_8888 copy goes to the view, and the loaded bitmap is left unchanged.
        fragment.mGraphyView.setUpImg(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        fragment.setBitmap();
        StringCache imageLoader = fragment.mImageLoader;
        String upImg = bean.upImg;
        imageLoader.put(upImg, upImg);
        // Called last, after this image is applied and its URL stored.
        fragment.loadBitmap4(bean);
    }
}
