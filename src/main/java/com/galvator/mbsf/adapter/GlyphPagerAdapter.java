/*
 * Pages a fixed number of zoomable images in a ViewPager. A list of TouchImageView slots starts
 * out all null. instantiateItem creates each image on first use and keeps it, wrapping it in a new
 * centred FrameLayout every time the page is shown. destroyItem takes the image back out of that
 * frame, so the kept view can be attached again later.
 */
package com.galvator.mbsf.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.galvator.mbsf.widget.TouchImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GlyphPagerAdapter extends PagerAdapter {
    /**
     * One slot per page. A slot stays null until its page is first instantiated.
     */
    public List<TouchImageView> views;
    public GlyphPagerAdapter(int length){
        views = new ArrayList<>(Arrays.asList(new TouchImageView[length]));
    }

    /**
     * Returns null for a page that has not been instantiated yet.
     */
    public TouchImageView getView(int position){
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(object instanceof FrameLayout){
            FrameLayout frameLayout = (FrameLayout) object;
            // The image is removed from the frame first because it is reused: a view with a parent
            // can't be added to a new frame.
            frameLayout.removeAllViews();
            container.removeView(frameLayout);
        }
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TouchImageView ret = views.get(position);
        if (ret == null) {
            ret = new TouchImageView(container.getContext());
            views.set(position, ret);
        }

        FrameLayout frameLayout = new FrameLayout(container.getContext());
        // -1 is MATCH_PARENT for both width and height, so the image fills the frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.CENTER;
        ret.setLayoutParams(layoutParams);
        frameLayout.addView(ret);
        container.addView(frameLayout);

        return frameLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The pager's page view is the FrameLayout returned by instantiateItem, so the two are
        // compared by identity.
        return view == object;
    }
}
