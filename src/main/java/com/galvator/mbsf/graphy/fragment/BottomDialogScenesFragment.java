/*
 * Lets the user pick a scene background for a GraphyView from a bottom sheet with one
 * SceneContentFragment tab per GraphyCjTypeBean. Picking a group in a tab builds a row of
 * orientation buttons, and clicking a button sizes the frame to that scene's aspect ratio and
 * loads its image through Glide into the back ImageView. Edits go to mConfig, a working copy of
 * the view's ExportParams. When the sheet hides, Confirm writes mConfig.mark back and records the
 * tab and position to restore, while Cancel restores the last confirmed ones. setGraphyView and
 * setGraphyCjTypeBean must run before render, and EventBus events add, delete and upload scenes.
 */
package com.galvator.mbsf.graphy.fragment;

import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.graphy.pagebind.SceneItemLongClickListener;
import app.graphy.pagebind.SceneResetClickListener;
import app.seal.export.ExportParams;
import app.seal.util.LoadingDialog;
import app.seal.util.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.tabs.TabLayout;
import com.galvator.mbsf.graphy.CenterTextView;
import com.galvator.mbsf.graphy.R;
import com.galvator.mbsf.graphy.adapter.ContentPagerAdapter;
import com.galvator.mbsf.graphy.bean.EventBean;
import com.galvator.mbsf.graphy.bean.GraphyCjListBean;
import com.galvator.mbsf.graphy.bean.GraphyCjTypeBean;
import com.galvator.mbsf.graphy.photoview.GraphyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BottomDialogScenesFragment extends BaseBottomDialogFragment {

    private List<GraphyCjTypeBean> mData;
    private View mView;
    private ImageView mGraphyBack;
    private int mWidth;
    private int mHeight;
    private ExportParams mConfig;
    /**
     * Index of the tab that owns the visible orientation row, or -1; onSelected shows the row only
     * while that tab is current.
     */
    private int mRadioGroupPos = -1;
    private GraphyView mGraphyView;
    private View.OnClickListener listener;
    /**
     * While true, clicking the button already applied removes the scene; the cancel path sets it
     * false so rebuilding the row re-applies the default scene.
     */
    private boolean fromClick = true;
    private BottomSheetLayout mBottomSheetLayout;
    private List<GraphyCjListBean> mBean;
    private View.OnClickListener mClickListener;
    /**
     * Set by the integer event and cleared by each group click; Confirm on tab 0 posts
     * "local_upload" only while it is set.
     */
    private boolean upload = false;
    /**
     * Position in tab 0 of the group whose deletion was requested; the Boolean event handler uses
     * it to shift saved positions.
     */
    private int delPosition = -1;

    /**
     * Must be called before render, which reads the back view's int[] tag for the full frame size.
     */
    public void setGraphyView(GraphyView imageView,ImageView graphyBack, BottomSheetLayout bottomSheetLayout) {
        this.mGraphyView = imageView;
        this.mGraphyBack = graphyBack;
        this.mBottomSheetLayout = bottomSheetLayout;
    }

    /**
     * Loads mConfig.mark's ossUrl into the back view, or an empty string when there is no mark.
     * The loading dialog appears only for URLs not yet recorded in mImageLoader, and both Glide
     * callbacks dismiss it.
     */
    private void setGraphyBack() {
        String result = "";
        GraphyCjListBean mGraphyCjListBean = mConfig.mark;
        if (mGraphyCjListBean != null) {
            result = mGraphyCjListBean.ossUrl;
        }
        if (mGraphyCjListBean != null&&!TextUtils.isEmpty(mGraphyCjListBean.ossUrl)) {
            mGraphyView.drawMatrix.reset();
            if (!mImageLoader.contains(result)) {
                LoadingDialog.getInstance().show(getContext());
            }
        }
        // result is reassigned above, so the anonymous target needs this effectively final copy.
        String finalResult = result;
        Glide.with(getContext())
                .load(result)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        mGraphyBack.setImageDrawable(drawable);
                        LoadingDialog loadingDialog = LoadingDialog.getInstance();
                        Dialog dialog = loadingDialog.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                            loadingDialog.dialog = null;
                        }
                        // Recording the URL means later loads of the same scene skip the loading
                        // dialog.
                        mImageLoader.put(finalResult, finalResult);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mGraphyBack.setImageBitmap(null);
                        LoadingDialog loadingDialog = LoadingDialog.getInstance();
                        Dialog dialog = loadingDialog.dialog;
                        if (dialog != null) {
                            dialog.dismiss();
                            loadingDialog.dialog = null;
                        }
                    }
                });

        // With no mark, the frame falls back to the full mWidth × mHeight size.
        if (mConfig.mark == null) {
            setMyLayoutParams(mWidth, mHeight);
        }
    }


    /**
     * Resizes the frame to the area the background image is drawn in.
     */
    public void fitToBackground() {
        mGraphyView.drawMatrix.reset();
        ExportParams params = mGraphyView.getBitmapConfig();
        // The working copy is refreshed from the view, dropping any unconfirmed mark.
        mConfig = ExportParams.copy(params);
        RectF rectSrc;
        if (mGraphyBack != null && mGraphyBack.getDrawable() != null) {
            int width = mGraphyBack.getDrawable().getIntrinsicWidth();
            int height = mGraphyBack.getDrawable().getIntrinsicHeight();
            rectSrc = new RectF(0, 0, width, height);
            // Maps the drawable's intrinsic bounds through the image matrix to get its on-screen
            // size; for example, a 1000×500 drawable drawn at scale 0.8 gives 800×400.
            Matrix matrix = mGraphyBack.getImageMatrix();
            RectF rect = new RectF();
            matrix.mapRect(rect, rectSrc);
            rectSrc = rect;
        } else {
            rectSrc = new RectF();
        }

        int w = mWidth;
        int h = mHeight;
        // With no drawable, or an empty mapped rect, the frame keeps the full size.
        if (rectSrc.width() != 0 && rectSrc.height() != 0) {
            w = (int) rectSrc.width();
            h = (int) rectSrc.height();
        }
        setMyLayoutParams(w, h);
    }


    public void setGraphyCjTypeBean(List<GraphyCjTypeBean> graphyCjTypeBean) {
        this.mData = graphyCjTypeBean;
        // The panel opens on tab index 1, and that tab is also the initial restore point for
        // Cancel.
        mResultSel = 1;
        mSelected = 1;
    }

    /**
     * Click handler for the orientation buttons built by buildBottomView, each tagged with its
     * GraphyCjListBean.
     */
    public void onSceneClick(View v) {
        SceneContentFragment fragment = (SceneContentFragment) mList.get(mSelected);
        // A second click on the applied button, for the group still selected in the current tab,
        // removes the scene: full-size frame, no mark, no image and a hidden row.
        if (fragment.selectedPosition == mPosition && v == mView && fromClick) {
            mGraphyView.drawMatrix.reset();
            fragment.selectPosition(-1);
            v.setSelected(false);
            setMyLayoutParams(mWidth, mHeight);
            mConfig.mark = null;
            mGraphyBack.setImageBitmap(null);
            mRadioGroup.setVisibility(View.INVISIBLE);
            mRadioGroupPos = -1;
        } else {
            // Clears every tab's selection before applying, so at most one group stays selected
            // across tabs.
            for (int i = 0; i < mData.size(); i++) {
                SceneContentFragment f = (SceneContentFragment) mList.get(i);
                if (f.selectedPosition != -1) {
                    f.selectPosition(-1);
                }
            }
            if (!(v.getTag() instanceof GraphyCjListBean)) {
                return;
            }
            GraphyCjListBean mGraphy = (GraphyCjListBean) v.getTag();
            setGraphyCjLayout(mGraphy);
            fromClick = true;
            v.setSelected(true);
            fragment.selectPosition(mPosition);
            // The row now belongs to this tab, so onSelected hides it on other tabs.
            mRadioGroupPos = mSelected;
            mConfig.mark = mGraphy;
            setGraphyBack();
        }

        // Deselects the previously active button so only one button in the row looks selected.
        if (mView != null && v != mView) {
            mView.setSelected(false);
        }
        mView = v;
    }

    /**
     * Group click in a tab's list. In tab 0 with close marks showing, it requests deletion;
     * otherwise it remembers the position and builds the orientation row for that group.
     */
    public void onSceneItemClick(BaseQuickAdapter adapter, View view, int position) {
        mBean = (List<GraphyCjListBean>) adapter.getItem(position);
        SceneContentFragment fragment = (SceneContentFragment) mList.get(mSelected);
        if (mSelected == 0 && fragment.scenesAdapter.showClose) {
            delPosition = position;
            String id = "";
            // The delete request carries the first non-empty id in the group, or an empty string
            // if none has one.
            for (GraphyCjListBean bean : mBean) {
                if (!TextUtils.isEmpty(bean.id)){
                    id = bean.id;
                    break;
                }
            }
            EventBus.getDefault().post(new EventBean(id, "local_delete"));
        } else {
            mPosition = position;
            buildBottomView(listener, mBean);
        }
        mBean.toString();
        this.upload = false;
    }

    public void onActionClick(View v) {
        // isConfirm is cleared first so that Cancel leaves it false; the HIDDEN state handler
        // reads it to choose between restore and commit.
        isConfirm = false;
        mBottomSheetLayout.dismissSheet();
        if (v == mConfirm) {
            isConfirm = true;
            if (mSelected == 0 && upload) {
                EventBus.getDefault().post(new EventBean("scene", "local_upload"));
                upload = false;
            }
        }
    }


    @Override
    public void onShowMessageEvent(BottomSheetLayout.State state) {
        super.onShowMessageEvent(state);
        if (isHidden) {
            return;
        }
        String s = "BottomDialogBackgroundsFragment:" + state;
        if (state == BottomSheetLayout.State.HIDDEN) {
            // config is the view's live params: Cancel copies its mark into mConfig, and Confirm
            // copies mConfig.mark into it.
            ExportParams config = mGraphyView.getBitmapConfig();
            SceneContentFragment fragment = (SceneContentFragment) mList.get(mSelected);
            // Cancel clears every tab's selection and restores the last confirmed tab, position and
            // mark. A valid saved position rebuilds the orientation row with fromClick false, so
            // the default button re-applies the scene instead of clearing it.
            if (!isConfirm) {
                for (int i = 0; i < mList.size(); i++) {
                    SceneContentFragment f = (SceneContentFragment) mList.get(i);
                    if (f.selectedPosition != -1) {
                        f.selectPosition(-1);
                    }
                }
                fragment = (SceneContentFragment) mList.get(mResultSel);
                fragment.selectPosition(mResultPos);
                mPosition = mResultPos;
                mConfig.mark = config.mark;
                if (mResultPos >= 0 && mResultPos < fragment.scenesAdapter.getData().size()) {
                    fromClick = false;
                    // buildBottomView reads mSelected to decide whether the row stays hidden, so
                    // it briefly points at the restored tab and is then put back.
                    int shown = mSelected;
                    mSelected = mResultSel;
                    List<GraphyCjListBean> bean = (List<GraphyCjListBean>) fragment.scenesAdapter.getData().get(mPosition);
                    buildBottomView(listener, bean);
                    mSelected = shown;
                } else {
                    setGraphyBack();
                    mGraphyView.setFrameBitmap(config);
                    mRadioGroup.setVisibility(View.INVISIBLE);
                }
                fromClick = true;
            } else {
                // Confirm makes the selected tab and position the new restore point and writes the
                // working mark back.
                mResultPos = -1;
                mResultSel = mSelected;
                // If several tabs had a selection, the last one in tab order becomes the restore
                // point.
                for (int i = 0; i < mList.size(); i++) {
                    SceneContentFragment f = (SceneContentFragment) mList.get(i);
                    if (f.selectedPosition != -1) {
                        mResultPos = f.selectedPosition;
                        mResultSel = i;
                    }
                }
                config.mark = mConfig.mark;
                isConfirm = false;
            }
            // On Cancel, fragment is the restored tab; on Confirm, it is the current tab. Either
            // way, its list scrolls to the selection.
            if (fragment.selectedPosition != -1) {
                fragment.recyclerView.scrollToPosition(fragment.selectedPosition);
            }
        }
    }

    @Override
    public void render() {
        if (mData == null || mData.size() == 0) {
            return;
        }
        mTitle.setText("背景");
        mConfig = ExportParams.copy(mGraphyView.getBitmapConfig());
        // The back view's tag must be an int[] holding the full frame width and height, which
        // serve whenever no scene sizes the frame.
        int[] tag = (int[]) mGraphyBack.getTag();
        mWidth = tag[0];
        mHeight = tag[1];

        // An invisible placeholder button is the row's first child until buildBottomView clears
        // the row.
        CenterTextView centerTextView = (CenterTextView) View.inflate(mRadioGroup.getContext(), R.layout.graphy_panel_center_textview, null);
        centerTextView.setVisibility(View.INVISIBLE);
        mRadioGroup.addView(centerTextView);
        listener = this::onSceneClick;
        setOnItemClickListener(this::onSceneItemClick);
        View.OnClickListener re = new SceneResetClickListener(this);
        mRoot.setOnClickListener(re);
        mViewPager.setOnClickListener(re);
        mCancel.setOnClickListener(this::onActionClick);
        mConfirm.setOnClickListener(this::onActionClick);
        for (GraphyCjTypeBean bean : mData) {
            TabLayout tabLayout = mTabLayout;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(bean.name.trim());
            // Only the first tab added is selected.
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
            SceneContentFragment fragment = new SceneContentFragment();
            fragment.loader = mOnItemClickListener;
            mList.add(fragment);
        }

        ContentPagerAdapter adapter = new ContentPagerAdapter(getChildFragmentManager(), mList);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // setupWithViewPager recreates the tabs from the pager adapter, so the names are applied
        // again.
        for (int i = 0; i < mData.size(); i++) {
            mTabLayout.getTabAt(i).setText(mData.get(i).name.trim());
        }
        mViewPager.setCurrentItem(mSelected);
    }


    /**
     * Fills the current tab's list from the map. The parameter shadows the field of the same name.
     * For example, {"0":[a,b], "x":[c,d]} yields the groups [a], [b], [c,d] in map iteration
     * order. A null map keeps the old list but still resets the header.
     */
    public void setGraphyCjListBean(Map<String, List<GraphyCjListBean>> mData) {
        if (mList.size() > 0 && mList.get(mSelected) instanceof SceneContentFragment) {
            SceneContentFragment fragment = (SceneContentFragment) mList.get(mSelected);
            Objects.requireNonNull(fragment);
            if (mData != null) {
                fragment.scenes.clear();
                for (Map.Entry<String, List<GraphyCjListBean>> entry : mData.entrySet()) {
                    // Entries under key "0" become one group per item
                    if ("0".equals(entry.getKey())) {
                        for (GraphyCjListBean bean : entry.getValue()) {
                            ArrayList<GraphyCjListBean> group = new ArrayList<>();
                            group.add(bean);
                            fragment.scenes.add(group);
                        }
                        continue;
                    }
                    fragment.scenes.add(entry.getValue());
                }
                fragment.scenesAdapter.setNewData(fragment.scenes);
                ProgressBar progressBar = fragment.loadingBar;
                if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
                    fragment.loadingBar.setVisibility(View.GONE);
                }
            }
            SceneContentFragment.ScenesAdapter adapter = fragment.scenesAdapter;
            int tabPosition = mSelected;
            View.OnClickListener listener = mClickListener;
            adapter.removeAllHeaderView();
            // Only tab 0 gets the header (clicks go to mClickListener) and the long-click handler;
            // other tabs lose close marks and long clicks.
            if (tabPosition <= 0) {
                View header = fragment.getLayoutInflater().inflate(R.layout.graphy_item_scene_header, null);
                if (!adapter.hasHeaderLayout()) {
                    adapter.addHeaderView(header, 0, 0);
                    header.setOnClickListener(listener);
                    adapter.setOnItemLongClickListener(new SceneItemLongClickListener(adapter, tabPosition));
                    adapter.notifyDataSetChanged();
                }
            } else {
                adapter.showClose = false;
                adapter.setOnItemLongClickListener(null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(GraphyCjListBean bean) {
        SceneContentFragment fragment = (SceneContentFragment) mList.get(0);
        List<GraphyCjListBean> data = new ArrayList<>();
        data.add(bean);
        fragment.selectPosition(0);
        fragment.scenesAdapter.getData().add(0, data);
        fragment.scenesAdapter.notifyDataSetChanged();
        mRadioGroup.setVisibility(View.INVISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Boolean aBoolean) {
        try {
            SceneContentFragment fragment = (SceneContentFragment) mList.get(0);
            if (delPosition != -1 && fragment.selectedPosition == delPosition) {
                mGraphyBack.setImageBitmap(null);
                fragment.selectPosition(-1);
                mGraphyView.drawMatrix.reset();
                mConfig.mark = null;
                setMyLayoutParams(mWidth, mHeight);
            }
            mRadioGroup.setVisibility(View.INVISIBLE);
            mRadioGroupPos = -1;
            // The next HIDDEN state takes the Confirm branch, so the post-deletion state becomes
            // the restore point.
            isConfirm = true;
            fragment.scenesAdapter.showClose = false;
            if (delPosition != -1 && delPosition < fragment.selectedPosition) {
                fragment.selectPosition(fragment.selectedPosition - 1);
            }
            if (mResultSel == 0 && delPosition != -1 && delPosition < mResultPos) {
                mResultPos--;
            }
            fragment.scenesAdapter.getData().remove(mBean);
            fragment.scenesAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.toString();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Integer msg) {
        // On this value, marks a pending upload, clears the current tab's selection and fits the
        // frame to the background 200 ms later on the back view's queue.
        if (msg == 12288) {
            this.upload = true;
            ((SceneContentFragment) mList.get(mSelected)).selectPosition(-1);
            mGraphyBack.postDelayed(this::fitToBackground, 200);
        }
    }

    /**
     * Rebuilds the orientation row with one button per non-null item. A null list leaves the row
     * empty and in its previous visibility.
     */
    private void buildBottomView(View.OnClickListener listener, List<GraphyCjListBean> data) {
        mRadioGroup.removeAllViews();
        if (data == null) {
            return;
        }
        mRadioGroup.setVisibility(View.VISIBLE);
        for (GraphyCjListBean graphyCjListBean : data) {
            if (graphyCjListBean == null) {
                continue;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            CenterTextView view = (CenterTextView) View.inflate(mRadioGroup.getContext(), R.layout.graphy_panel_center_textview, null);
            layoutParams.leftMargin = ScreenUtils.dp(10);
            layoutParams.rightMargin = ScreenUtils.dp(10);
            layoutParams.gravity = Gravity.CENTER;
            view.setLayoutParams(layoutParams);
            view.setOnClickListener(listener);
            view.setTag(graphyCjListBean);
            mRadioGroup.addView(view);
            CenterTextView radioButton = view;

            int width = graphyCjListBean.sceneWidth;
            int height = graphyCjListBean.sceneHeight;
            int drawable;
            // Icon and label follow the scene's aspect ratio: 1080×1080 gives square, 1920×1080
            // landscape, and 1080×1920 portrait.
            if (width == height) {
                drawable = R.drawable.graphy_ic_edit_h_small;
                radioButton.setText("方屏");
            } else {
                if (width > height) {
                    drawable = R.drawable.graphy_ic_edit_c_small;
                    radioButton.setText("横屏");
                } else {
                    drawable = R.drawable.graphy_ic_edit_v_small;
                    radioButton.setText("竖屏");
                }
            }
            radioButton.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);

            // An item whose scaleLevel is "0" or equals its own id is the default and is clicked
            // at once. Because mView is set first, the click removes the scene instead when
            // fromClick is true and this group is already selected. If there are several defaults,
            // the last one wins.
            if ("0".equals(graphyCjListBean.scaleLevel) || graphyCjListBean.id.equals(graphyCjListBean.scaleLevel)) {
                mView = radioButton;
                listener.onClick(radioButton);
                EventBus.getDefault().post(new EventBean(graphyCjListBean.id, "scene"));
            }
            // The row stays hidden on tab 0 and for groups with a single option.
            if (mSelected == 0 || data.size() == 1) {
                mRadioGroup.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static BottomDialogScenesFragment getInstance() {
        return new BottomDialogScenesFragment();
    }

    public List<GraphyCjTypeBean> getGraphyCjTypeBean() {
        return this.mData;
    }


    /**
     * Fits the scene into mWidth × 80% of mHeight, keeping its ratio. For example, with mWidth
     * 1080, mHeight 1600 and a 1080×1920 scene, the ratios are 1.0 and 1280/1920 ≈ 0.667, so the
     * frame is 720×1280. A missing scene or one with non-positive size uses the full size.
     */
    private void setGraphyCjLayout(GraphyCjListBean mGraphyCjListBean) {
        int width;
        int height;

        if (mGraphyCjListBean == null || mGraphyCjListBean.sceneWidth <= 0 || mGraphyCjListBean.sceneHeight <= 0) {
            width = mWidth;
            height = mHeight;
        } else {
            float width_ratio = ((float) mWidth) / mGraphyCjListBean.sceneWidth;
            float height_ratio = (mHeight * 0.8f) / mGraphyCjListBean.sceneHeight;
            float ratio = Math.min(width_ratio, height_ratio);
            width = (int) (mGraphyCjListBean.sceneWidth * ratio);
            height = (int) (mGraphyCjListBean.sceneHeight * ratio);
        }

        setMyLayoutParams(width, height);
    }

    private void setMyLayoutParams(int width, int height) {
        // Runs on the view's queue, and both views share one LayoutParams object. The frame bitmap
        // is redrawn in a second post, after the new size is applied. mConfig is read when the
        // inner post runs, not when this method is called.
        mGraphyView.post(() -> {
            ViewGroup.LayoutParams layoutParams = mGraphyView.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            mGraphyBack.setScaleType(ImageView.ScaleType.FIT_CENTER);
            mGraphyView.setLayoutParams(layoutParams);
            mGraphyBack.setLayoutParams(layoutParams);
            mGraphyView.post(() -> mGraphyView.setFrameBitmap(mConfig));
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the frame for the current mark, using the mWidth and mHeight read in render.
        setGraphyCjLayout(mConfig != null ? mConfig.mark : null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // isHidden makes the sheet-state handler ignore events; when shown again, the working copy
        // is refreshed from the view.
        isHidden = hidden;
        if (!hidden) {
            mConfig = ExportParams.copy(mGraphyView.getBitmapConfig());
        }
    }

    @Override
    public void onSelected(int selected) {
        mSelected = selected;
        // The orientation row is visible only on the tab that built it.
        mRadioGroup.setVisibility(mRadioGroupPos == selected ? View.VISIBLE : View.INVISIBLE);
        if (mRunnable != null) {
            mRunnable.run();
        }
    }

    /*
     * 取得所选页
     * */
    public final int select() {
        return mSelected;
    }

    /**
     * Listener for tab 0's header, attached on the next setGraphyCjListBean call.
     */
    public void setOnClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
    }
}
