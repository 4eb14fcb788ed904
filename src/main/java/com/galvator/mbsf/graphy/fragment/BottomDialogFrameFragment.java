/*
 * Frame-picking panel: one tab and one FrameContentFragment per frame type, a width SeekBar in the
 * bottom bar, plus cancel and confirm. Edits go into mConfig, a copy of the GraphyView's bitmap
 * config. Picking a frame stores it there and starts a chain of Glide loads, one per edge image,
 * whose targets post tasks that draw into the view. When the sheet reports HIDDEN, confirm copies
 * the frame into the view's config and records tab and position, while cancel restores the last
 * confirmed ones. setGraphyXkTypeBean and setGraphyView must be called before the view is created.
 */
package com.galvator.mbsf.graphy.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.graphy.pagebind.LeftDownImgTask;
import app.graphy.pagebind.LeftImgTask;
import app.graphy.pagebind.LeftUpImgTask;
import app.graphy.pagebind.UpImgTask;
import app.graphy.pagebind.RightUpImgTask;
import app.graphy.pagebind.RightImgTask;
import app.graphy.pagebind.RightDownImgTask;
import app.graphy.pagebind.DownImgTask;
import app.seal.export.ExportParams;
import app.seal.util.LoadingDialog;
import app.seal.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.tabs.TabLayout;
import com.galvator.mbsf.graphy.R;
import com.galvator.mbsf.graphy.adapter.ContentPagerAdapter;
import com.galvator.mbsf.graphy.bean.EventBean;
import com.galvator.mbsf.graphy.bean.GraphyXkListBean;
import com.galvator.mbsf.graphy.bean.GraphyXkTypeBean;
import com.galvator.mbsf.graphy.photoview.GraphyView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomDialogFrameFragment extends BaseBottomDialogFragment {
    /**
     * Frame types, one per tab; mList holds one page fragment for each, in the same order.
     */
    private List<GraphyXkTypeBean> mData;
    /**
     * Working copy of the view's config; changes reach the view's own config only on confirm.
     */
    private ExportParams mConfig;
    private SeekBar mSeekBar;
    private BottomSheetLayout mBottomSheetLayout;
    /**
     * Set back to 0 when a new frame load starts; setBitmap dismisses the loading dialog once it
     * is at least 8, one per edge image.
     */
    public volatile int count = 0;
    public GraphyView mGraphyView;

    public static BottomDialogFrameFragment getInstance() {
        return new BottomDialogFrameFragment();
    }

    /**
     * Returns without building anything when no types were supplied. mGraphyView must already be
     * set, because its config is copied first.
     */
    @Override
    public void render() {
        if (mData == null || mData.size() == 0) {
            return;
        }
        mTitle.setText("画框");
        mConfig = ExportParams.copy(mGraphyView.getBitmapConfig());
        buildBottomView();
        // Must be set before the loop below, which hands the same listener to every page fragment.
        setOnItemClickListener(this::onItemClick);
        mCancel.setOnClickListener(this::onCancelClick);
        mConfirm.setOnClickListener(this::onConfirmClick);
        for (GraphyXkTypeBean typeBean : mData) {
            TabLayout tabLayout = this.mTabLayout;
            TabLayout.Tab tab = tabLayout.newTab();
            String name = typeBean.name;
            tab.setText(name.trim());
            // The second argument selects only the first tab added.
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
            FrameContentFragment frameFragment = new FrameContentFragment();
            frameFragment.listener = this.mOnItemClickListener;
            this.mList.add(frameFragment);
        }
        ContentPagerAdapter pagerAdapter = new ContentPagerAdapter(getChildFragmentManager(), this.mList);
        mViewPager.setAdapter(pagerAdapter);
        this.mTabLayout.setupWithViewPager(mViewPager);
        // Tab titles are set again after setupWithViewPager, since that call rebuilds the tabs
        // from the adapter.
        for (int i = 0; i < mData.size(); ++i) {
            String name = this.mData.get(i).name;
            this.mTabLayout.getTabAt(i).setText(name.trim());
        }
        // setCurrentItem(0) on a pager already at page 0 fires no onPageSelected, so tab 0 is
        // reported directly.
        int selected = this.mSelected;
        if (selected == 0) {
            this.onSelected(0);
        } else {
            this.mViewPager.setCurrentItem(selected);
        }
    }

    /**
     * Fills the list of the tab now selected; a null list keeps the old items but still hides the
     * progress bar. Does nothing before render has built the pages.
     */
    public void setGraphyXkListBean(List<GraphyXkListBean> beanList) {
        if (this.mList.size() > 0) {
            Fragment fragment = this.mList.get(this.mSelected);
            if (fragment instanceof FrameContentFragment) {
                FrameContentFragment frameFragment = (FrameContentFragment) fragment;
                if (beanList != null) {
                    frameFragment.items.clear();
                    frameFragment.items.addAll(beanList);
                    frameFragment.adapter.setNewData(frameFragment.items);
                }

                if (frameFragment.progressBar != null) {
                    frameFragment.progressBar.setVisibility(View.GONE);
                }

            }
        }
    }


    public List<GraphyXkTypeBean> getGraphyXkTypeBean() {
        return this.mData;
    }

    public void setGraphyXkTypeBean(List<GraphyXkTypeBean> listBeans) {
        this.mData = listBeans;
    }

    /**
     * Adds a text label, the SeekBar and a second label to the bottom bar; -2 in LayoutParams is
     * WRAP_CONTENT.
     */
    private void buildBottomView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.gravity = Gravity.CENTER;
        TextView narrowText = new TextView(this.getContext());
        narrowText.setText("窄");
        narrowText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.white));
        narrowText.setLayoutParams(params);
        mRadioGroup.addView(narrowText);
        LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(-2, -2);
        this.mSeekBar = (SeekBar) View.inflate(this.mRadioGroup.getContext(), R.layout.graphy_panel_center_seekbar, (ViewGroup) null);
        // 60% of screen width, e.g. 1080 px gives 648 px.
        seekBarParams.width = (int) (ScreenUtils.getScreenWidth(this.getContext()) * 0.6F);
        this.mSeekBar.setLayoutParams(seekBarParams);
        this.mRadioGroup.addView(this.mSeekBar);
        this.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int frameWidth, boolean fromUser) {
                // Only drags by the user redraw; setProgress from onItemClick passes false and
                // leaves the frame as it is.
                if (fromUser) {
                    GraphyXkListBean frameBean = BottomDialogFrameFragment.this.mConfig.xkBean;
                    if (frameBean != null) {
                        frameBean.frameWidth = frameWidth;
                        mGraphyView.setFrameBitmap(BottomDialogFrameFragment.this.mConfig);
                    }
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        TextView wideText = new TextView(this.getContext());
        wideText.setText("宽");
        wideText.setTextColor(ContextCompat.getColor(this.getContext(), R.color.white));
        wideText.setLayoutParams(params);
        this.mRadioGroup.addView(wideText);
    }


    /**
     * Handles a tap in any tab's list. Tapping the marked item again removes the frame; tapping
     * another item clears the marks in every tab, so only one item is marked across tabs, and
     * loads the new frame.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        FrameContentFragment fragment = (FrameContentFragment) mList.get(mSelected);
        final GraphyXkListBean item = (GraphyXkListBean) adapter.getItem(position);
        if (fragment.selectedPosition == position) {
            mPosition = -1;
            fragment.updateSelection(-1);
            mConfig.xkBean = null;
            mGraphyView.setFrameBitmap(mConfig);
        } else {

            // Uses the type count as the page count, which holds because render adds one page per
            // type.
            for (int i = 0; i < this.mData.size(); ++i) {
                FrameContentFragment otherFragment = (FrameContentFragment) this.mList.get(i);
                if (otherFragment.selectedPosition != -1) {
                    otherFragment.updateSelection(-1);
                }
            }
            mPosition = position;
            fragment.updateSelection(position);
            mConfig.xkBean = item;
            loadBitmap(item);

        }

        item.toString();
        // Posted for both picking and clearing, with the tapped item's id.
        EventBus.getDefault().post(new EventBean(item.id,"frame"));
        // Shows the tapped item's width, whether it was picked or cleared.
        if (mSeekBar != null) {
            mSeekBar.setProgress(item.frameWidth);
        }
    }

    /**
     * Only dismisses; the HIDDEN event handler below reads isConfirm to undo the edits.
     */
    public void onCancelClick(View view) {
        isConfirm = false;
        mBottomSheetLayout.dismissSheet();
    }

    /**
     * Redraws with the working config after each edge image; the loading dialog goes away only
     * after the eighth.
     */
    public final void setBitmap() {

        mGraphyView.setFrameBitmap(mConfig);

        if (count >= 8) {

            LoadingDialog loadingDialog = LoadingDialog.getInstance();
            if (loadingDialog.dialog != null) {
                loadingDialog.dialog.dismiss();
                loadingDialog.dialog = null;
            }

        }

    }

    /**
     * Starts the chain at the left-down image; a null frame just redraws without a frame.
     */
    private void loadBitmap(final GraphyXkListBean frameBean) {
        count = 0;
        if (frameBean == null) {
            mGraphyView.setFrameBitmap(mConfig);
            return;
        }

        // The dialog is shown only when the image's path is not yet in mImageLoader.
        if (!mImageLoader.contains(frameBean.leftDownImg)) {
            LoadingDialog.getInstance().show(this.getContext());
        }

        // Loads at original size with memory and disk caching turned off, so each call fetches the
        // image again.
        Glide.with(getContext()).asBitmap().load(frameBean.leftDownImg).skipMemoryCache(true).override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new FrameDialogLeftDownTarget(this, frameBean));
    }

    /**
     * Marks the edit as confirmed before dismissing, so the HIDDEN handler keeps it.
     */
    public void onConfirmClick(View view) {
        isConfirm = true;
        mBottomSheetLayout.dismissSheet();
    }

    //关闭Dialog消息订阅更新AdaptView列表和视图
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(BottomSheetLayout.State state) {
        // While hidden, this panel ignores sheet events, which other panels on the same bus may be
        // handling.
        if (isHidden) return;

        new StringBuilder().append("BottomDialogBackgroundsFragment:").append(state).toString();
        if (state == BottomSheetLayout.State.HIDDEN) {
            ExportParams bitmapConfig = mGraphyView.getBitmapConfig();
            FrameContentFragment fragment = (FrameContentFragment) this.mList.get(this.mSelected);
            // Cancel clears every tab's mark and restores the last confirmed tab and
            // position. It then reloads the frame the view still holds into the working copy.
            if (!this.isConfirm) {
                for (int i = 0; i < this.mList.size(); ++i) {
                    FrameContentFragment tabFragment = (FrameContentFragment) this.mList.get(i);
                    if (tabFragment.selectedPosition != -1) {
                        tabFragment.updateSelection(-1);
                    }
                }
                fragment = (FrameContentFragment) this.mList.get(this.mResultSel);
                fragment.updateSelection(this.mResultPos);
                this.mPosition = this.mResultPos;
                mConfig.xkBean = bitmapConfig.xkBean;
                loadBitmap(bitmapConfig.xkBean);
            } else {
                this.mResultPos = -1;
                this.mResultSel = this.mSelected;
                for (int i = 0; i < this.mList.size(); ++i) {
                    FrameContentFragment tabFragment = (FrameContentFragment) this.mList.get(i);
                    if (tabFragment.selectedPosition != -1) {
                        this.mResultPos = tabFragment.selectedPosition;  //确定后将位置记录
                        this.mResultSel = i;
                    }
                }
                // Commits the working frame into the view's own config.
                bitmapConfig.xkBean = mConfig.xkBean;
                // Cleared so the next dismissal counts as a cancel unless confirm is tapped again.
                isConfirm = false;
            }

            // In the cancel branch this is the restored tab; on confirm it is the current tab.
            int selectedPosition = fragment.selectedPosition;
            if (selectedPosition != -1) {
                fragment.recyclerView.scrollToPosition(selectedPosition);
            }
        }

    }

    /**
     * Records the tab and runs the hook given through setRunnable, if any.
     */
    @Override
    public void onSelected(int i) {

        mSelected = i;
        if (mRunnable != null) {
            mRunnable.run();
        }
    }

    public final int select() {
        return mSelected;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // On showing again, a fresh copy of the view's config drops edits left from the last time.
        if (!hidden) {
            mConfig = ExportParams.copy(mGraphyView.getBitmapConfig()); //复制一份
        }
    }

    /**
     * Must be called before render, which reads mGraphyView at once; mBottomSheetLayout is needed
     * by cancel and confirm.
     */
    public void setGraphyView(GraphyView graphyView, BottomSheetLayout bottomSheetLayout) {
        mGraphyView = graphyView;
        mBottomSheetLayout = bottomSheetLayout;
    }

    /**
     * loadBitmap1 to loadBitmap7 repeat loadBitmap's steps for the left, left-up, up, right-up,
     * right, right-down and down images, each with its own target.
     */
    public final void loadBitmap1(final GraphyXkListBean listBean) {

        if (!mImageLoader.contains(listBean.leftImg)) {
            LoadingDialog.getInstance().show(this.getContext());
        }

        Glide.with(getContext()).asBitmap().load(listBean.leftImg).override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new FrameDialogLeftTarget(this, listBean));
    }

    public final void loadBitmap2(final GraphyXkListBean listBean) {

        if (!mImageLoader.contains(listBean.leftUpImg)) {
            LoadingDialog.getInstance().show(this.getContext());
        }

        Glide.with(getContext()).asBitmap().load(listBean.leftUpImg).override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new FrameDialogLeftUpTarget(this, listBean));
    }


    public final void loadBitmap3(final GraphyXkListBean listBean) {

        if (!mImageLoader.contains(listBean.upImg)) {
            LoadingDialog.getInstance().show(this.getContext());
        }

        Glide.with(getContext()).asBitmap().load(listBean.upImg).override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new FrameDialogUpTarget(this, listBean));
    }

    public final void loadBitmap4(final GraphyXkListBean listBean) {

        if (!mImageLoader.contains(listBean.rightUpImg)) {
            LoadingDialog.getInstance().show(this.getContext());
        }

        Glide.with(getContext()).asBitmap().load(listBean.rightUpImg).override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new FrameDialogRightUpTarget(this, listBean));
    }

    public final void loadBitmap5(final GraphyXkListBean listBean) {

        if (!mImageLoader.contains(listBean.rightImg)) {
            LoadingDialog.getInstance().show(this.getContext());
        }

        Glide.with(getContext()).asBitmap().load(listBean.rightImg).override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new FrameDialogRightTarget(this, listBean));
    }

    public final void loadBitmap6(final GraphyXkListBean listBean) {

        if (!mImageLoader.contains(listBean.rightDownImg)) {
            LoadingDialog.getInstance().show(this.getContext());
        }

        Glide.with(getContext()).asBitmap().load(listBean.rightDownImg).override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new FrameDialogRightDownTarget(this, listBean));
    }

    public final void loadBitmap7(final GraphyXkListBean listBean) {

        if (!mImageLoader.contains(listBean.downImg)) {
            LoadingDialog.getInstance().show(this.getContext());
        }

        Glide.with(getContext()).asBitmap().load(listBean.downImg).override(Target.SIZE_ORIGINAL).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(new FrameDialogDownTarget(this, listBean));
    }

    /**
     * Glide targets of the eight edge images of a frame: each posts its own task (app.graphy.pagebind),
     * which places the image in mGraphyView and loads the next one.
     */
    public abstract static class FrameDialogTarget extends SimpleTarget<Bitmap> {
        /**
         * The fragment whose view and config the posted task works on.
         */
        public final BottomDialogFrameFragment this$0;
        public final GraphyXkListBean bean;

        FrameDialogTarget(BottomDialogFrameFragment fragment, GraphyXkListBean bean) {
            this.this$0 = fragment;
            this.bean = bean;
        }

        abstract Runnable task(Bitmap bitmap);

        /**
         * Posting to the view runs the task on the UI thread, after the view's pending work.
         */
        @Override
        public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            this$0.mGraphyView.post(task(bitmap));
        }

        /**
         * A failed load ends the chain, so the loading dialog is closed here rather than in
         * setBitmap.
         */
        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            LoadingDialog loadingDialog = LoadingDialog.getInstance();
            if (loadingDialog.dialog != null) {
                loadingDialog.dialog.dismiss();
                loadingDialog.dialog = null;
            }
        }
    }

    /**
     * Each subclass only picks which task class handles its edge image.
     */
    public static class FrameDialogLeftDownTarget extends FrameDialogTarget {
        public FrameDialogLeftDownTarget(BottomDialogFrameFragment fragment, GraphyXkListBean bean) {
            super(fragment, bean);
        }

        @Override
        Runnable task(Bitmap bitmap) {
            return new LeftDownImgTask(this, bitmap, bean);
        }
    }

    public static class FrameDialogLeftTarget extends FrameDialogTarget {
        public FrameDialogLeftTarget(BottomDialogFrameFragment fragment, GraphyXkListBean bean) {
            super(fragment, bean);
        }

        @Override
        Runnable task(Bitmap bitmap) {
            return new LeftImgTask(this, bitmap, bean);
        }
    }

    public static class FrameDialogLeftUpTarget extends FrameDialogTarget {
        public FrameDialogLeftUpTarget(BottomDialogFrameFragment fragment, GraphyXkListBean bean) {
            super(fragment, bean);
        }

        @Override
        Runnable task(Bitmap bitmap) {
            return new LeftUpImgTask(this, bitmap, bean);
        }
    }

    public static class FrameDialogUpTarget extends FrameDialogTarget {
        public FrameDialogUpTarget(BottomDialogFrameFragment fragment, GraphyXkListBean bean) {
            super(fragment, bean);
        }

        @Override
        Runnable task(Bitmap bitmap) {
            return new UpImgTask(this, bitmap, bean);
        }
    }

    public static class FrameDialogRightUpTarget extends FrameDialogTarget {
        public FrameDialogRightUpTarget(BottomDialogFrameFragment fragment, GraphyXkListBean bean) {
            super(fragment, bean);
        }

        @Override
        Runnable task(Bitmap bitmap) {
            return new RightUpImgTask(this, bitmap, bean);
        }
    }

    public static class FrameDialogRightTarget extends FrameDialogTarget {
        public FrameDialogRightTarget(BottomDialogFrameFragment fragment, GraphyXkListBean bean) {
            super(fragment, bean);
        }

        @Override
        Runnable task(Bitmap bitmap) {
            return new RightImgTask(this, bitmap, bean);
        }
    }

    public static class FrameDialogRightDownTarget extends FrameDialogTarget {
        public FrameDialogRightDownTarget(BottomDialogFrameFragment fragment, GraphyXkListBean bean) {
            super(fragment, bean);
        }

        @Override
        Runnable task(Bitmap bitmap) {
            return new RightDownImgTask(this, bitmap, bean);
        }
    }

    public static class FrameDialogDownTarget extends FrameDialogTarget {
        public FrameDialogDownTarget(BottomDialogFrameFragment fragment, GraphyXkListBean bean) {
            super(fragment, bean);
        }

        @Override
        Runnable task(Bitmap bitmap) {
            return new DownImgTask(this, bitmap, bean);
        }
    }
}
