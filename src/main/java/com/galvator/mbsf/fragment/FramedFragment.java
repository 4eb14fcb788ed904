/*
 * Runs a framing screen where a horizontal panel of seven entries drives picking an image, editing
 * it, switching between three bottom-sheet child fragments (frame, paper, scene), adding seal
 * overlays, and saving. initView wires the panel and sheet, then asks the presenter for frame
 * types, the paper list and scene types, and the presenter's GraphyView callbacks hand each result
 * to the matching child fragment. Picked images come back through onActivityResult: Glide loads
 * them into the static srcBitmap or into a SealView inside fl_render, while scene images go to the
 * static scenesBmp. Most panel actions stay blocked while addPic is visible, and updateBitmap
 * hides it once a source bitmap is set. Saving opens a bottom dialog whose 4K button gathers
 * visible SealViews and runs ExportTask on a new thread.
 */
package com.galvator.mbsf.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener2.DismissClickListener;
import app.listener2.EmptyUploadCallback;
import app.listener2.FramedEditStartRunnable;
import app.listener2.FramedSaveClickListener;
import app.listener2.MeasureGraphyBackTask;
import app.listener2.OpenFramedEditRunnable;
import app.listener2.PaddingRunnable;
import app.listener2.SaveFailedRunnable;
import app.listener2.SaveFramedClickListener;
import app.listener2.SaveImageClickListener;
import app.listener2.SaveSuccessRunnable;
import app.listener2.UploadClickListener;
import app.listener2.BottomSheetStateListener;
import app.seal.export.ExportParams;
import app.seal.export.ExportTask;
import app.seal.util.FileUtils;
import app.util.BitmapUtils;
import app.util.FastClickChecker;
import app.util.ImageSaveTask;
import app.util.PermissionSnackbar;
import app.util.ToastUtils;

import app.support.outline.helper.StringBuilders;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.CalligraphyActivity;
import com.galvator.mbsf.activity.FramedEditActivity;
import com.galvator.mbsf.api.presenter.GraphyPresenter;
import com.galvator.mbsf.api.view.GraphyView;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.graphy.MyBottomSheetLayout;
import com.galvator.mbsf.graphy.bean.EventBean;
import com.galvator.mbsf.graphy.bean.GraphyCjListBean;
import com.galvator.mbsf.graphy.bean.GraphyCjTypeBean;
import com.galvator.mbsf.graphy.bean.GraphyKzListBean;
import com.galvator.mbsf.graphy.bean.GraphyLjListBean;
import com.galvator.mbsf.graphy.bean.GraphyXkListBean;
import com.galvator.mbsf.graphy.bean.GraphyXkTypeBean;
import com.galvator.mbsf.graphy.fragment.BottomDialogFrameFragment;
import com.galvator.mbsf.graphy.fragment.BottomDialogPaperFragment;
import com.galvator.mbsf.graphy.fragment.BottomDialogScenesFragment;
import com.galvator.mbsf.graphy.mark.SealView;
import com.galvator.mbsf.graphy.photoview.GraphyExporter;
import com.galvator.mbsf.popupview.TipPopView;

import me.yokeyword.fragmentation.ISupportFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 装裱页：选图、画框、衬纸、背景、印章及保存
 */
