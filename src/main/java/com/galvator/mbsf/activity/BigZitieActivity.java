/*
 * Shows one calligraphy sheet's high-resolution image in a JavaScript-enabled WebView, with a grid
 * layer and a writing pad laid over it. initView asks for the sheet's details by zid.
 * getDetailSuccess records the sheet in history and then asks for the page-1 image URL, which is
 * loaded when the zitie_hd_url reply arrives. Every reply, including favourite results from the
 * second presenter, comes through loadDataSuccess and is dispatched by its flag. Adding to
 * favourites goes through commonPresenter, which is subscribed in initView and unsubscribed in
 * onDestroy. Removing from favourites, the transcription, the script conversion and the download
 * go through the main presenter.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.BigZitiePresenterImpl;
import com.galvator.mbsf.api.presenter.CommonPresenterImpl;
import com.galvator.mbsf.api.view.BigZitieView;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.ZitieBean;
import com.galvator.mbsf.bean.ZitieShiwenBean;
import com.galvator.mbsf.common.DBManager;
import com.galvator.mbsf.dialog.MyBottomSheetDialogFragment;
import com.galvator.mbsf.popupview.BrushPopView;
import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.MarkView;
import com.galvator.mbsf.widget.MyWebView;
import com.galvator.mbsf.widget.pen.PaintView;

import java.util.Collections;

import app.listener.BigZitieBrushCallback;
import app.listener.BigZitieLayoutRunnable;
import app.listener.BigZitieSaveRunnable;
import app.listener.BigZitieStepCallback;
import app.listener.EvaluateScriptTask;
import app.popup.listener.PaintColorPopup;
import app.util.ToastUtils;

/**
 * 高清字帖：网页里显示高清大图（可缩放拖动），上面叠格线（MarkView）和手写板（PaintView）。
 * 收藏、下载到相册、释文（底部弹窗，可切繁简）、查字、旋转、回到开头。extra：zid。
 */
public class BigZitieActivity extends MyBaseActivity<IBaseView, BigZitiePresenterImpl> implements BigZitieView {

    public CheckBox mScView;
    public MyWebView webview;
    public MarkView mMarkView;
    public View mProgressBar;
    public ImageView iv_location;
    public CheckBox biaozhu;
    public TextView mSdView;
    public TextView mZdView;
    public ImageView ivRotate;
    public View alphaView;
    public PaintView mPaintView;
    public ImageView mUndoView;
    public ImageView mClearView;
    public TextView mViewMove;
    public TextView tv_title;
    public TextView tv_subtitle;
    public TextView chazi;
    public View ll_biaozhu;
    public View biaozhu_setting;
    public ViewGroup rl_ready;
    public CheckBox shiwen;

