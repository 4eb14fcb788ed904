/*
 * Hands a loaded bitmap to mGraphyView.setRightDownImg, counts it, calls setBitmap, records the
 * bean's rightDownImg URL, and then moves on to loadBitmap7 with the same bean.
 */
package app.graphy.pagebind;

import android.graphics.Bitmap;

import com.galvator.mbsf.graphy.bean.GraphyXkListBean;
import com.galvator.mbsf.graphy.fragment.BottomDialogFrameFragment;

import app.seal.util.StringCache;

public final class RightDownImgTask implements Runnable {
    public final BottomDialogFrameFragment.FrameDialogRightDownTarget target;
    public final Bitmap bitmap;
    public final GraphyXkListBean bean;

    public RightDownImgTask(BottomDialogFrameFragment.FrameDialogRightDownTarget frameDialogRightDownTarget, Bitmap bitmap, GraphyXkListBean graphyXkListBean) {
        this.target = frameDialogRightDownTarget;
        this.bitmap = bitmap;
        this.bean = graphyXkListBean;
    }

    @Override
    public final void run() {
        // this$0 is the fragment that owns the target. count, mGraphyView, setBitmap, mImageLoader
        // and loadBitmap7 all belong to it.
        BottomDialogFrameFragment fragment = target.this$0;
        fragment.count++;
        // A mutable ARGB_8888 copy goes to the view, and the loaded bitmap is left unchanged.
        fragment.mGraphyView.setRightDownImg(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        fragment.setBitmap();
        StringCache imageLoader = fragment.mImageLoader;
        String rightDownImg = bean.rightDownImg;
        imageLoader.put(rightDownImg, rightDownImg);
        // Called last, after this image is applied and its URL stored.
        fragment.loadBitmap7(bean);
    }
}
