package app.listener2;

import com.galvator.mbsf.fragment.ZitieDetailFragment;
import com.galvator.mbsf.widget.bigScaleImage.SubsamplingScaleImageView;

/**
 * Zooms the image so that its source height is shown as `viewHeight` view pixels.
 */
public final class ScaleRunnable implements Runnable {
    public final ZitieDetailFragment zitieFragment;
    public final float viewHeight;

    @Override // java.lang.Runnable
    public final void run() {
        ZitieDetailFragment fragment = this.zitieFragment;
        // For example, viewHeight 1000 on a 2000 px high source gives 0.5. A zero height gives
        // infinity.
        float scale = this.viewHeight / fragment.iv_zitie.getSHeight();
        SubsamplingScaleImageView imageView = fragment.iv_zitie;
        // The current translation is kept, so only the zoom changes.
        imageView.setScaleAndTranslate(scale, imageView.vTranslate);
    }

    public ScaleRunnable(ZitieDetailFragment zitieDetailFragment, float viewHeight) {
        this.zitieFragment = zitieDetailFragment;
        this.viewHeight = viewHeight;
    }
}
