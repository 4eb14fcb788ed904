/*
 * Runs a screen for bulk-importing glyph cutouts from one image into a font library identified by
 * the "fid" intent extra. The image loads from a saved draft or the cache path; the presenter's
 * whole-image recognition, or the draft JSON, supplies annotations to fontImportView, whose crop
 * callback refills the shared annotations list. A bottom sheet grid of cutouts lets the user edit
 * each text, then uploads run with at most eight requests in flight, counted through
 * loadDataSuccess and loadDataError. Leaving by back or home offers to save the image copy and
 * annotation JSON as a draft for the next visit.
 */
package com.galvator.mbsf.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.listener.TouchToClickListener;
import app.listener.FontImportTipListener;
import app.listener.FontImportClickListener;
import app.listener.FontImportDialogDismissListener;
import app.listener.FontImportAnnotationListener;
import app.listener.EditTextCursorRunnable;
import app.listener.NoopUploadProgressCallback;
import app.listener.DismissAndFinishListener;
import app.listener.FontFieldTouchListener;
import app.listener.AnnotationEditorActionListener;
import app.listener.AnnotationItemClickListener;
import app.seal.util.FileUtils;
import app.util.ScreenUtils;
import app.util.KeyboardUtils;
import app.util.FontImportDraft;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;
import app.worker.GlyphChecker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.FontImportPresenter;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Annotation;
import com.galvator.mbsf.bean.Bus_ZilibEdit;
import com.galvator.mbsf.bean.OcrBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.popupview.TipPopView;
import com.galvator.mbsf.widget.FontImportView;
import com.galvator.mbsf.widget.MaxHeightRecyclerView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 批量导入个人字库页面
 */
public class FontImportActivity extends MyBaseActivity<IBaseView, FontImportPresenter> implements IBaseView {

    /**
     * Upper bound on uploads in flight at once; startConcurrentUpload dispatches this many (or
     * fewer) and each finished upload dispatches one more.
     */
    private static final int UPLOAD_CONCURRENT = 8;
    public static final int NO_OFFSET = 0;
    public static final int REQUEST_CODE = 0x0103;

    /**
     * Read by listener classes that receive this activity, such as FontImportAnnotationListener.
     */
    public FontImportView fontImportView;
    private TextView hide_label;
    private MaxHeightRecyclerView rvCutouts;

    private BottomSheetLayout bottomSheetLayout;
    private View sheetView;

    private CutoutAdapter cutoutAdapter;
    /**
     * Shared list that the cutout adapter, the upload loop and draft saving all index into;
     * onAnnotationsCropped refills it in place instead of replacing it.
     */
    private final List<Annotation> annotations = new ArrayList<>();
    /**
     * Sheet height set when the sheet is first built; zero means no sheet yet, which the keyboard
     * resize code checks.
     */
    private int sheetViewOriginalHeight = 0;

    /**
     * Upload progress dialog; null when none is shown, which makes renderUploadView a no-op.
     */
    private Dialog mDialog;
    /**
     * Index of the next annotation to upload; it runs from zero up to annotations.size() during an
     * import.
     */
    private int mImportIndex = 0;
    /**
     * Uploads finished so far, successes and failures alike; the import is done when it reaches
     * annotations.size().
     */
    private int mRequestCount = 0;
    /**
     * Counts failed uploads of the current import.
     */
    private int mFailCount = 0;
    /**
     * Font library id sent with every upload and written into the draft; never null after
     * initView.
     */
    private String fid = "";
    /**
     * Adapter row whose text field holds focus, or -1; the keyboard listener scrolls to it and
     * resets it when the keyboard hides.
     */
    public int focusedItemPosition = -1;

