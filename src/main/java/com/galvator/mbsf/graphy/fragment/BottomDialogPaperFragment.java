/*
 * Runs a bottom-sheet panel for paper settings on a GraphyView, with one tab and one
 * PaperContentFragment page for each entry in the supplied list plus two appended entries. Clicks
 * and seek-bar moves edit mConfig, a working copy of the view's ExportParams, and preview it
 * through setFrameBitmap. When the sheet reaches HIDDEN, a confirm writes mConfig into the view's
 * live params and remembers the tab and item, while a cancel rebuilds mConfig and the selection
 * from those params. setGraphyKzListBean and setGraphyView must run before render, which reads
 * both mData and mGraphyView.
 */
package com.galvator.mbsf.graphy.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.seal.export.ExportParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.tabs.TabLayout;
import com.galvator.mbsf.graphy.R;
import com.galvator.mbsf.graphy.adapter.ContentPagerAdapter;
import com.galvator.mbsf.graphy.bean.EventBean;
import com.galvator.mbsf.graphy.bean.GraphyKzListBean;
import com.galvator.mbsf.graphy.photoview.GraphyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BottomDialogPaperFragment extends BaseBottomDialogFragment {

    /**
     * Tab data; setGraphyKzListBean appends two entries to the caller's list object itself.
     */
    private List<GraphyKzListBean> mData;

    /**
     * Working copy of the view's params: tab 0 sets transX, transY and rotation, tabs 1 and 2
     * share text, tab 3 sets type, and tab 4's seek bars set textSize and strokeWidth.
     */
    private ExportParams mConfig;

    private GraphyView mGraphyView;
    private BottomSheetLayout mBottomSheetLayout;

    /**
     * Pending Glide load for the paper image, cleared before a new load starts.
     */
    private SimpleTarget<Bitmap> mPaperTarget;

    /**
     * The seek bar with id transparent drives textSize and any other bar drives strokeWidth; the
     * preview is redrawn only when the touch ends, not on every progress step.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            int id = seekBar.getId();
            if (id == R.id.transparent) {
                mConfig.textSize = seekBar.getProgress();
                setSeekBarProgress(mConfig, R.id.transparent);
            } else {
                mConfig.strokeWidth = seekBar.getProgress();
                setSeekBarProgress(mConfig, R.id.diffusivity);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mGraphyView.setFrameBitmap(mConfig);
        }
    };

    /**
     * Clicking the item that is already selected deselects it and resets that tab's fields;
     * clicking another item applies it and marks it selected. Tab 4 has no item handling here and
     * returns at once.
     */
    public void onPaperItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (mSelected == 4) return;

        PaperContentFragment fragment = (PaperContentFragment) mList.get(mSelected);
        GraphyKzListBean.Imgs imgs = (GraphyKzListBean.Imgs) adapter.getItem(position);
        // -1 means nothing is selected
        if (fragment.selectedPosition == position) {
            // -1 is the deselected state, also used for mResultPos when nothing was confirmed.
            mPosition = -1;
            fragment.selectPosition(-1);
            if (mSelected == 0) {
                mConfig.rotation = 0;
                mConfig.transY = 0;
                mConfig.transX = 0;
            } else if (mSelected == 1 || mSelected == 2) {
                mConfig.text = null;
            } else if (mSelected == 3) {
                mConfig.type = 0;
            } else {
                mConfig.strokeWidth = 0;
                mConfig.textSize = 0;
            }
            mGraphyView.setFrameBitmap(mConfig);
        } else {
            if (mSelected == 0) {
                mConfig.transX = imgs.ratio;
                mConfig.transY = imgs.rRatio;
                mConfig.rotation = imgs.bRatio;
                mGraphyView.setFrameBitmap(mConfig);
            } else if (mSelected == 1 || mSelected == 2) {
                // Tabs 1 and 2 both write mConfig.text, so any selection in either is cleared
                // before the new item is marked; for example, picking item 2 in tab 1 clears item
                // 5 in tab 2.
                for (int i = 1; i < 3; i++) {
                    PaperContentFragment fragmentBack = (PaperContentFragment) mList.get(i);
                    if (fragmentBack.selectedPosition != -1) {
                        fragmentBack.selectPosition(-1);
                    }
                }
                // Loads asynchronously, so the preview updates only once the bitmap arrives.
                setPaperBack(imgs.ossUrl);
            } else if (mSelected == 3) {
                // A missing or unparseable colour gives Color.TRANSPARENT, through getColorInt.
                mConfig.type = getColorInt(imgs);
                mGraphyView.setFrameBitmap(mConfig);
            }
            mPosition = position;
            fragment.selectedPosition = position;
            fragment.adapter.notifyDataSetChanged();
        }

        imgs.toString();

        // Posted for both select and deselect, on every tab except 3.
        if (mSelected != 3) {
            EventBus.getDefault().post(new EventBean(imgs.id, "paper"));
        }
    }

    public void onCancelClick(View v) {
        // Read in onShowMessageEvent once the sheet reaches HIDDEN.
        isConfirm = false;
        mBottomSheetLayout.dismissSheet();
    }

    public void onConfirmClick(View v) {
        isConfirm = true;
        mBottomSheetLayout.dismissSheet();
    }

    /**
     * Any exception from parsing, including a null or malformed colour string, leaves the result
     * at Color.TRANSPARENT.
     */
    private int getColorInt(GraphyKzListBean.Imgs imgs) {
        int rst = Color.TRANSPARENT;
        try {
            rst = Color.parseColor(imgs.color);
        } catch (Exception ignored) {
        }
        return rst;
    }

    public static BottomDialogPaperFragment getInstance() {
        return new BottomDialogPaperFragment();
    }

    @Override
    public void render() {

        // With no data, no tabs or pages are built.
        if (mData == null || mData.size() == 0) return;
        mTitle.setText("衬纸");

        // Edits go to a copy, so the view's live params change only on confirm.
        mConfig = ExportParams.copy(mGraphyView.getBitmapConfig());

        setOnItemClickListener(this::onPaperItemClick);

        mCancel.setOnClickListener(this::onCancelClick);
        mConfirm.setOnClickListener(this::onConfirmClick);

        for (GraphyKzListBean listBean : mData) {
            TabLayout.Tab tab = mTabLayout.newTab().setText(listBean.name.trim());
            // Only the first tab added is selected.
            mTabLayout.addTab(tab, mTabLayout.getTabCount() == 0);

            PaperContentFragment fragment = new PaperContentFragment();
            fragment.loader = mOnItemClickListener;
            fragment.seekBarListener = mSeekBarChangeListener;
            mList.add(fragment);

        }
        mViewPager.setAdapter(new ContentPagerAdapter(getChildFragmentManager(), mList));
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager rebuilds the tabs from the pager adapter, so the trimmed names are
        // applied again.
        for (int i = 0; i < mData.size(); i++) {
            mTabLayout.getTabAt(i).setText(mData.get(i).name.trim());
        }
        // The pager already starts on page 0, so onSelected is called directly to fill that page;
        // otherwise setCurrentItem moves to the remembered page.
        if (mSelected == 0) {
            onSelected(0);
        } else {
            mViewPager.setCurrentItem(mSelected);
        }
    }

    private void setPaperBack(final String back) {
        if (mPaperTarget != null) {
            Glide.with(getContext()).clear(mPaperTarget);
            mPaperTarget = null;
        }
        // With a null or empty URL the preview is redrawn without loading a new paper bitmap.
        if (!TextUtils.isEmpty(back)) {
            mPaperTarget = Glide.with(getContext()).asBitmap().load(back).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Bitmap bitmap = resource;
                    if (null != bitmap) {
                        // mConfig.text takes the URL only after the image loads, so a failed load
                        // leaves it unchanged.
                        mConfig.text = back;
                        mGraphyView.setPaperBitmap(bitmap);
                        mGraphyView.setFrameBitmap(mConfig);
                    }
                }
            });
        } else {
            mGraphyView.setFrameBitmap(mConfig);
        }
    }

    /**
     * Sets the bar on the current page to the stored value and updates its label. The bars may be
     * null before the page view exists, so they are checked first.
     */
    private void setSeekBarProgress(ExportParams params, int id) {

        PaperContentFragment fragment = (PaperContentFragment) mList.get(mSelected);
        if (id == R.id.transparent) {
            if (fragment.transparentSeekBar != null) {
                fragment.transparentSeekBar.setProgress(params.textSize);
                fragment.progressLightValue.setText(String.valueOf(params.textSize));
            }
            int transparentValue = mConfig.textSize;
        } else {
            if (fragment.diffusivitySeekBar != null) {
                fragment.diffusivitySeekBar.setProgress(mConfig.strokeWidth);
                fragment.progressRatioValue.setText(String.valueOf(mConfig.strokeWidth));
            }
            int diffusivityValue = mConfig.strokeWidth;
        }
    }

    @Override
    public void onSelected(int position) {

        mSelected = position;
        if (mList.size() > 0) {
            if (mList.get(mSelected) instanceof PaperContentFragment) {
                PaperContentFragment fragment = (PaperContentFragment) mList.get(mSelected);
                List<GraphyKzListBean.Imgs> imgs = mData.get(mSelected).imgs;
                // fill the page only once
                if (imgs != null && fragment.imgs.size() == 0) {
                    fragment.imgs.addAll(imgs);
                    fragment.adapter.setNewData(fragment.imgs);
                }
            }
            // Tab 4 holds the two seek bars, so both are synced to mConfig when it is shown.
            if (mSelected == 4) {
                setSeekBarProgress(mConfig, R.id.transparent);
                setSeekBarProgress(mConfig, R.id.diffusivity);
            }
        }
    }

    @Override
    public void onShowMessageEvent(BottomSheetLayout.State state) {
        super.onShowMessageEvent(state);
        // Ignored while the panel is hidden, so this panel's selection is left alone when the
        // sheet closes for another panel.
        if (isHidden) return;
        String tag = "BottomDialogBackgroundsFragment:" + state;
        if (state == BottomSheetLayout.State.HIDDEN) {

            PaperContentFragment fragment = (PaperContentFragment) mList.get(mSelected);
            ExportParams params = mGraphyView.getBitmapConfig();
            // Cancel: clears the current tab's mark, re-marks the last confirmed tab and item, and
            // copies every edited field back from the live params.
            if (!isConfirm) {
                fragment.selectPosition(-1);
                fragment = (PaperContentFragment) mList.get(mResultSel);

                fragment.selectPosition(mResultPos);
                mPosition = mResultPos;

                mConfig.transX = params.transX;
                mConfig.transY = params.transY;
                mConfig.rotation = params.rotation;

                mConfig.text = params.text;

                mConfig.type = params.type;

                mConfig.textSize = params.textSize;
                mConfig.strokeWidth = params.strokeWidth;

                // Reloads the confirmed paper URL so the preview drops any unconfirmed paper
                // image.
                setPaperBack(params.text);
                setSeekBarProgress(mConfig, R.id.transparent);
                setSeekBarProgress(mConfig, R.id.diffusivity);
            } else {
                // Confirm: records the tab and item for later cancels, then writes every edited
                // field into the live params.
                mResultPos = fragment.selectedPosition;
                mResultSel = mSelected;

                params.transX = mConfig.transX;
                params.transY = mConfig.transY;
                params.rotation = mConfig.rotation;

                params.text = mConfig.text;

                params.type = mConfig.type;

                params.textSize = mConfig.textSize;
                params.strokeWidth = mConfig.strokeWidth;
                // Reset so that the next hide without a confirm click counts as a cancel.
                isConfirm = false;
            }
            // Brings the marked item into view the next time the list is shown.
            if (fragment.selectedPosition != -1) {
                fragment.recyclerView.scrollToPosition(fragment.selectedPosition);
            }
        }
    }

    public void setGraphyKzListBean(List<GraphyKzListBean> data) {
        mData = data;
        mData.add(GraphyKzListBean.newChenXianBean());
        mData.add(GraphyKzListBean.newTouYinBean());
    }

    public void setGraphyView(GraphyView graphyView, BottomSheetLayout bottomSheetLayout) {
        mGraphyView = graphyView;
        mBottomSheetLayout = bottomSheetLayout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden) {
            // The live params may have changed while hidden, so a fresh working copy is taken each
            // time the panel is shown.
            mConfig = ExportParams.copy(mGraphyView.getBitmapConfig());
        }
    }
}
