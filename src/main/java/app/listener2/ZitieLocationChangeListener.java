/*
 * Image change callback that has the hosting activity reset its location on every change, whatever
 * the boolean says.
 */
package app.listener2;

import com.galvator.mbsf.activity.ZitieActivity;
import com.galvator.mbsf.fragment.ZitieDetailFragment;
import com.galvator.mbsf.widget.bigScaleImage.MyImageView;

public final class ZitieLocationChangeListener implements MyImageView.Change {
    public final ZitieDetailFragment fragment;

    public ZitieLocationChangeListener(ZitieDetailFragment zitieDetailFragment) {
        this.fragment = zitieDetailFragment;
    }

    /**
     * The cast needs the fragment to be hosted by a ZitieActivity.
     */
    @Override
    public final void onChange(boolean z) {
        ((ZitieActivity) fragment.activity).resetLocation();
    }
}
