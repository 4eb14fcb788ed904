/*
 * Hands a loaded bitmap to mGraphyView.setDownImg, counts the load, calls setBitmap and records
 * the bean's downImg URL in the fragment's mImageLoader.
 */
package app.graphy.pagebind;

import android.graphics.Bitmap;

import com.galvator.mbsf.graphy.bean.GraphyXkListBean;
import com.galvator.mbsf.graphy.fragment.BottomDialogFrameFragment;

import app.seal.util.StringCache;

public final class DownImgTask implements Runnable {
    public final BottomDialogFrameFragment.FrameDialogDownTarget target;
    public final Bitmap bitmap;
    public final GraphyXkListBean bean;

    public DownImgTask(BottomDialogFrameFragment.FrameDialogDownTarget frameDialogDownTarget, Bitmap bitmap, GraphyXkListBean graphyXkListBean) {
        this.target = frameDialogDownTarget;
        this.bitmap = bitmap;
        this.bean = graphyXkListBean;
    }

    // Last image of the frame: no further image is loaded afterwards.
    @Override
    public final void run() {
        // this$0 is the fragment that owns the target. Every step below changes that fragment's
        // state.
        BottomDialogFrameFragment fragment = target.this$0;
        // Incremented before setBitmap, so setBitmap already sees this load counted.
        fragment.count++;
        // The view receives a mutable ARGB_8888 copy, not the loaded bitmap itself.
        fragment.mGraphyView.setDownImg(bitmap.copy(Bitmap.Config.ARGB_8888, true));
        fragment.setBitmap();
        StringCache imageLoader = fragment.mImageLoader;
        String downImg = bean.downImg;
        // The URL is stored as both key and value.
        imageLoader.put(downImg, downImg);
    }
}