    /**
     * Single click handler shared by the label toggle, the more button and the batch import
     * button, dispatched on view id.
     */
    private final View.OnClickListener mClickListener = v -> {
        int id = v.getId();
        if (id == R.id.hide_label) {
            toggleAnnotationVisibility();
        } else if (id == R.id.iv_more) {
            showImportDraftDialog();
        } else if (id == R.id.tv_bat_import) {
            // The sheet opens only once recognition or a draft has filled the list.
            if (annotations.isEmpty()) {
                ToastUtils.showToast(activity, "暂无切图，请等待识别完成");
                return;
            }
            showCutoutBottomSheet();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_train_import;
    }

    @Override
    public FontImportPresenter getPresenter() {
        return new FontImportPresenter();
    }

    @Override
    public void showProgress() {
        showProgressDialog("正在识别单字...", ContextCompat.getColor(activity, R.color.orange_FF6));
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
    }

    @Override
    public void loadDataError(String msg) {
        // Inside a running import (some dispatched, not all finished), an error counts as one
        // failed upload and advances the batch; for example with 10 annotations and 4 finished,
        // the fifth completion is recorded and the next upload goes out.
        if (mRequestCount < annotations.size() && mImportIndex > 0) {
            mFailCount++;
            onOneUploadFinished();
            return;
        }
        // Outside an import the error is shown and any upload dialog is closed.
        ToastUtils.showToast(activity, msg);
        hideDialog();
    }

    @Override
    public void loadDataSuccess(Object data) {
        // The catch below reports every exception here with a toast, such as an empty recognition
        // result.
        if (!(data instanceof ResponseData)) return; // 防御
        try {
            ResponseData responseData = (ResponseData) data;
            // The flag says which presenter call answered: whole-image recognition, single-glyph
            // recognition or one glyph upload.
            if ("glyph_ocr_all".equals(responseData.flag)) {
                fontImportView.setAnnotations((List<Annotation>) responseData.getData());
            } else if ("glyph_ocr0".equals(responseData.flag)) {
                List<OcrBean> ocrResultList = (List<OcrBean>) responseData.getData();
                // Only the first recognition result's text is used, written into the currently
                // selected annotation.
                fontImportView.fillAnnotationText(fontImportView.getSelectedIndex(), ocrResultList.get(0).zi);
                // The sheet's adapter exists only once the sheet has been opened.
                if (cutoutAdapter == null) return;
                // Keeps the grid row in step with the view by setting the same text on the
                // adapter's item at the selected index.
                cutoutAdapter.getData().get(fontImportView.getSelectedIndex()).setT(ocrResultList.get(0).zi);
                cutoutAdapter.notifyItemChanged(fontImportView.getSelectedIndex());
            } else if ("font_glyphs_upload".equals(responseData.flag)) {
                onOneUploadFinished();
            }
        } catch (Throwable throwable) {
            throwable.toString();
            ToastUtils.showToast(activity, "识别失败");
        }
    }

    @Override
    public boolean needToRotate() {
        return false;
    }

    @Override
    public void initView() {
        // Id passed by safeStart; a missing extra becomes the empty string.
        fid = getIntent().getStringExtra("fid");
        if (fid == null) fid = "";

        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.bottomBar));

        bottomSheetLayout = findViewById(R.id.bottom_sheet);
        fontImportView = findViewById(R.id.iv_contentView);
        hide_label = findViewById(R.id.hide_label);

        hide_label.setOnClickListener(mClickListener);
        findViewById(R.id.iv_more).setOnClickListener(mClickListener);
        findViewById(R.id.tv_bat_import).setOnClickListener(mClickListener);

        // The crop callback feeds the shared annotations list; a tap on an annotation in the image
        // highlights the same row in the grid.
        fontImportView.setOnAnnotationsCroppedListener(this::onAnnotationsCropped);
        fontImportView.setOnItemClickListener((index, annotation) -> syncCutoutSelection(index));
        fontImportView.setOnDrawnAnnotationListener(new FontImportAnnotationListener(this));

