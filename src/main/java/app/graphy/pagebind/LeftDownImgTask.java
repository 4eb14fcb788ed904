/*
 * Hands a loaded bitmap to mGraphyView.setLeftDownImg, counts it, calls setBitmap, records the
 * bean's leftDownImg URL, and then moves on to the next load through loadBitmap1 with the same
 * bean.
 */
package app.graphy.pagebind;

import android.graphics.Bitmap;

import com.galvator.mbsf.graphy.bean.GraphyXkListBean;
import com.galvator.mbsf.graphy.fragment.BottomDialogFrameFragment;

import app.seal.util.StringCache;

public final class LeftDownImgTask implements Runnable {
    public final BottomDialogFrameFragment.FrameDialogLeftDownTarget target;
    public final Bitmap bitmap;
    public final GraphyXkListBean bean;

    public LeftDownImgTask(BottomDialogFrameFragment.FrameDialogLeftDownTarget frameDialogLeftDownTarget, Bitmap bitmap, GraphyXkListBean graphyXkListBean) {
        this.target = frameDialogLeftDownTarget;
        this.bitmap = bitmap;
        this.bean = graphyXkListBean;
    }

    @Override
    public final void run() {
        // this$0 is the fragment that owns the target. count, mGraphyView, setBitmap, mImageLoader
        // and loadBitmap1 all belong to it.
        BottomDialogFrameFragment fragment = target.this$0;
        fragment.count++;
        // A mutable ARGB_8888 copy goes to the view, and the loaded bitmap is left unchanged.
        fragment.mGraphyView.setLeftDownImg(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        fragment.setBitmap();
        StringCache imageLoader = fragment.mImageLoader;
        String leftDownImg = bean.leftDownImg;
        imageLoader.put(leftDownImg, leftDownImg);
        // Called last, after this image is applied and its URL stored.
        fragment.loadBitmap1(bean);
    }
}
