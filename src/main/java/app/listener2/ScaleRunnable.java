package app.listener2;

import com.galvator.mbsf.fragment.ZitieDetailFragment;
import com.galvator.mbsf.widget.bigScaleImage.SubsamplingScaleImageView;

/**
 * Zooms the image so that its source height is shown as `scale` view pixels.
 */
public final class ScaleRunnable implements Runnable {
    public final ZitieDetailFragment zitieFragment;
    public final float scale;

    @Override // java.lang.Runnable
    public final void run() {
        ZitieDetailFragment fragment = this.zitieFragment;
        // For example, scale 1000 on a 2000 px high source gives 0.5. A zero height gives
        // infinity.
        float f = this.scale / fragment.iv_zitie.getSHeight();
        SubsamplingScaleImageView imageView = fragment.iv_zitie;
        // The current translation is kept, so only the zoom changes.
        imageView.setScaleAndTranslate(f, imageView.vTranslate);
    }

    public ScaleRunnable(ZitieDetailFragment zitieDetailFragment, float f) {
        this.zitieFragment = zitieDetailFragment;
        this.scale = f;
    }
}