    /**
     * The sheet id from the intent, sent with the detail, image, favourite, transcription and
     * download requests.
     */
    private String zid;
    /**
     * Null until the details arrive; the collect, title and error paths use that to tell whether
     * the first load has succeeded.
     */
    private ZitieBean zitieBean;
    /** 收藏用 zitie_page_fav，结果同样回到 loadDataSuccess */
    private final CommonPresenterImpl commonPresenter = new CommonPresenterImpl();
    /**
     * The transcription sheet opened last; the conversion replies write into its text view.
     */
    private MyBottomSheetDialogFragment shiwenSheet;
    /**
     * The transcription as first loaded; each traditional or simplified conversion starts from
     * this, not from the text shown after a conversion.
     */
    private String shiwenText;
    /**
     * Degrees of rotation, always one of 0, 90, 180 or 270.
     */
    private int rotation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_zitie;
    }

    @Override
    public BigZitiePresenterImpl getPresenter() {
        return new BigZitiePresenterImpl();
    }

    @Override
    public void initView() {
        zid = getIntent().getStringExtra("zid");
        // Paired with unSubscribe in onDestroy.
        commonPresenter.subscribe(this);
        WebSettings settings = webview.getSettings();
        // Pinch zoom stays on, but the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // A wide viewport together with overview mode makes the large image open zoomed out to the
        // screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        mPaintView.setStepCallback(new BigZitieStepCallback(this));
        mPaintView.initCanvas(0, 0, "");
        // Posted so it runs after the pending layout pass.
        rl_ready.post(new BigZitieLayoutRunnable(this));
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("zid", zid);
        presenter.getDetail(requestBean, true);
    }

    @Override
    protected void onDestroy() {
        commonPresenter.unSubscribe();
        super.onDestroy();
    }

    private boolean checkLogin() {
        if (MainApplication.instance.isLogin()) {
            return true;
        }
        ToastUtils.showToast(activity, "请先登录！");
        return false;
    }

    public void action_collect(View view) {
        // The checkbox has already toggled itself by the time this runs, so when there is nothing
        // to act on, the toggle is turned back.
        if (zitieBean == null || !checkLogin()) {
            mScView.setChecked(!mScView.isChecked());
            return;
        }
        // The box holds the state the user now wants: checked means add to favourites.
        if (mScView.isChecked()) {
            commonPresenter.zitie_page_fav(zid, 0, null, true);
        } else {
            // The unfavourite call takes a list, so the one id is wrapped.
            presenter.zitie_page_unfav(Collections.singletonList(zid), true);
        }
    }

    public void action_download(View view) {
        presenter.zitie_download_url(zid);
    }

    /** 回到大图开头 */
    public void iv_location(View view) {
        // Posted so the script runs on the WebView's thread after its pending work.
        webview.post(new EvaluateScriptTask(this, "window.scrollTo(0,0)"));
    }

    /** 格线：勾选时显示格线层与格线设置 */
    public void biaozhu(View view) {
        boolean on = biaozhu.isChecked();
        ll_biaozhu.setVisibility(on ? View.VISIBLE : View.GONE);
        // The grid layer shows only once a grid style has been stored (type 0 or more), but the
        // settings row shows either way.
        mMarkView.setVisibility(on && MySPUtils.getGXPaintType(this) >= 0 ? View.VISIBLE : View.GONE);
    }

    /** 格线设置：颜色、透明度、样式 */
    public void setting(View view) {
        new PaintColorPopup(mMarkView).showAt(view);
    }

    /** 查字 */
    public void chazi(View view) {
        SearchActivity.safeStart(this, "key_zi", "", "请输入汉字", 0);
    }

    /** 释文：勾选时取第一页释文，在底部弹窗里显示 */
    public void shiwen(View view) {
        // Unchecking closes the sheet, and the sheet's dismiss listener unchecks the box when it
        // is closed some other way.
        if (shiwen.isChecked()) {
            presenter.zitie_page_text(zid);
        } else if (shiwenSheet != null) {
            shiwenSheet.dismiss();
        }
    }

    public void iv_close(View view) {
        finishFromTop();
    }

    /** 标题：打开这件作品的字帖列表 */
    public void ll_title(View view) {
        if (zitieBean != null) {
            // Passes the work's id, not this sheet's zid, so the list shows every sheet of the
            // work.
            startActivity(new Intent(activity, ZitieListActivity.class)
                    .putExtra("zid", zitieBean.getZuopin_id()).putExtra("title", zitieBean.get_name()));
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_sd) {
            // 书写：显示手写板和书写工具栏，淡化字帖
            mPaintView.setVisibility(View.VISIBLE);
            mPaintView.setEnabled(true);
            alphaView.setVisibility(View.VISIBLE);
            rl_ready.setVisibility(View.VISIBLE);
            // Posted again because rl_ready has only just become visible and must be laid out
            // before the runnable measures it.
            rl_ready.post(new BigZitieLayoutRunnable(this));
        } else if (id == R.id.tv_zd) {
            // 结束书写
            mPaintView.clear();
            mPaintView.setVisibility(View.GONE);
            alphaView.setVisibility(View.GONE);
            rl_ready.setVisibility(View.GONE);
        } else if (id == R.id.iv_rotate) {
            // Each tap turns a further 90 degrees, 0 → 90 → 180 → 270 → 0, and the body's CSS
            // transform is set to the new total.
            rotation = (rotation + 90) % 360;
            webview.post(new EvaluateScriptTask(this,
                    "document.body.style.transform='rotate(" + rotation + "deg)'"));
        } else if (id == R.id.iv_undo) {
            mPaintView.undo();
        } else if (id == R.id.iv_clear) {
            mPaintView.clear();
        } else if (id == R.id.tv_move) {
            // 移动：手写板不接收触摸，拖动的是字帖；再点回到书写
            mPaintView.setEnabled(!mPaintView.isEnabled());
            mViewMove.setSelected(!mPaintView.isEnabled());
        } else if (id == R.id.bz_action_1) {
            new BrushPopView(mPaintView, new BigZitieBrushCallback(this)).showAt(view);
        } else {
            // 其余为格线样式的快捷选择：方格、田字格、米字格、九宫格、回宫格
            int type = id == R.id.bz_action_2 ? 0 : id == R.id.bz_action_3 ? 1 : id == R.id.bz_action_4 ? 2
                    : id == R.id.bz_action_5 ? 3 : 4;
            // The chain above maps bz_action_2 to 5 onto types 0 to 3 and any other id onto 4, so
            // bz_action_4 gives 2. Saving the type also lets biaozhu show the layer later, since
            // it checks for a stored type of 0 or more.
            MySPUtils.putGXPaintType(this, type);
            mMarkView.setPaintType(type);
            mMarkView.setVisibility(View.VISIBLE);
        }
    }

    /** 底部弹窗里的繁简开关：释文转成繁体（trad）或简体 */
    public void switchTradAndSimp(boolean trad) {
        // There is nothing to convert before the first transcription reply.
        if (shiwenText == null) {
            return;
        }
        if (trad) {
            presenter.text_s2t(shiwenText);
        } else {
            presenter.text_t2s(shiwenText);
        }
    }

    /** 下载进度：完成时提示已保存 */
    public void updateProgress(boolean done, int percent) {
        // done closes the dialog and shows the saved toast; otherwise the dialog shows the
        // percent, so 42 shows "42%".
        if (done) {
            closeProgressDialog();
            ToastUtils.showToast(activity, "已保存到相册");
        } else {
            showProgressDialog(percent + "%");
        }
    }

    @Override
    public void loadDataSuccess(ResponseData responseData) {
        Object data = responseData.getData();
        // Dispatches on the reply's flag, and unknown flags are ignored.
        switch (responseData.flag) {
            case "zitie_details":
                getDetailSuccess((ZitieBean) data);
                break;
            case "zitie_hd_url":
                // The spinner hides as soon as the URL is known, before the page itself has
                // loaded.
                mProgressBar.setVisibility(View.GONE);
                webview.loadUrl((String) data);
                break;
            case "zitie_page_text":
                shiwenText = ((ZitieShiwenBean) data).get_text();
                showShiwen();
                break;
            case "text_s2t":
            case "text_t2s":
            case "zitie_page_simple":
            case "zitie_page_trans":
                // All four text replies replace the sheet's text, and the check covers a sheet
                // that was never opened or has no text view.
                if (shiwenSheet != null && shiwenSheet.textView != null) {
                    shiwenSheet.textView.setText((String) data);
                }
                break;
            case "zitie_download_url":
                // The dialog starts at 0%, and the image is saved on a separate thread so the UI
                // thread is not blocked.
                showProgressDialog("0%");
                new Thread(new BigZitieSaveRunnable(this, (String) data)).start();
                break;
            case "zitie_page_fav":
                favResult(String.valueOf(data));
                break;
            case "zitie_page_unfav":
                unfavResult(String.valueOf(data));
                break;
            default:
                break;
        }
    }

    private void showShiwen() {
        // A new sheet is made each time, and the activity reference lets its script switch call
        // switchTradAndSimp.
        shiwenSheet = new MyBottomSheetDialogFragment();
        shiwenSheet.bigZitieActivity = this;
        Bundle args = new Bundle();
        args.putString("text", shiwenText);
        shiwenSheet.setArguments(args);
        // Keeps the 释文 checkbox in step when the user closes the sheet.
        shiwenSheet.dismissListener = () -> shiwen.setChecked(false);
        shiwenSheet.show(getSupportFragmentManager(), "shiwen");
    }

    @Override
    public void getDetailSuccess(ZitieBean zitieBeans) {
        zitieBean = zitieBeans;
        tv_title.setText(zitieBeans.get_name());
        tv_subtitle.setText(zitieBeans.get_author() + " · " + zitieBeans.get_subtitle());
        // Every sheet whose details arrive is recorded in history.
        DBManager.addZitieHistory(zitieBeans);
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("zid", zid);
        requestBean.addParams("page", 1);
        // Only the first page's image is requested.
        presenter.zitie_hd_url(requestBean, false);
    }

    @Override
    public void getDetailFail(String msg) {
        mProgressBar.setVisibility(View.GONE);
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void favResult(String msg) {
        // The box is set from the result instead of being left as the tap made it.
        mScView.setChecked(true);
        ToastUtils.showToast(activity, "收藏成功");
    }

    @Override
    public void unfavResult(String msg) {
        mScView.setChecked(false);
        ToastUtils.showToast(activity, "已取消收藏");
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
    public void loadDataError(String msg) {
        // Before the details exist, any error is treated as the details having failed and the
        // spinner is hidden; after that, errors are only toasted.
        if (zitieBean == null) {
            getDetailFail(msg);
        } else {
            ToastUtils.showToast(activity, msg);
        }
    }
}
