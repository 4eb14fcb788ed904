/*
 * Shows an image with character annotations and lets the user inspect and convert the recognized
 * characters. initView reads the "type" extra, registers with EventBus, sets up the candidate grid
 * and annotation clicks, then loadOriginalImage loads the cached image. For type 1 it requests
 * glyph_ocr; for any other type it requests glyph_ocr_all. Presenter results return through
 * loadDataSuccess, which switches on the response flag. The flag selects filling the annotations,
 * filling the bottom panel with the top candidate and the rest in a grid, or replacing annotation
 * text after a text_s2t or text_t2s call. savedScale and savedCenter hold the zoom from when the
 * bottom panel opened, so closing it can restore that view.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.support.outline.helper.StringBuilders;

import app.listener.NoOpUploadCallback;
import app.listener.RecognizeItemClickListener;
import app.listener.RecognizeNoOpProgressCallback;
import app.listener.UploadProgressCallback;
import app.seal.util.FileUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import app.worker.GlyphChecker;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.RecognizeNewImpl;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Annotation;
import com.galvator.mbsf.bean.Bus_LoginSucces;
import com.galvator.mbsf.bean.OcrBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.ZiBean;
import com.galvator.mbsf.popupview.JiziSelectPopView;
import com.galvator.mbsf.widget.AnnotationView;
import com.galvator.mbsf.widget.FixGridLayoutManager;
import com.galvator.mbsf.widget.bigScaleImage.SubsamplingScaleImageView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecognizeNewActivity extends MyBaseActivity<IBaseView, RecognizeNewImpl> implements IBaseView {
    /**
     * Default type; any value other than 1 takes the whole-image path in loadOriginalImage.
     */
    public static final int CHAOCR_TYPE = 0;
    @BindView(R.id.annotation_view)
    public AnnotationView annotationView;
    @BindView(R.id.bottom_panel)
    public View bottomPanel;
    @BindView(R.id.close_panel)
    public View closePanel;
    @BindView(R.id.convert)
    public ImageView convert;
    @BindView(R.id.display)
    public CheckBox display;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_accuracy)
    public TextView tvAccuracy;
    @BindView(R.id.tv_pinyin)
    public TextView tvPinyin;
    @BindView(R.id.tv_zi)
    public TextView tvZi;
    @BindView(R.id.zImg)
    public ImageView zImg;
    private OcrResultAdapter adapter;
    /**
     * Two decimals, always at least one integer digit, e.g. 0.5 shows "0.50" and 97.126 shows
     * "97.13".
     */
    private DecimalFormat accuracyFormat = new DecimalFormat("#0.00");
    /**
     * Created on first use in showSelectPop and reused afterwards.
     */
    private JiziSelectPopView mJiZiSelectPopView;
    /**
     * Zero scale and null center mean nothing is saved; restoreViewState checks both.
     */
    private float savedScale = 0;
    private PointF savedCenter = null;
    /**
     * Set from the "type" extra in initView and onNewIntent before loadOriginalImage reads it.
     */
    private int mType = CHAOCR_TYPE;

    /**
     * Maps the converted string back by position: annotation i gets code point i. Code points, not
     * chars, are counted, so a supplementary character held as a surrogate pair is one element.
     * For example, three characters where one is a pair give three code points, not four chars.
     */
    private void handleTextConversion(ResponseData responseData) {
        String convertedText = (String) responseData.getData();
        List<Annotation> currentAnnotations = annotationView.getAnnotations();
        if (currentAnnotations != null && !TextUtils.isEmpty(convertedText)) {
            // 安全的Unicode代码点处理
            int[] codePoints;
            
            // 检查Android版本，选择合适的实现方法
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                // API 24 and later: the stream yields one int per code point.
                codePoints = convertedText.codePoints().toArray();
            } else {
                // Android API < 24 的兼容实现
                List<Integer> codePointList = new ArrayList<>();
                for (int i = 0; i < convertedText.length(); ) {
                    int cp = convertedText.codePointAt(i);
                    codePointList.add(cp);
                    // Steps by 2 over a surrogate pair and by 1 otherwise, so each index starts a
                    // new code point.
                    i += Character.charCount(cp);
                }
                codePoints = new int[codePointList.size()];
                for (int i = 0; i < codePointList.size(); i++) {
                    codePoints[i] = codePointList.get(i);
                }
            }

            for (int i = 0; i < currentAnnotations.size(); i++) {
                Annotation annotation = currentAnnotations.get(i);
                try {
                    // If the converted text has fewer code points than there are annotations,
                    // codePoints[i] throws and the catch leaves that annotation unchanged; extra
                    // code points are ignored.
                    String converted = new String(Character.toChars(codePoints[i]));
                    // Text is replaced only when GlyphChecker.canRender returns true; otherwise
                    // the old text stays.
                    if (GlyphChecker.canRender(converted)) {
                        annotation.setT(converted);
                    }
                } catch (Exception e) {
                    int annotationsSize = currentAnnotations.size();
                    int convertedTextLength = convertedText.length();
                    String errorMessage = e.getMessage();
                }
            }
        }
        // Runs even when the branch above is skipped, so the view is handed its current list
        // again.
        annotationView.setAnnotations(currentAnnotations);
    }

    /**
     * Jumps to the saved scale and center with a zero-length animation; callers check first that
     * both are set, as restoreViewState does.
     */
    public void restoreSavedScaleAndCenter() {
        PointF targetCenter = savedCenter;
        SubsamplingScaleImageView.AnimationBuilder animBuilder = annotationView.animateScaleAndCenter(savedScale, targetCenter);
        animBuilder.duration = 0;
        animBuilder.start();
    }

    /**
     * Places the popup at a zero-size rect at the vertical middle of anchorView, with the x offset
     * taken from StringBuilders.measureOffset. mJiZiSelectPopView must exist already;
     * showSelectPop creates it before posting this call.
     */
    public void showZiPopup(View anchorView, ZiBean ziBean) {
        int[] location = new int[2];
        anchorView.getLocationInWindow(location);
        Rect rect = new Rect();
        rect.left = StringBuilders.measureOffset(anchorView, 2, location[0]);
        rect.top = location[1] + (anchorView.getMeasuredHeight() / 2);
        rect.right = rect.left;
        rect.bottom = rect.top;
        mJiZiSelectPopView.setData(ziBean, 0);
        mJiZiSelectPopView.showPopupWindow(topBar, 17, 0, rect);
    }

    /**
     * Joins getT of every annotation in list order, or returns "" when there are none;
     * handleTextConversion later maps the conversion result back by the same order.
     */
    private String getAllAnnotationText() {
        StringBuilder textBuilder = new StringBuilder();
        List<Annotation> annotations = annotationView.getAnnotations();
        if (annotations != null) {
            Iterator<Annotation> it = annotations.iterator();
            while (it.hasNext()) {
                textBuilder.append((it.next()).getT());
            }
        }
        return textBuilder.toString();
    }

    private void handleFullImageRecognition(ResponseData responseData) {
        // Unchecked cast; only the "glyph_ocr_all" flag leads here.
        List<Annotation> annotations = (List<Annotation>) responseData.getData();
        annotationView.setAnnotations(annotations);
    }

    /**
     * Shows the first candidate in the header views and the others in the grid; a null or empty
     * list changes nothing.
     */
    private void handleSingleCharRecognition(ResponseData responseData) {
        List<OcrBean> list = (List<OcrBean>) responseData.getData();
        if (list != null && !list.isEmpty()) {
            OcrBean firstBean = list.get(0);
            tvPinyin.setText(firstBean.pinyin);
            tvZi.setText(firstBean.zi);
            // E.g. accuracy 97.126 shows "97.13%", a line break, and the label.
            tvAccuracy.setText(accuracyFormat.format(firstBean.accuracy) + "%\n可信度");
            // Removing the first element keeps the header candidate out of the grid; the
            // response's list is changed in place and then handed to the adapter.
            list.remove(0);
            adapter.setNewData(list);
            // Zoom is saved only when the panel goes from hidden to shown, so results that arrive
            // while it is open keep the earlier state.
            if (bottomPanel.getVisibility() == View.GONE) {
                saveViewState();
                bottomPanel.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initAnnotationView() {
        // A tapped annotation supplies an image path, which onAnnotationClicked shows in zImg and
        // sends for single-character OCR.
        annotationView.setOnItemClick(path -> {
            onAnnotationClicked(path);
        });
    }

    private void initRecyclerView() {
        adapter = new OcrResultAdapter();
        recyclerView.setHasFixedSize(true);
        // Two-column grid of candidates.
        FixGridLayoutManager fixGridLayoutManager = new FixGridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(fixGridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void loadCroppedImage(String imagePath) {
        // Both Glide caches are skipped, so a file rewritten at the same path is read again
        // instead of served from cache.
        Glide.with(this).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).load(new File(imagePath)).into(new CustomTarget<Bitmap>() {
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                zImg.setImageBitmap(resource);
            }
        });
    }

    private void loadOriginalImage() {
        // Always the same cached file; onNewIntent and the login event reload it through this
        // method.
        String imagePath = FileUtils.cachePath + FileUtils.fileName;
        Glide.with(this).asBitmap().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).load(new File(imagePath)).into(new CustomTarget<Bitmap>() {
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The views get a copy of the bitmap rather than the resource Glide delivered; in
                // type 1, zImg shows the same copy.
                Bitmap mutableBitmap = resource.copy(resource.getConfig(), false);
                annotationView.setAnnotationBitmap(mutableBitmap);
                if (mType == 1) {
                    zImg.setImageBitmap(mutableBitmap);
                }
            }
        });
        // Type 1 hides the convert, display and close controls and shows the bottom panel at once;
        // any other type does the reverse.
        convert.setVisibility((mType == 1) ? View.GONE : View.VISIBLE);
        display.setVisibility((mType == 1) ? View.GONE : View.VISIBLE);
        closePanel.setVisibility((mType == 1) ? View.GONE : View.VISIBLE);
        bottomPanel.setVisibility((mType == 1) ? View.VISIBLE : View.GONE);
        // The result comes back through loadDataSuccess: "glyph_ocr" fills the panel and
        // "glyph_ocr_all" fills the annotations.
        if (mType == 1) {
            presenter.glyph_ocr(imagePath, RecognizeNoOpProgressCallback.INSTANCE);
        } else {
            presenter.glyph_ocr_all(imagePath, NoOpUploadCallback.instance);
        }
    }

    private void onAnnotationClicked(String imagePath) {
        loadCroppedImage(imagePath);
        // Unlike loadOriginalImage, this passes UploadProgressCallback.INSTANCE as the callback.
        presenter.glyph_ocr(imagePath, UploadProgressCallback.INSTANCE);
    }

    private void restoreViewState() {
        // Restores only after saveViewState has stored a state, since savedScale starts at 0 and
        // savedCenter at null.
        if (annotationView != null && annotationView.isReady() && savedScale > 0 && savedCenter != null) {
            // Posted, so it runs after the current handler returns; in onClosePanelClick that is
            // after the panel is hidden.
            bottomPanel.post(this::restoreSavedScaleAndCenter);
        }
    }

    /**
     * The type travels in the "type" extra, which initView and onNewIntent read.
     */
    public static void safeStart(Context context, int type) {
        Intent intent = new Intent(context, RecognizeNewActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private void saveViewState() {
        // If the view is not ready, nothing is saved and the previous values remain.
        if (annotationView != null && annotationView.isReady()) {
            savedScale = annotationView.getScale();
            savedCenter = annotationView.getCenter();
        }
    }

    /**
     * The same text serves as the bean's key and hanzi. The popup is built once, and its callback
     * calls gotoGlyph on that same popup. Showing is posted to topBar, so it runs after the
     * current handler.
     */
    public final void showSelectPop(View view, String gbz, int position, int page) {
        ZiBean ziBean = new ZiBean();
        ziBean.set_key(gbz);
        ziBean.set_hanzi(gbz);
        if (mJiZiSelectPopView == null) {
            mJiZiSelectPopView = new JiziSelectPopView(activity, (selections, conditions) -> mJiZiSelectPopView.gotoGlyph());
        }
        topBar.post(() -> showZiPopup(view, ziBean));
    }


    @Override
    public void disimissProgress() {
        closeProgressDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recognize_new;
    }

    @Override
    public RecognizeNewImpl getPresenter() {
        return new RecognizeNewImpl();
    }

    @Override
    public void initView() {
        // Order matters: mType must be read before loadOriginalImage uses it, and the adapter must
        // exist before a single-character result reaches handleSingleCharRecognition.
        mType = getIntent().getIntExtra("type", CHAOCR_TYPE);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        initRecyclerView();
        initAnnotationView();
        loadOriginalImage();
    }

    @OnClick({R.id.tv_book})
    public void iv_book() {
        // Passes whatever tvZi shows, which is the top candidate after a single-character result.
        DictionaryActivity.safeStart(activity, tvZi.getText().toString());
    }

    @OnClick({R.id.tv_zi})
    public void ll_accuracy(View view) {
        // The tapped tvZi itself anchors the popup.
        showSelectPop(view, tvZi.getText().toString(), ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(2));
    }

    @Override
    public void loadDataError(String errorMsg) {
        ToastUtils.showToast(activity, errorMsg);
    }

    @Override
    public void loadDataSuccess(Object data) {
        // Anything other than a ResponseData is ignored.
        if (!(data instanceof ResponseData)) {
            return;
        }
        
        try {
            ResponseData responseData = (ResponseData) data;
            String dataType = responseData.flag;
            ResponseData responseData2 = responseData;
            
            // Dispatch by flag; unknown flags fall through with no change.
            if ("glyph_ocr_all".equals(dataType)) {
                handleFullImageRecognition(responseData2);
            } else if ("glyph_ocr".equals(dataType)) {
                handleSingleCharRecognition(responseData2);
            } else if ("text_s2t".equals(dataType) || "text_t2s".equals(dataType)) {
                handleTextConversion(responseData2);
            }
        } catch (Throwable t) {
           t.toString();
        }
    }

    @OnClick({R.id.btn_goback})
    public void onBackClick() {
        finish();
    }

    @OnClick({R.id.camera})
    public void onCameraClick() {
        // Opens the crop screen with type 1 and an empty string.
        RecognizeCropActivity.safeStart((BaseActivity) activity, 1, "");
    }

    @OnClick({R.id.close_panel})
    public void onClosePanelClick() {
        // The restore is posted, so it takes effect after the panel is hidden below.
        restoreViewState();
        annotationView.cancelSelected();
        bottomPanel.setVisibility(View.GONE);
    }

    @OnClick({R.id.convert})
    public void onConvertClick() {
        // convert must carry a tag before the first click, because toString is called on it.
        String currentType = convert.getTag().toString();
        String text = getAllAnnotationText();
        // With tag "简", this requests text_s2t and sets the tag to "繁"; any other tag requests
        // text_t2s and sets "简". Clicks therefore alternate, and the tag and icon change before
        // the result arrives.
        if ("简".equals(currentType)) {
            presenter.text_s2t(text);
            convert.setTag("繁");
            convert.setImageResource(R.mipmap.conver2_tra);
            return;
        }
        presenter.text_t2s(text);
        convert.setTag("简");
        convert.setImageResource(R.mipmap.conver2);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.display})
    public void onDisplayClick() {
        // Annotations are shown when the checkbox is unchecked and hidden when it is checked.
        annotationView.setShowAnnotations(!display.isChecked());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // The existing screen is reused: annotations are hidden, the selection is cleared and
            // the panel is closed before the image is reloaded with the new type.
            mType = intent.getIntExtra("type", CHAOCR_TYPE);
            annotationView.setShowAnnotations(false);
            annotationView.cancelSelected();
            bottomPanel.setVisibility(View.GONE);
            loadOriginalImage();
        }
    }

    /**
     * Delivered on the main thread; each event reloads the image and runs recognition again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginSucces data) {
        loadOriginalImage();
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    /**
     * Grid adapter for every candidate after the first.
     */
    public class OcrResultAdapter extends BaseQuickAdapter<OcrBean, BaseViewHolder> {
        /** The screen, for the item click listener. */
        public final RecognizeNewActivity this$0 = RecognizeNewActivity.this;

        @Override
        public void convert(BaseViewHolder helper, OcrBean item) {
            helper.setText(R.id.pinyin, item.pinyin);
            helper.setText(R.id.zi, item.zi);
            // Same format as the header without the label, e.g. "85.50%".
            helper.setText(R.id.accuracy, accuracyFormat.format(item.accuracy) + "%");
        }

        public OcrResultAdapter() {
            super(R.layout.item_simple_result);
            // Item clicks go to RecognizeItemClickListener, which receives this adapter.
            setOnItemClickListener(new RecognizeItemClickListener(this));
        }
    }
}
