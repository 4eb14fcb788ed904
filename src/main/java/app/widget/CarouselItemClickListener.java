/*
 * Click listener for the views in a CarouselView. On each click, it reports the carousel's
 * lateIndex and the clicked view to the carousel's item-click listener, if one is set.
 */
package app.widget;

import android.view.View;

import com.galvator.mbsf.widget.CarouselView;

/** CarouselView item 点击监听器: 回调当前显示项的下标。 */
public final class CarouselItemClickListener implements View.OnClickListener {

    public final CarouselView carouselView;

    public CarouselItemClickListener(final CarouselView view) {
        this.carouselView = view;
    }

    @Override
    public final void onClick(final View v) {
        // The listener is read at click time, so one set after the views were built still receives
        // clicks.
        CarouselView.OnItemClickListener listener = this.carouselView.onItemClickListener;
        if (listener != null) {
            int currentIndex = this.carouselView.lateIndex;
            listener.onItemClick(currentIndex, v);
        }
    }
}