        // The keyboard listener is installed after the image load starts; it acts only on later
        // layout changes.
        loadOriginalImage();
        initKeyboardListener();
    }

    /**
     * Undoes what showCutoutBottomSheet sets: closes the sheet, shows annotations again, clears
     * the sheet offset in the view and brings back the label toggle.
     */
    public void resetAnnotationView() {
        bottomSheetLayout.dismissSheet();
        fontImportView.setShowAnnotations(true);
        fontImportView.setSheetViewHeight(NO_OFFSET);
        fontImportView.resetToInitialPosition();
        hide_label.setVisibility(View.VISIBLE);
    }

    private void syncCutoutSelection(int selectedIndex) {
        // Does nothing until the sheet has been opened once and the adapter exists.
        if (cutoutAdapter != null) cutoutAdapter.setSelectedPosition(selectedIndex);
    }

    private void loadOriginalImage() {
        // With a draft, the saved copy of the image is shown and the annotations come from the
        // draft JSON; recognition runs only if that JSON cannot be read.
        final boolean hasDraft = FontImportDraft.hasDraft(this);
        String path = hasDraft ? FontImportDraft.getDraftImageFile(this).getAbsolutePath() : getOriginalImagePath();
        // Both caches are skipped so the file is decoded fresh on each load, since the same cache
        // path can hold a new image.
        Glide.with(this)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .load(new File(path))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The decoded bitmap is copied, with the same config and not mutable,
                        // before the view gets it, so the view holds its own bitmap instead of the
                        // one Glide delivered.
                        Bitmap bitmap = resource;
                        fontImportView.setAnnotationBitmap(bitmap.copy(bitmap.getConfig(), false));
                        if (hasDraft) {
                            tryRestoreDraft();
                        } else {
                            // Without a draft, whole-image recognition reads the original path,
                            // not the draft copy.
                            presenter.glyph_ocr_all(getOriginalImagePath(), NoopUploadProgressCallback.instance);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Replaces the contents, not the list object, so the adapter and upload code keep seeing the
     * same list; a null argument leaves it empty.
     */
    private void onAnnotationsCropped(List<Annotation> newAnnotations) {
        annotations.clear();
        if (newAnnotations != null) annotations.addAll(newAnnotations);
        if (cutoutAdapter != null) cutoutAdapter.setNewData(annotations);
    }

    /**
     * Reads the draft JSON written by saveDraftAndExit; missing required keys (annotations, x, y,
     * w, h, invalid) or a read error leave data null.
     */
    private void tryRestoreDraft() {
        JSONObject root;
        String json = "";
        FontImportDraft.DraftData data = null;
        if (FontImportDraft.hasDraft(this)) {
            try {
                FileReader reader = new FileReader(FontImportDraft.getDraftJsonFile(this));
                StringBuilder sb = new StringBuilder();
                char[] buf = new char[4096];
                int read;
                while ((read = reader.read(buf)) != -1) {
                    sb.append(buf, 0, read);
                }
                reader.close();
                json = sb.toString();
                root = new JSONObject(json);
                // This local fid shadows the field: the draft's fid goes only into DraftData and
                // the field keeps the intent's value.
                String fid = root.optString("fid", "");
                // Optional keys fall back to -1 for the selected index and 1.0 for the scale.
                int pageIndex = root.optInt("selectedIndex", -1);
                float scale = (float) root.optDouble("scale", 1.0f);
                JSONArray annJsonArray = root.getJSONArray("annotations");
                List<Annotation> annotations = new ArrayList<>();
                for (int i = 0; i < annJsonArray.length(); i++) {
                    JSONObject annJson = annJsonArray.getJSONObject(i);
                    Annotation ann = new Annotation();
                    ann.setX((float) annJson.getDouble("x"));
                    ann.setY((float) annJson.getDouble("y"));
                    ann.setW((float) annJson.getDouble("w"));
                    ann.setH((float) annJson.getDouble("h"));
                    // A missing text becomes empty, matching saveDraftAndExit, which writes empty
                    // text for null.
                    ann.setT(annJson.optString("t", ""));
                    ann.setInvalid(annJson.getBoolean("invalid"));
                    annotations.add(ann);
                }

                data = new FontImportDraft.DraftData(FontImportDraft.getDraftImageFile(this).getAbsolutePath(), fid, pageIndex, scale, annotations);
                annotations.size();
            } catch (Exception e) {
                String sb2 = "FileUtil.readDraft: 读取失败 " + e;
            }
        }
        // On any read failure recognition runs again on the draft's saved image copy.
        if (data == null) {
            ToastUtils.showToast(activity, "草稿读取失败");
            presenter.glyph_ocr_all(FontImportDraft.getDraftImageFile(this).getAbsolutePath(), NoopUploadProgressCallback.instance);
            return;
        }
        fontImportView.setAnnotations(data.annotations);
        if (data.scale > 0) {
            // Centres the image at the saved scale: for a 1080 wide view, getSWidth 2000 and scale
            // 0.5, the x offset is 540 - 500 = 40.
            fontImportView.setScaleAndTranslate(data.scale, new PointF(fontImportView.getWidth() / 2f - fontImportView.getSWidth() / 2f * data.scale, fontImportView.getHeight() / 2f - fontImportView.getSHeight() / 2f * data.scale));
        }
        // The saved index is used only if it still points inside the restored list; the default -1
        // skips the jump.
        if (data.pageIndex >= 0 && data.pageIndex < data.annotations.size()) {
            fontImportView.jumpToAnnotation(data.pageIndex);
        }
    }

    private void showCutoutBottomSheet() {
        // The sheet, its grid and adapter are built on the first open only and reused afterwards.
        if (sheetView == null) {
            sheetView = LayoutInflater.from(this).inflate(R.layout.cutout_bottom_sheet, bottomSheetLayout, false);

            rvCutouts = sheetView.findViewById(R.id.rv_cutouts);
            // Five columns per row.
            RecyclerLayouts.attachFixedGrid(this, rvCutouts, 5);

            // Hides the keyboard first and resets the view 200 ms later; both back controls share
            // this handler.
            View.OnClickListener reset = v -> {
                KeyboardUtils.hideKeyboard(activity);
                fontImportView.postDelayed(this::resetAnnotationView, 200);
            };
            sheetView.findViewById(R.id.iv_sheet_back).setOnClickListener(reset);
            sheetView.findViewById(R.id.tv_sheet_back).setOnTouchListener(new TouchToClickListener(reset));

            cutoutAdapter = new CutoutAdapter();
            cutoutAdapter.setNewData(annotations);
            cutoutAdapter.setSelectedPosition(fontImportView.getSelectedIndex());
            rvCutouts.setAdapter(cutoutAdapter);

            // Sixty percent of the screen height, e.g. 1404 px on a 2340 px screen; 92 dp of it is
            // kept outside the grid's maximum height, floored at zero.
            int sheetHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.6f);
            sheetViewOriginalHeight = sheetHeight;
            sheetView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, sheetHeight));
            rvCutouts.setMaxHeight(Math.max(0, sheetHeight - ScreenUtils.dpToPx(92)));

            // Registered here because it needs the adapter; a crop at a position refreshes only
            // that row.
            fontImportView.setOnAnnotationCroppedListener((position, annotation) -> cutoutAdapter.notifyItemChanged(position));

            sheetView.findViewById(R.id.tv_yes).setOnClickListener(v -> {
                // Validation reads the adapter's data, while the upload itself reads the
                // annotations field.
                List<Annotation> keyList = cutoutAdapter.getData();

                int invalidCount = 0;
                for (Annotation ann : keyList) {
                    // Any text GlyphChecker cannot render counts as invalid; one such item blocks
                    // the whole import.
                    if (!GlyphChecker.canRender(ann.getT())) invalidCount++;
                }
                if (invalidCount > 0) {
                    new TipPopView(activity, "提示！", "有 " + invalidCount + " 个标注异常的图片，请修改或删除后再导入", "确定", FontImportTipListener.INSTANCE).showPopupWindow(topBar);
                    return;
                }

                // The upload starts only after a second confirmation showing the item count.
                new TipPopView(activity, "提示", "将 " + keyList.size() + " 张图片导入个人字库。", "确定", () -> {
                    showDialog();
                    startConcurrentUpload();
                }).showPopupWindow(topBar);
            });
            sheetView.setOnClickListener(FontImportClickListener.instance);
        }

        // Resetting these makes the next keyboard appearance measure the sheet's top again and
        // resize once.
        mSheetTopCache = -1;
        mSheetHeightWhenKeyboardShown = 0;

        // Re-syncs the highlight because the selection may have changed in the image while the
        // sheet was closed.
        cutoutAdapter.setSelectedPosition(fontImportView.getSelectedIndex());
        bottomSheetLayout.setShouldDimContentView(false);
        bottomSheetLayout.showWithSheetView(sheetView);
        fontImportView.setShowAnnotations(false);
        fontImportView.setSheetViewHeight(sheetViewOriginalHeight);
        hide_label.setVisibility(View.GONE);
    }

    /**
     * Clears the counters, then fills the first wave: with 20 annotations, 8 uploads (indexes 0 to
     * 7) go out and mImportIndex becomes 8; with 3, only 3 go out.
     */
    private void startConcurrentUpload() {
        mImportIndex = 0;
        mRequestCount = 0;
        mFailCount = 0;
        int concurrency = Math.min(UPLOAD_CONCURRENT, annotations.size());
        for (int i = 0; i < concurrency; i++) {
            dispatchUpload(mImportIndex++);
        }
        renderUploadView("正在导入(0/" + annotations.size() + ")", 0);
    }

    private void dispatchUpload(int index) {
        // Indexes outside the list are ignored.
        if (index < 0 || index >= annotations.size()) return;
        presenter.font_glyphs_upload(fid, annotations.get(index).getT(), annotations.get(index).bitmap);
    }

    private void onOneUploadFinished() {
        mRequestCount++;
        // Percent finished: 5 of 20 done gives 25.
        int progress = (int) (mRequestCount * 100f / annotations.size());
        renderUploadView("正在导入(" + mRequestCount + "/" + annotations.size() + ")", progress);

        // Each finish frees one slot, so the next pending index is sent until all have been
        // dispatched.
        if (mImportIndex < annotations.size()) dispatchUpload(mImportIndex++);

        // Completion notifies listeners through the event bus; without failures it also clears
        // the draft and closes the page.
        if (mRequestCount >= annotations.size()) {
            // With failures the page stays open and the draft is kept, so the user can retry.
            if (mFailCount > 0) {
                ToastUtils.showToast(activity, mFailCount + " 张图片导入失败");
                hideDialog();
                EventBus.getDefault().post(new Bus_ZilibEdit());
                return;
            }
            ToastUtils.showToast(activity, "导入成功");
            hideDialog();
            // Only a fully successful import deletes the draft before closing the page.
            FontImportDraft.clearDraft(this);
            EventBus.getDefault().post(new Bus_ZilibEdit());
            finish();
        }
    }

    private void renderUploadView(String title, int progress) {
        // Skips rendering when no dialog is open or its layout lacks either view.
        if (mDialog == null) return;
        CircularProgressBar circularProgress = mDialog.findViewById(R.id.circularProgress);
        TextView tvContent = mDialog.findViewById(R.id.tv_content);
        if (circularProgress == null || tvContent == null) return;
        // Progress is always in percent, so the maximum is fixed at 100.
        circularProgress.setProgressMax(100f);
        circularProgress.setProgress(progress);
        tvContent.setText(title);
    }

    private void showDialog() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(activity).inflate(R.layout.upload_dialog, null);
        mDialog = new Dialog(activity, R.style.tipdialog);
        mDialog.setContentView(view);
        // Not cancelable, so the back key cannot close the dialog while uploads run; hideDialog is
        // the only path that closes it.
        mDialog.setCancelable(false);
        mDialog.show();
    }

    private void hideDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Nulling the field stops later progress updates from touching a dismissed dialog.
            mDialog = null;
        }
    }

    /**
     * Shown on back, home and the more button: one button leaves without saving, one saves the
     * draft and leaves, and the third only dismisses.
     */
    private void showImportDraftDialog() {
        Dialog dialog = new Dialog(this, R.style.tipdialog);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_draft, null);
        dialog.setContentView(dialogView);
        TextView dialogTitle = dialogView.findViewById(R.id.dialog_title);
        TextView dialogContent = dialogView.findViewById(R.id.dialog_content);
        TextView dialogCancel = dialogView.findViewById(R.id.dialog_cancel);
        TextView dialogConfirm = dialogView.findViewById(R.id.dialog_confirm);
        TextView cancelButton = dialogView.findViewById(R.id.cancel_button);
        dialogTitle.setText("退出批量导入");
        dialogContent.setText("是否保存当前草稿？默认建议保存,\n方便下次继续。");
        dialogCancel.setText("不保存");
        dialogConfirm.setText("保存草稿");
        dialogCancel.setOnClickListener(new DismissAndFinishListener(this, dialog));
        dialogConfirm.setOnClickListener(v -> saveDraftAndExit(dialog, v));
        cancelButton.setOnClickListener(new FontImportDialogDismissListener(dialog));
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The dialog takes 80 percent of the screen width, e.g. 864 px on a 1080 px screen.
            lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * Writes the image copy and a JSON file with the same keys tryRestoreDraft reads; the page
     * stays open only when saving throws.
     */
    public void saveDraftAndExit(final Dialog dialog, View view) {
        final String originalImagePath = getOriginalImagePath();
        // This holds the same list as the field, not a copy.
        final List<Annotation> annotationListCopy = annotations;
        final int selectedIndex = fontImportView.getSelectedIndex();
        final String fid = this.fid;
        final float scale = fontImportView.getScale();
        try {
            File src = new File(originalImagePath);
            // If the cached source image is missing nothing is written, yet the dialog still
            // closes and the page finishes.
            if (src.exists()) {
                FileUtils.copyFile(src, FontImportDraft.getDraftImageFile(this));
                JSONObject json = new JSONObject();
                json.put("fid", fid != null ? fid : "");
                json.put("selectedIndex", selectedIndex);
                json.put("scale", scale);
                JSONArray arr = new JSONArray();
                for (Annotation ann : annotationListCopy) {
                    JSONObject a = new JSONObject();
                    a.put("x", ann.getX());
                    a.put("y", ann.getY());
                    a.put("w", ann.getW());
                    a.put("h", ann.getH());
                    a.put("t", ann.getT() != null ? ann.getT() : "");
                    a.put("invalid", ann.isInvalid());
                    arr.put(a);
                }
                json.put("annotations", arr);
                FileWriter writer = new FileWriter(FontImportDraft.getDraftJsonFile(this));
                writer.write(json.toString());
                writer.close();
                annotationListCopy.size();
            }
        } catch (Exception e) {
            String sb = "FileUtil.saveDraft: 保存失败 " + e;
            ToastUtils.showToast(activity, "草稿保存失败");
            return;
        }
        // The dialog is dismissed and the page finished unless saving threw.
        dialog.dismiss();
        finish();
    }

    private void toggleAnnotationVisibility() {
        // The label text doubles as the state: while it reads the hide text, labels are shown, so
        // they are hidden and the text switches.
        boolean nowShowing = "隐藏标注".equals(hide_label.getText().toString());
        fontImportView.setShowLabels(!nowShowing);
        hide_label.setText(nowShowing ? "显示标注" : "隐藏标注");
    }

    private String getOriginalImagePath() {
        // Cache path joined with the file name from FileUtils; loading, recognition and draft
        // saving all read the image there.
        return FileUtils.cachePath + FileUtils.fileName;
    }

    // --- 键盘监听与弹窗自适应 ---
    private int mSheetHeightWhenKeyboardShown = 0;
    /**
     * Screen y of the sheet's top, measured once per sheet opening; -1 means not yet measured.
     */
    private int mSheetTopCache = -1;

    /**
     * Watches every global layout to spot keyboard show and hide by changes in the visible frame's
     * bottom, resizing the sheet to match.
     */
    private void initKeyboardListener() {
        View rootView = getWindow().getDecorView().getRootView();
        // Despite its name this holds the last seen visible bottom, not a height; a one-element
        // array lets the lambda update it.
        final int[] previousKeyboardHeight = {0};
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            View focused = rootView.findFocus();
            setEditTextSelection(focused);

            int currentVisibleBottom = r.bottom;
            if (currentVisibleBottom != previousKeyboardHeight[0]) {
                int previousBottom = previousKeyboardHeight[0];
                previousKeyboardHeight[0] = currentVisibleBottom;
                // The first layout only records the bottom, since there is nothing to compare it
                // with.
                if (previousBottom != 0) {
                    View focused2 = rootView.findFocus();
                    setEditTextSelection(focused2);
                    int screenHeight = getResources().getDisplayMetrics().heightPixels;
                    // The keyboard counts as shown when more than 150 px of the screen is hidden
                    // below the visible frame, e.g. 2340 - 1500 = 840.
                    boolean keyboardShown = (screenHeight - currentVisibleBottom) > 150;
                    if (keyboardShown) {
                        resizeSheetForKeyboard(currentVisibleBottom);
                        if (focusedItemPosition >= 0 && rvCutouts != null) {
                            // Scrolls to the focused row after 150 ms, checking again that the
                            // adapter exists and the position is still in range.
                            rvCutouts.postDelayed(() -> {
                                if (cutoutAdapter == null) return;
                                if (focusedItemPosition < 0 || focusedItemPosition >= cutoutAdapter.getItemCount()) return; // 安全检查
                                if (rvCutouts.getLayoutManager() != null) {
                                    try {
                                        rvCutouts.scrollToPosition(focusedItemPosition);
                                    } catch (Exception e) {
                                    }
                                }
                            }, 150);
                        }
                    } else {
                        // On hide the sheet returns to full height, the text field loses focus and
                        // no row counts as focused.
                        restoreSheetHeight();
                        if (focused2 instanceof EditText) focused2.clearFocus();
                        focusedItemPosition = -1;
                    }
                }
            }
        });
    }


    /**
     * Called on each layout pass; only an EditText gets the cursor runnable, posted to its own
     * queue.
     */
    public final void setEditTextSelection(View focused) {
        if (focused instanceof EditText) {
            EditText editText = (EditText) focused;
            editText.post(new EditTextCursorRunnable(editText));
        }
    }

    private void resizeSheetForKeyboard(int visibleBottom) {
        if (sheetView == null || sheetViewOriginalHeight == 0) return;
        // A nonzero stored height means the sheet was already shrunk for this keyboard, so it is
        // not shrunk twice.
        if (mSheetHeightWhenKeyboardShown > 0) return;
        sheetView.post(() -> {
            if (mSheetTopCache < 0) {
                int[] loc = new int[2];
                sheetView.getLocationOnScreen(loc);
                mSheetTopCache = loc[1];
            }
            // The sheet fills from its top to the visible bottom: top 936 and bottom 1500 give
            // 564, applied only if between zero and the original height.
            int newHeight = visibleBottom - mSheetTopCache;
            if (newHeight <= 0 || newHeight >= sheetViewOriginalHeight) return;
            mSheetHeightWhenKeyboardShown = newHeight;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sheetView.getLayoutParams();
            if (params == null) return;
            params.height = newHeight;
            sheetView.setLayoutParams(params);
            rvCutouts.setMaxHeight(Math.max(0, newHeight - ScreenUtils.dpToPx(92)));
        });
    }

    private void restoreSheetHeight() {
        if (sheetView == null || sheetViewOriginalHeight == 0) return;
        // Clearing this lets the next keyboard appearance shrink the sheet again.
        mSheetHeightWhenKeyboardShown = 0;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) sheetView.getLayoutParams();
        if (params == null) return;
        params.height = sheetViewOriginalHeight;
        sheetView.setLayoutParams(params);
        rvCutouts.setMaxHeight(Math.max(0, sheetViewOriginalHeight - ScreenUtils.dpToPx(92)));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home never close the page directly; the draft dialog decides.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            showImportDraftDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // --- 内部 RecyclerView 适配器 ---
    public class CutoutAdapter extends BaseQuickAdapter<Annotation, BaseViewHolder> {
        public final FontImportActivity owner = FontImportActivity.this;
        /**
         * Highlighted row, or -1 for none.
         */
        public int selectedPosition = -1;

        public CutoutAdapter() {
            super(R.layout.cutout_item);
            setOnItemClickListener(new AnnotationItemClickListener(this));
        }

        /**
         * Refreshes the old and new rows only when each lies inside the data, so -1 refreshes
         * nothing.
         */
        public void setSelectedPosition(int position) {
            int oldPosition = selectedPosition;
            selectedPosition = position;
            if (oldPosition >= 0 && oldPosition < getData().size())
                notifyItemChanged(oldPosition);
            if (selectedPosition >= 0 && selectedPosition < getData().size())
                notifyItemChanged(selectedPosition);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, Annotation item) {
            final ImageView ivCutout = helper.getView(R.id.iv_cutout);
            final EditText etWord = helper.getView(R.id.et_word);
            final View root = helper.getView(R.id.ll_container);

            // A missing or recycled bitmap clears the image instead of loading it.
            if (item.bitmap != null && !item.bitmap.isRecycled())
                Glide.with(getContext()).load(item.bitmap).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivCutout);
            else
                ivCutout.setImageDrawable(null);

            etWord.setText(item.getT());
            etWord.setFocusableInTouchMode(true);
            etWord.setOnTouchListener(new FontFieldTouchListener(this, etWord, helper));
            etWord.setOnEditorActionListener(new AnnotationEditorActionListener(this, helper, etWord, item));

            boolean isSelected = helper.getBindingAdapterPosition() == selectedPosition;
            boolean editable = GlyphChecker.canRender(item.getT());
            // Unrenderable text always shows the cccc background; renderable text shows bbbb when
            // selected and no background otherwise.
            root.setBackgroundResource(isSelected ? (editable ? R.drawable.bbbb : R.drawable.cccc) : (editable ? 0 : R.drawable.cccc));
        }
    }

    /**
     * Starts this screen with the library id that initView reads back.
     */
    public static void safeStart(Context context, String fid) {
        Intent intent = new Intent(context, FontImportActivity.class);
        intent.putExtra("fid", fid);
        context.startActivity(intent);
    }
}