public class FramedFragment extends MyBaseFragment<IBaseView, GraphyPresenter> implements GraphyView {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mBottomSheetLayout)
    public MyBottomSheetLayout mBottomSheetLayout;
    @BindView(R.id.graphyView)
    public com.galvator.mbsf.graphy.photoview.GraphyView mGraphyView;
    @BindView(R.id.iv_graphy_back)
    public ImageView mGraphyBack;
    @BindView(R.id.fl_render) public FrameLayout fl_render;
    @BindView(R.id.addPic)
    public View addPic;
    /**
     * Its selected flag switches every panel entry between the theme tint and the plain txt2 tint.
     */
    public PanelAdapter mPanelAdapter;
    /**
     * Inflated once in initView and reused on every showWithSheetView call from the panel.
     */
    private View mSheetView;
    /**
     * Holds the child fragment currently shown in fl_container and serves as the "hide" argument
     * of showHideFragment. It stays null until the first tap on panel position 2, 3 or 4.
     */
    private ISupportFragment mShowFragment;
    /**
     * Static, so the value is shared beyond this instance. A picked image is stored here before
     * FramedEditActivity starts, and export4K reads it when GraphyView's own srcBitmap is null.
     */
    public static Bitmap srcBitmap;
    /**
     * Static scene bitmap, filled by the scene album or camera results and applied to mGraphyBack
     * by setGraphyBack.
     */
    public static Bitmap scenesBmp;
    /** 选取图片 */
    private static final int REQUEST_CODE_ALBUM = 0x01;
    /** 照相机 */
    private static final int REQUEST_CODE_CAMERA = 0x02;
    /** 选图作为场景背景 */
    private static final int REQUEST_CODE_ALBUM_SCENE = 0x03;
    /** 拍照作为场景背景 */
    private static final int REQUEST_CODE_CAMERA_SCENE = 0x04;
    /**
     * Used as the Glide source for REQUEST_CODE_CAMERA results and as the file decoded for
     * REQUEST_CODE_CAMERA_SCENE.
     */
    private String mCurrentPhotoPath;
    /**
     * Decides what onActivityResult does with a loaded bitmap. Panel positions 0 and 5 set it,
     * while the addPic click leaves it as it was, so the last panel choice still applies.
     */
    private int mType = TYPE_PICK_IMAGE;
    private static final int TYPE_PICK_IMAGE = 0;
    private static final int TYPE_WATER_MARK = 1;
    /**
     * The three child fragments come from getInstance at field creation. The load*Data methods
     * configure them, and onPanelItemClick mounts them on first use.
     */
    private BottomDialogFrameFragment mBottomDialogFrameFragment = BottomDialogFrameFragment.getInstance();
    private BottomDialogPaperFragment mBottomDialogPaperFragment = BottomDialogPaperFragment.getInstance();
    private BottomDialogScenesFragment mBottomDialogScenesFragment = BottomDialogScenesFragment.getInstance();

    /**
     * Bound to this instance so that panel taps reach onPanelItemClick.
     */
    private com.chad.library.adapter.base.listener.OnItemClickListener mItemClickListener = this::onPanelItemClick;

    public static FramedFragment newInstance() {
        return new FramedFragment();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_framed;
    }

    @Override
    public GraphyPresenter getPresenter() {
        return new GraphyPresenter();
    }

    @Override
    public void loadDataSuccess(Object data) {
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
    }

    @Override
    public void loadDataError(String error) {
        ToastUtils.showToast(activity, error);
    }

    /**
     * Sets up the panel before any data arrives, then the sheet, and only then requests data. Each
     * load*Data method hands the child fragment its GraphyView references before the presenter
     * call, so the responses find a configured fragment.
     */
    @Override
    public void initView(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mPanelAdapter = new PanelAdapter();
        mPanelAdapter.setOnItemClickListener(mItemClickListener);
        mRecyclerView.setAdapter(mPanelAdapter);
        // post defers MeasureGraphyBackTask until the view's message queue runs it, which is after
        // the current layout pass, so sizes are available by then.
        mGraphyView.post(new MeasureGraphyBackTask(this));
        
        mSheetView = View.inflate(activity, R.layout.layout_bottom_sheet, null);
        // With no dimming and no touch interception, the preview behind the sheet stays visible
        // and keeps receiving touches while the sheet is open.
        mBottomSheetLayout.setShouldDimContentView(false);
        mBottomSheetLayout.setInterceptContentTouch(false);
        mBottomSheetLayout.addOnSheetStateChangeListener(BottomSheetStateListener.INSTANCE);

        loadFrameData();
        loadPaperData();
        loadScenesAndBackgroundsData();
    }

    /**
     * The adapter's data is the titles list. convert indexes titles and iconResIds by adapter
     * position, so both arrays must keep the same length and the order that the onPanelItemClick
     * switch expects.
     */
    public class PanelAdapter extends BaseQuickAdapter {
        // PaddingRunnable reaches the fragment through this field
        public final FramedFragment this$0 = FramedFragment.this;

        /**
         * The seventh title is empty because that slot is the icon-only save entry.
         */
        public final String[] titles = {"重选", "编辑", "画框", "衬纸", "背景", "印章", ""};
        public final int[] iconResIds = {R.drawable.photo,R.drawable.edit, R.drawable.frame, R.drawable.paper, R.drawable.background, R.drawable.stamp,R.drawable.save};
        /**
         * Stays false until updateBitmap sets it. convert reads it for every row, so all entries
         * share one tint.
         */
        public boolean selected = false;

        public PanelAdapter() {
            super(R.layout.item_grid_image);
            setNewData(Arrays.asList(titles));
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            String title = (String) item;
            int position = helper.getAdapterPosition();

            View root = helper.getView(R.id.item_root);
            TextView tv_title = helper.getView(R.id.tv_title);
            ImageView iv_icon = helper.getView(R.id.icon);

            // Padding is reset before PaddingRunnable runs because row views are recycled and can
            // still carry the padding from an earlier bind.
            root.setPadding(0, 0, 0, 0);
            tv_title.setTextColor(ContextCompat.getColor(activity, selected ? R.color.themeColor : R.color.txt2));

            StringBuilders.tintImage(activity, selected ? R.color.themeColor : R.color.txt2, iv_icon);

            helper.setText(R.id.tv_title, titles[position]);
            helper.setImageResource(R.id.icon, iconResIds[position]);

            // Only the last position, 6 with the save icon, hides its title, because that title is
            // empty.
            if (position == iconResIds.length - 1) {
                tv_title.setVisibility(View.GONE);
            } else {
                tv_title.setVisibility(View.VISIBLE);
            }
            // Posting to the RecyclerView applies the padding after the current layout rather than
            // during bind.
            mRecyclerView.post(new PaddingRunnable(this, root));
        }
    }

    // 面板点击事件
    public void onPanelItemClick(BaseQuickAdapter ad, View view, int position){
        if (addPic.getVisibility() == View.VISIBLE){
            ToastUtils.showToast(activity, "请先点击选图");
        }else {
            // The first tap on frame, paper or scene mounts all three child fragments at once with
            // index 0 (frame) shown, so later taps only swap visibility.
            if (mShowFragment == null && (position == 2 || position == 3 || position == 4)) {
                // 第一次启动
                loadMultipleRootFragment(R.id.fl_container, 0, mBottomDialogFrameFragment, mBottomDialogPaperFragment, mBottomDialogScenesFragment);
                mShowFragment = mBottomDialogFrameFragment;
            }
            // Positions 2 to 4 toggle the sheet and then make their own fragment the shown one.
            // Tapping paper while the sheet shows frames therefore dismisses the sheet, yet the
            // paper fragment is still made current for the next open.
            switch (position) {
                case 0:
                    mType = TYPE_PICK_IMAGE;
                    uploadPicture(false);
                    break;
                case 1:
                    ((CalligraphyActivity) activity).showFramedEditFragment();
                    break;
                case 2:
                    // FastClickChecker drops a rapid repeat tap on the same view, so the sheet is
                    // not toggled twice.
                    if (FastClickChecker.isFastDoubleClick(view)) return;
                    if (mBottomSheetLayout.isSheetShowing()) {
                        mBottomSheetLayout.dismissSheet();
                    } else {
                        mBottomSheetLayout.showWithSheetView(mSheetView);
                    }
                    if (mShowFragment != mBottomDialogFrameFragment) {
                        showHideFragment(mBottomDialogFrameFragment, mShowFragment);
                        mShowFragment = mBottomDialogFrameFragment;
                    }
                    break;
                case 3:
                    if (FastClickChecker.isFastDoubleClick(view)) return;
                    if (mBottomSheetLayout.isSheetShowing()) {
                        mBottomSheetLayout.dismissSheet();
                    } else {
                        mBottomSheetLayout.showWithSheetView(mSheetView);
                    }
                    if (mShowFragment != mBottomDialogPaperFragment) {
                        showHideFragment(mBottomDialogPaperFragment, mShowFragment);
                        mShowFragment = mBottomDialogPaperFragment;
                    }
                    break;
                case 4:
                    if (FastClickChecker.isFastDoubleClick(view)) return;
                    if (mBottomSheetLayout.isSheetShowing()) {
                        mBottomSheetLayout.dismissSheet();
                    } else {
                        mBottomSheetLayout.showWithSheetView(mSheetView);
                    }
                    if (mShowFragment != mBottomDialogScenesFragment) {
                        showHideFragment(mBottomDialogScenesFragment, mShowFragment);
                        mShowFragment = mBottomDialogScenesFragment;
                    }
                    break;
                case 5:
                    // In watermark mode the next picked image becomes a SealView overlay instead
                    // of replacing the source.
                    mType = TYPE_WATER_MARK;
                    uploadPicture(false);
                    break;
                case 6:
                    // Save runs from the panel only when isSheetShowing() is false.
                    if (!mBottomSheetLayout.isSheetShowing()) {
                        savePicture();
                    }
                    break;
            }
        }

    }

    /**
     * Has a side effect: if the sheet is open it is dismissed and true is returned, otherwise
     * nothing changes and false is returned.
     */
    public boolean isSheetShowing() {
        if (mBottomSheetLayout.isSheetShowing()) {
            mBottomSheetLayout.dismissSheet();
            return true;
        }
        return false;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebinding every row reposts PaddingRunnable so padding is recomputed for the new
        // configuration.
        mPanelAdapter.notifyDataSetChanged();
        if (mBottomSheetLayout != null && mBottomSheetLayout.isSheetShowing()) {
            mBottomSheetLayout.dismissSheet();
        }
    }

    /**
     * A null bitmap is ignored. Otherwise the source is set and the view's current config is read
     * back and reapplied as the frame. The panel is then tinted, addPic is hidden to unlock the
     * panel, and the activity is told so its edit view can refresh.
     */
    public void updateBitmap(Bitmap srcBit) {
        if (srcBit != null) {
            // 设置图片
            mGraphyView.setSrcBitmap(srcBit);
            ExportParams config = mGraphyView.getBitmapConfig();
            mGraphyView.setFrameBitmap(config);

            mPanelAdapter.selected = true;
            mPanelAdapter.notifyDataSetChanged();
            addPic.setVisibility(View.GONE);

            ((CalligraphyActivity) activity).updateFramedEditBitmap();
        }
    }

    // 选图点击事件
    @OnClick(R.id.addPic)
    public void addPic(View view){
        uploadPicture(false);
    }
    /**
     * Shows the storage explanation snackbar and then requests read and write storage. Only on
     * grant does it open the picker, with the request code chosen by beScene.
     */
    public void uploadPicture(boolean beScene) {
        String stringExtra = "存储权限使用说明:";
        String stringExtra2 = "用于选取图片";
        PermissionSnackbar.showPermissionSnackbar(activity, addPic, stringExtra, stringExtra2, "android.permission.READ_EXTERNAL_STORAGE");
        app.permission.core.PermissionHelper permissionRequester = app.permission.core.PermissionHelper.with(activity);
        app.permission.core.PermissionRequest.Builder requestBuilder = new app.permission.core.PermissionRequest.Builder();
        requestBuilder.permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        permissionRequester.request(requestBuilder.build(), new app.permission.core.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        chooseAlbum(beScene ? REQUEST_CODE_ALBUM_SCENE : REQUEST_CODE_ALBUM);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showToast(activity, "没有相机权限！");
                    }
                }
        );
    }
    /**
     * Wraps ACTION_PICK in a chooser. Any exception while starting it, such as no app handling the
     * intent, ends in a toast instead of a crash. The result returns to onActivityResult with the
     * same requestCode.
     */
    private void chooseAlbum(int requestCode) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), requestCode);
        } catch (Exception e) {
            ToastUtils.showToast(activity, "未找到相册应用");
        }
    }

    /**
     * The runnable lets the frame fragment fetch frames for the type at its select() index, so a
     * type list must already be stored through sfzb_frame_type before it runs. The type request
     * answers in sfzb_frame_type.
     */
    private void loadFrameData() {
        mBottomDialogFrameFragment.setGraphyView(mGraphyView, mBottomSheetLayout);
        mBottomDialogFrameFragment.setRunnable(() ->
                presenter.sfzb_frame_list(((GraphyXkTypeBean) mBottomDialogFrameFragment.getGraphyXkTypeBean().get(mBottomDialogFrameFragment.select())).id)
        );
        presenter.sfzb_frame_type();
    }

    /**
     * Its response arrives in sfzb_paper_list.
     */
    private void loadPaperData() {
        mBottomDialogPaperFragment.setGraphyView(mGraphyView, mBottomSheetLayout);
        presenter.sfzb_paper_list();
    }

    /**
     * Follows the same pattern as frames, with scene types answering in sfzb_scene_type and the
     * runnable fetching scenes for the selected type. UploadClickListener handles the fragment's
     * upload control.
     */
    private void loadScenesAndBackgroundsData() {
        mBottomDialogScenesFragment.setGraphyView(mGraphyView, mGraphyBack, mBottomSheetLayout);
        mBottomDialogScenesFragment.setRunnable(() -> presenter.sfzb_scene_list(((GraphyCjTypeBean) mBottomDialogScenesFragment.getGraphyCjTypeBean().get(mBottomDialogScenesFragment.select())).id));
        mBottomDialogScenesFragment.setOnClickListener(new UploadClickListener(this));
        presenter.sfzb_scene_type();
    }

    /**
     * Results of upload and delete are not applied here; they are broadcast on the default
     * EventBus.
     */
    @Override
    public void shzb_scene_upload(GraphyCjListBean graphyCjListBean) {
        EventBus.getDefault().post(graphyCjListBean);
    }

    @Override
    public void shzb_scene_delete(boolean bool) {
        EventBus.getDefault().post(new Boolean(bool));
    }

    /**
     * A null or empty list is ignored, so the fragment keeps whatever list it had before.
     */
    @Override
    public void sfzb_frame_type(List<GraphyXkTypeBean> graphyXkTypeBean) {
        if (graphyXkTypeBean != null && graphyXkTypeBean.size() != 0) {
            mBottomDialogFrameFragment.setGraphyXkTypeBean(graphyXkTypeBean);
        }
    }

    /**
     * A null or empty list is ignored, keeping the previous frames.
     */
    @Override
    public void sfzb_frame_list(List<GraphyXkListBean> graphyXkListBean) {
        if (graphyXkListBean != null && graphyXkListBean.size() != 0) {
            mBottomDialogFrameFragment.setGraphyXkListBean(graphyXkListBean);
        }
    }

    /**
     * A null or empty list is ignored, keeping the previous papers.
     */
    @Override
    public void sfzb_paper_list(List<GraphyKzListBean> graphyKzListBean) {
        if (graphyKzListBean != null && graphyKzListBean.size() != 0) {
            mBottomDialogPaperFragment.setGraphyKzListBean(graphyKzListBean);
        }
    }

    /**
     * A null or empty list is ignored, keeping the previous types.
     */
    @Override
    public void sfzb_scene_type(List<GraphyCjTypeBean> graphyCjTypeBean) {
        if (graphyCjTypeBean != null && graphyCjTypeBean.size() != 0) {
            mBottomDialogScenesFragment.setGraphyCjTypeBean(graphyCjTypeBean);
        }
    }

    /**
     * Groups scenes by scaleLevel in two passes: the first creates one key per level in first-seen
     * order, the second appends beans in list order. For levels [2, 1, 2] the keys are "2" then
     * "1", with "2" holding the first and third beans and "1" the second.
     */
    @Override
    public void sfzb_scene_list(List<GraphyCjListBean> graphyCjListBean){

        LinkedHashMap<String, List<GraphyCjListBean>> scaleLevels = new LinkedHashMap<>();
        for (GraphyCjListBean levelBean :
                graphyCjListBean) {
            scaleLevels.put(String.valueOf(levelBean.scaleLevel), new ArrayList<>());
        }
        for (GraphyCjListBean bean :
                graphyCjListBean) {
            scaleLevels.get(String.valueOf(bean.scaleLevel)).add(bean);
        }
        mBottomDialogScenesFragment.setGraphyCjListBean(scaleLevels);
    }

    @Override
    public void sfzb_background_list(List<GraphyCjListBean> graphyCjListBean)
    {
        // Uses the same two-pass grouping by scaleLevel, but a HashMap does not keep the order in
        // which levels first appear.
        HashMap<String, List<GraphyCjListBean>> maps = new HashMap<>();
        for (GraphyCjListBean levelBean : graphyCjListBean) {
            maps.put(String.valueOf(levelBean.scaleLevel), new ArrayList<>());
        }

        for (GraphyCjListBean bean : graphyCjListBean) {
            maps.get(String.valueOf(bean.scaleLevel)).add(bean);
        }
    }

    @Override
    public void sfzb_filter_list(List<GraphyLjListBean> graphyLjListBean) {

    }

    /**
     * Any result other than RESULT_OK, such as a cancelled pick, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_ALBUM || requestCode == REQUEST_CODE_CAMERA) {
            // Glide loads asynchronously, so the bitmap is handled in onResourceReady after this
            // method has returned.
            Glide.with(activity)
                    .asBitmap()
                    .load(requestCode == REQUEST_CODE_ALBUM ? data.getData() : mCurrentPhotoPath)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap srcBit, @Nullable Transition<? super Bitmap> transition) {
                            if (srcBit == null) {
                                return;
                            } else {
                                int width = srcBit.getWidth();
                                int height = srcBit.getHeight();
                            }

                            // A mutable ARGB_8888 copy is used so later drawing on it works
                            // whatever config Glide decoded.
                            Bitmap src = srcBit.copy(Bitmap.Config.ARGB_8888, true);
                            if (mType == TYPE_PICK_IMAGE) {
                                srcBitmap = src;
                                FramedEditActivity.safeStart(activity, 2);
                            } else if (mType == TYPE_WATER_MARK) {
                                SealView sealView = (SealView) View.inflate(activity, R.layout.layout_sign_view, null);
                                sealView.setCropEnabled2(true);
                                sealView.setImageBitmap(src);
                                // Each watermark pick adds one more SealView on top of the
                                // children already in fl_render.
                                fl_render.addView(sealView);
                            }
                        }
                    });
        } else if (requestCode == REQUEST_CODE_ALBUM_SCENE) {
            try {
                // Decoded synchronously on the calling thread. A null result or any exception
                // shows the failure toast and leaves the edit screen closed.
                scenesBmp = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), data.getData());
                if (scenesBmp == null) {
                    ToastUtils.showToast(activity, "图片读取失败");
                    return;
                }
                // The edit runnable starts 300 ms later through the RecyclerView's queue.
                mRecyclerView.postDelayed(new OpenFramedEditRunnable(FramedFragment.this), 300);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showToast(activity, "图片读取失败");
            }
        }  else if (requestCode == REQUEST_CODE_CAMERA_SCENE) {
            try {
                // Decodes the camera file and then schedules the edit start with the same 300 ms
                // delay.
                scenesBmp = BitmapFactory.decodeFile(mCurrentPhotoPath);
                mRecyclerView.postDelayed(new FramedEditStartRunnable(FramedFragment.this), 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds one export item for each visible SealView that has a bitmap. Its position is the
     * seal's screen offset from GraphyView plus its cropRect origin. For GraphyView at (0, 200), a
     * seal at (50, 300) and a cropRect origin of (10, 20), the item lands at left 60, top 120. Any
     * exception is rethrown wrapped, which sends the 4K button to its fallback.
     */
    private void export4K() throws Exception {
        // 收集标记（相对 GraphyView 的位置）
        try {
            List<GraphyExporter.Item> items = new ArrayList<>();
            int[] gvLoc = new int[2];
            mGraphyView.getLocationOnScreen(gvLoc);
            for (int i = 0; i < fl_render.getChildCount(); i++) {
                View child = fl_render.getChildAt(i);
                if (child instanceof SealView && child.getVisibility() == View.VISIBLE) {
                    SealView sv = (SealView) child;
                    // Crop mode is turned off on each collected seal before its bitmap is taken.
                    sv.setCropEnabled(false);
                    Bitmap bmp = sv.getBitmap();
                    if (bmp != null) {
                        int[] loc = new int[2];
                        sv.getLocationOnScreen(loc);
                        float offsetX = loc[0] - gvLoc[0];
                        float offsetY = loc[1] - gvLoc[1];
                        GraphyExporter.Item item = new GraphyExporter.Item();
                        item.bitmap = bmp;
                        item.left = offsetX + sv.cropRect.left;
                        item.top = offsetY + sv.cropRect.top;
                        item.width = sv.cropRect.width();
                        item.height = sv.cropRect.height();
                        items.add(item);
                    }
                }
            }
            // 背景场景图（如果有）
            Bitmap sceneBitmap = BitmapUtils.drawableToBitmap(mGraphyBack);

            // 锁定 config
            com.galvator.mbsf.graphy.photoview.GraphyView gv = mGraphyView;
            Bitmap srcBitmap = gv.srcBitmap != null ? gv.srcBitmap : FramedFragment.srcBitmap;

            // FramedSaveCallback receives the result, including the onError cases below.
            GraphyExporter.ExportCallback callback = new FramedSaveCallback(this);

            float scaleRatio = 3600f;
            RectF core = GraphyExporter.sCoreRect;

            // A missing frame config or a missing or recycled source reports through the callback
            // and returns before any thread starts.
            if (gv == null || gv.frameConfig == null) {
                callback.onError("未设置 config");
                return;
            }
            if (srcBitmap == null || srcBitmap.isRecycled()) {
                callback.onError("原图无效");
                return;
            }

            ExportParams lockedConfig = gv.frameConfig;
            // Export runs on a new plain Thread using the config captured at this point.
            new Thread(new ExportTask(lockedConfig, sceneBitmap, items, srcBitmap,
                    callback,  scaleRatio, gv)).start();
        } catch(Exception e){
            throw new Exception(e);
        }

    }


    @OnClick(R.id.tv_confirm)
    public void tv_confirm(View view){
        savePicture();
    }

    @OnClick(R.id.iv_cancel)
    public void iv_cancel(View view){
        ((CalligraphyActivity)activity).onBackKey();
    }

    /**
     * Needs an image first, so it only shows a toast while addPic is visible.
     */
    public void savePicture() {
        if (addPic.getVisibility() == View.VISIBLE){
            ToastUtils.showToast(activity, "请先点击选图");
        }else {
            showBottomDialog();
        }
    }

    /**
     * Shows a full-width dialog anchored to the bottom. The width and height read from
     * mGraphyBack's tag are passed to each save listener, so the tag must already hold an int[]
     * with at least two entries.
     */
    private void showBottomDialog() {
        Dialog mCameraDialog = new Dialog(activity, R.style.dialog);
        View inflate = View.inflate(activity, R.layout.dialog_save_graphy, null);
        mCameraDialog.setContentView(inflate);
        // 设置dialog的宽度为当前手机屏幕的宽度
        Window window = mCameraDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialog_animation_fade); // 添加动画
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mCameraDialog.show();
        int[] backSize = (int[]) mGraphyBack.getTag();
        float backWidth = backSize[0];
        float backHeight = backSize[1];
        mCameraDialog.findViewById(R.id.tv_save_timestamps).setOnClickListener(new SaveFramedClickListener(FramedFragment.this, mCameraDialog, backWidth, backHeight));
        mCameraDialog.findViewById(R.id.tv_save_picture2).setOnClickListener(new SaveImageClickListener(FramedFragment.this, mCameraDialog, backWidth, backHeight));
        mCameraDialog.findViewById(R.id.tv_save_pagoda).setOnClickListener(new FramedSaveClickListener(FramedFragment.this, mCameraDialog, backWidth, backHeight));
        mCameraDialog
                .findViewById(R.id.tv_save_picture4)
                .setOnClickListener(view -> {
                    // The dialog is dismissed before export starts. A normal return from export4K
                    // skips the fallback.
                    mCameraDialog.dismiss();
                    try {
                        export4K();
                        return;
                    } catch (Throwable e) {
                        // This fallback runs only when export4K throws. It starts from 5000 on
                        // both sides and scales one side down by the ratio of tag[0] to tag[1].
                        // For tag {1080, 1920}: 1080 < 1920, so targetWidth =
                        // (int)(1080/1920*5000) = 2812 and targetHeight stays 5000. Equal values
                        // keep both at 5000.
                        int targetWidth = 5000;
                        int targetHeight = 5000;

                        /** 檢查並按比例縮放寬高數值 */
                        if (backWidth > backHeight) {
                            targetHeight = (int) (backHeight / backWidth * 5000);
                        }
                        if (backWidth < backHeight) {
                            targetWidth = (int) (backWidth / backHeight * 5000);
                        }

                        // The fallback turns crop mode off on every SealView, visible or not,
                        // before rendering.
                        for (int i = 0; i < fl_render.getChildCount(); i++) {
                            View child = fl_render.getChildAt(i);
                            if (child instanceof SealView) {
                                SealView sv = (SealView) child;
                                sv.setCropEnabled(false);
                            }
                        }

                        // With a background drawable, all of fl_render is saved at the target
                        // size. Without one, the render is cut through GraphyView to 3000 by 3000
                        // before saving. In both cases the file name is the current time in
                        // milliseconds.
                        if (BitmapUtils.hasDrawable(mGraphyBack)) {
                            Bitmap vb =
                                    BitmapUtils.createScaledViewBitmap(targetWidth, targetHeight, fl_render);
                            BitmapUtils.saveImageAsPng(activity, vb, String.valueOf(System.currentTimeMillis()));
                        } else {
                            Bitmap vb = BitmapUtils.createScaledViewBitmap(targetWidth, targetHeight, fl_render);

                            // 再透過 GraphyView 裁出 3K
                            BitmapUtils.saveImageAsPng(activity, mGraphyView.cropAndScale(vb, 3000, 3000), String.valueOf(System.currentTimeMillis()));
                        }
                        ToastUtils.showToast(activity, "已保存到您的相册");
                    }
                });
        mCameraDialog.findViewById(R.id.tv_cancle).setOnClickListener(new DismissClickListener(mCameraDialog));
    }

    /**
     * Does nothing while scenesBmp is null. When the tag holds an int[], mGraphyBack is first
     * resized to those values. The frame is then reapplied with the mark cleared, and the scene is
     * passed to FileUtils.saveBitmap with 2048.
     */
    public void setGraphyBack() {
        if (scenesBmp != null) {
            if (mGraphyBack.getTag() instanceof int[]) {
                int[] bitmap = (int[]) mGraphyBack.getTag();
                ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) mGraphyBack.getLayoutParams();
                linearParams.width = bitmap[0];
                linearParams.height = bitmap[1];
                mGraphyBack.setLayoutParams(linearParams);
            }
            mGraphyBack.setImageBitmap(scenesBmp);
            ExportParams config = mGraphyView.getBitmapConfig();
            config.mark = null;
            mGraphyView.setFrameBitmap(config);
            FileUtils.saveBitmap(scenesBmp, 2048);
        }
    }

    /**
     * Dispatches by kind. "local_upload" uploads the file at cachePath plus fileName.
     * "local_delete" asks for confirmation in a popup anchored on the panel and deletes only after
     * ok. Any other kind is reported with its id. Upload and delete results come back through
     * shzb_scene_upload and shzb_scene_delete.
     */
    public void onEventObject(EventBean eventBean) {
        if ("local_upload".equals(eventBean.kind)) {
            presenter.shzb_scene_upload(FileUtils.cachePath + FileUtils.fileName, EmptyUploadCallback.INSTANCE);
        } else if ("local_delete".equals(eventBean.kind)) {
            TipPopView tipPopView = new TipPopView(activity, "删除背景", "删除后，您将无法从云端获得该背景。", "确定", new TipPopView.TipListener() {
                @Override
                public void ok() {
                    presenter.shzb_scene_delete(eventBean.id);
                }
            });
            tipPopView.showPopupWindow(mRecyclerView);
        } else {
            presenter.shzb_report_click(eventBean.id, eventBean.kind);
        }
    }
}
