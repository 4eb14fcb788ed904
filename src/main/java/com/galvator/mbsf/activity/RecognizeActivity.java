/*
 * Shows character-recognition results for the image that the crop screen saved to the cache file.
 * Each resume, and each login-success event, calls do_glyph_ocr. That runs only when the static
 * HomeFragment.sSrcBitmap is set and HomeFragment.hasUpdate is true; it then loads the cached file
 * into the preview and asks the presenter to run glyph_ocr on it. The presenter answers through
 * the IBaseView callbacks (showProgress, loadDataSuccess or loadDataError, disimissProgress). On
 * success the top result fills the header and the rest fill a two-column grid. Tapping the
 * accuracy area or a grid item opens a shared detail popup placed near the tapped view.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.listener.RecognizeCropClickListener;
import app.listener.RecognizeDismissListener;
import app.listener.RecognizeFinishClickListener;
import app.listener.RecognizeUploadProgressCallback;
import app.seal.util.FileUtils;
import app.util.ScreenUtils;
import app.util.FastClickChecker;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.GlyphsListPresenter;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_LoginSucces;
import com.galvator.mbsf.bean.OcrBean;
import com.galvator.mbsf.bean.ZiBean;
import com.galvator.mbsf.fragment.HomeFragment;
import com.galvator.mbsf.popupview.JiziSelectPopView;
import com.galvator.mbsf.widget.FixGridLayoutManager;
import com.galvator.mbsf.widget.TopBar;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecognizeActivity extends MyBaseActivity<IBaseView, GlyphsListPresenter> implements IBaseView<List<OcrBean>>, OnItemClickListener {

    public static final int INITIAL_STATE = 0;
    public ResultAdapter mAdapter;
    @BindView(R.id.empty_retry_view)
    public View empty_retry_view;
    @BindView(R.id.iv_crop)
    public ImageView showCrop;
    @BindView(R.id.topbar)
    public TopBar mTopBar;
    @BindView(R.id.tv_pinyin)
    public TextView tv_pinyin;
    @BindView(R.id.tv_zi)
    public TextView tv_zi;
    @BindView(R.id.tv_accuracy)
    public TextView tv_accuracy;
    @BindView(R.id.ll_result)
    public View ll_result;
    @BindView(R.id.ll_root)
    public LinearLayout ll_root;
    @BindView(R.id.recycle)
    public RecyclerView mRecyclerView;
    /**
     * Always two decimals and at least one integer digit, so 97.5 becomes "97.50" and 0.5 becomes
     * "0.50"; the header and the grid adapter both use it.
     */
    private DecimalFormat secFormat = new DecimalFormat("#0.00");
    /**
     * The top result; it stays null until the first non-empty load, and the book and accuracy
     * handlers do nothing while it is null.
     */
    private OcrBean mOcrBean;
    /**
     * Created lazily by the first showSelectPop call and reused for every later tap.
     */
    private JiziSelectPopView mJiZiSelectPopView;

    public RecognizeActivity() {
    }

    private void do_glyph_ocr() {
        // Both conditions are static fields on HomeFragment that the crop screen sets, so this
        // screen reads shared state rather than intent extras.
        if (HomeFragment.sSrcBitmap != null && HomeFragment.hasUpdate) {
            // Glide loads the image at full size and asynchronously, so the preview may appear
            // after the OCR request below has already started.
            Glide.with(activity).asBitmap().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .load(FileUtils.cachePath + FileUtils.fileName).into(new SimpleTarget() {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    if (bitmap != null) {
                        showCrop.setImageBitmap(bitmap);
                    }
                }
            });
            // Sends the same cached file path to the presenter; the results come back through
            // loadDataSuccess or loadDataError.
            presenter.glyph_ocr(FileUtils.cachePath + FileUtils.fileName, RecognizeUploadProgressCallback.instance);
        }
    }

    /**
     * Returns window coordinates as [x, y]; callers call it again each time instead of caching, so
     * they see the current position.
     */
    private int[] getLocation(View mView) {
        int[] location = new int[2];
        mView.getLocationInWindow(location);
        return location;
    }

    public static void safeStart(Context c) {
        Intent intent = new Intent(c, RecognizeActivity.class);
        c.startActivity(intent);
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
    }

    @Override
    public int getLayoutId() {
        // EventBus registration happens here, when the layout id is fetched, and is paired with
        // the unregister in onDestroy; keep the two in step if either moves.
        EventBus.getDefault().register(this);
        return R.layout.activity_recognize;
    }

    @Override
    public GlyphsListPresenter getPresenter() {
        return new GlyphsListPresenter();
    }

    @Override
    public void initView() {
        mTopBar.setTitle("拍照识字");
        mTopBar.setRightButton(R.mipmap.check, new RecognizeFinishClickListener(this));
        mTopBar.setLeftButton(R.mipmap.ic_chevron_left_white, new RecognizeCropClickListener(this));
        mAdapter = new ResultAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHasFixedSize(true);
        final FixGridLayoutManager gridLayoutManager = new FixGridLayoutManager(activity, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
    }

    @OnClick(R.id.iv_book)
    public void iv_book(View v) {
        if (mOcrBean != null) {
            DictionaryActivity.safeStart(activity, String.valueOf(mOcrBean.zi));
        }
    }

    @OnClick(R.id.ll_accuracy)
    public void ll_accuracy(View v) {
        if (mOcrBean != null) {
            // The 4dp and 2dp offsets nudge the popup anchor for the header tap, while grid taps
            // pass 0 and 0.
            showSelectPop(v, mOcrBean.zi, ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(2));
        }
    }


    @Override
    public void loadDataError(String error) {
        // On error the result panel is hidden and the retry view is shown in its place, then the
        // message is shown as a toast.
        empty_retry_view.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.GONE);
        ToastUtils.showToast(activity, error);
    }

    @Override
    public void loadDataSuccess(List<OcrBean> tData) {
        // A null or empty list returns early, leaving both panels hidden as showProgress left
        // them.
        if (tData == null || tData.size() == 0) {
            return;
        }
        empty_retry_view.setVisibility(View.GONE);
        ll_result.setVisibility(View.VISIBLE);
        mOcrBean = tData.get(0);
        tv_pinyin.setText(mOcrBean.pinyin);
        tv_zi.setText(mOcrBean.zi);
        // For example, accuracy 97.5 shows "97.50%" with a confidence label on the next line.
        tv_accuracy.setText(secFormat.format(mOcrBean.accuracy) + "%\n可信度");
        // Removes the top result from the caller's list, so the adapter receives only the
        // alternatives; the list passed in is modified.
        tData.remove(0);
        mAdapter.setNewData(tData);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The popup's anchor came from window coordinates taken before the change, so it is closed
        // rather than left in the wrong place.
        if (mJiZiSelectPopView != null) {
            mJiZiSelectPopView.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
        // Positions index the list without the top result, because loadDataSuccess removed it
        // before handing the list to the adapter.
        OcrBean ocrBean = (OcrBean) adapter.getItem(pos);
        showSelectPop(view, ocrBean.zi, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running this on every resume re-checks the shared flags, so coming back from the crop
        // screen with a new image starts recognition again.
        do_glyph_ocr();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginSucces loginSucces) {
        // Forces the update flag so recognition reruns after login; it still does nothing if no
        // source bitmap is set.
        HomeFragment.hasUpdate = true;
        do_glyph_ocr();
    }

    @OnClick(R.id.iv_crop)
    public void showCrop(View v) {
        // Ignores rapid repeat taps so the crop screen is not opened twice.
        if (FastClickChecker.isFastDoubleClick(v)) {
            return;
        }
        // State 1 makes the crop screen open in crop mode on the shared source bitmap instead of
        // the camera, and the empty "from" keeps it out of "jizi" mode.
        RecognizeCropActivity.safeStart((BaseActivity) activity, 1, "");
    }

    @Override
    public void showProgress() {
        // Both panels are hidden while the dialog shows; the load callbacks decide which panel
        // reappears.
        empty_retry_view.setVisibility(View.GONE);
        ll_result.setVisibility(View.GONE);
        showProgressDialog("");
    }

    private void showSelectPop(View v, String mZiStr, int ofsX, int ofsY) {
        // 显示该字详情pop
        ZiBean ziBean = new ZiBean();
        ziBean.set_key(mZiStr);
        ziBean.set_hanzi(mZiStr);
        if (mJiZiSelectPopView == null) {
            // The selection callback opens the glyph view and resets any scroll that the offset
            // logic below applied to the root.
            mJiZiSelectPopView = new JiziSelectPopView(activity, (mSelectStr, pos) -> {
                mJiZiSelectPopView.gotoGlyph();
                ll_root.scrollTo(0, 0);
            });
        }
        // Example: with a 2000px screen and 20dp = 60px, screenOffser is (2000 - 60) / 2 = 970; a
        // view at y = 1200 leaves 800 < 970 below it, so the root scrolls by |970 - 1200| * 2 =
        // 460.
        int screenOffser = ((int) ScreenUtils.getScreenHeight() - ScreenUtils.dpToPx(20)) / 2;
        if (ScreenUtils.getScreenHeight() - getLocation(v)[1] < screenOffser) {
            ll_root.scrollTo(0, Math.abs(screenOffser - getLocation(v)[1]) * 2);
        }
        Rect rect = new Rect();
        // The anchor sits 45dp right of and 60dp below the view's top-left corner, plus the
        // caller's extra offsets.
        rect.left = getLocation(v)[0] + ScreenUtils.dpToPx(45) + ofsX;
        rect.top = getLocation(v)[1] + ScreenUtils.dpToPx(60) + ofsY;
        // The int cast drops the 0.1, so right equals left and bottom equals top, making the rect
        // a zero-size point anchor.
        rect.right = (int) (rect.left + 0.1);
        rect.bottom = (int) (rect.top + 0.1);
        mJiZiSelectPopView.setData(ziBean, 0);
        mJiZiSelectPopView.showPopupWindow(topBar, Gravity.CENTER, 0, rect);
        // A dismiss listener is attached on every show.
        mJiZiSelectPopView.onDismiss(new RecognizeDismissListener(this));
    }

    /**
     * Binds each alternative result into item_ocr; it is an inner class so that it shares the
     * activity's secFormat.
     */
    public class ResultAdapter extends BaseQuickAdapter<OcrBean, BaseViewHolder> {
        public ResultAdapter() {
            super(R.layout.item_ocr);
        }

        @Override
        public void convert(BaseViewHolder helper, OcrBean item) {
            helper.setText(R.id.tv_result_pinyin, item.pinyin);
            helper.setText(R.id.tv_result_zi, item.zi);
            // The grid shows only the percentage, for example "97.50%", without the confidence
            // label used in the header.
            helper.setText(R.id.tv_result_conf, secFormat.format(item.accuracy) + "%");
        }
    }
}
