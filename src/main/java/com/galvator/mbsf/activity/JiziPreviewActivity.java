package com.galvator.mbsf.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import android.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.JiziPreviewNoopCallback;
import app.listener.JiziPreviewRefreshListener;
import app.listener.JiziPreviewSaveRunnable;
import app.listener.SaveFailureToast;
import app.listener.ShowPreviewDialogTask;
import app.listener.SnapshotFailedTask;
import app.listener.SnapshotSaveTask;
import app.util.ToastUtils;
import app.worker.MediaStoreSaver;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.api.presenter.JiziEditPresenterImpl;
import com.galvator.mbsf.api.view.JiziEditView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.bean.Tmpl;
import com.galvator.mbsf.bean.ZitieBean;
import com.galvator.mbsf.widget.MyWebView;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 集字预览：集字排在所选的模板上，保存时截下整页，先在对话框里预览，再存进相册。
 */
public class JiziPreviewActivity extends MyBaseActivity<JiziEditView, JiziEditPresenterImpl> implements JiziEditView {
    /** JiziEditNewActivity 打开预览的请求码 */
    public static int REQUEST_CODE = 0x3004;

    private MyWebView mWebView;
    private JiziBean mJiziBean;
    private final Gson gson = new Gson();
    /**
     * Each template row shows its title and loads its _icon image. The same _icon string is what a
     * click sends to the page.
     */
    private final BaseQuickAdapter<Tmpl, BaseViewHolder> mTmplAdapter = new BaseQuickAdapter<Tmpl, BaseViewHolder>(R.layout.item_text_text) {
        @Override
        protected void convert(@NonNull BaseViewHolder holder, Tmpl tmpl) {
            holder.setText(R.id.item_tv_title, tmpl._title);
            Glide.with(activity).load(tmpl._icon).into((android.widget.ImageView) holder.getView(R.id.item_iv_img));
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_jizi_preview;
    }

    @Override
    public JiziEditPresenterImpl getPresenter() {
        return new JiziEditPresenterImpl();
    }

    @Override
    public void initView() {
        mJiziBean = (JiziBean) getIntent().getSerializableExtra("jiziBean");
        // Without a bean there is nothing to render, so the screen closes at once.
        if (mJiziBean == null) {
            finish();
            return;
        }
        mWebView = findViewById(R.id.jizi_preview_web);
        // JavaScript must be on for the evaluateJavascript calls to $.render, $.set_tmpl and
        // $.snapshot to work.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new SnapshotWebViewClient(this));
        mWebView.loadUrl(ServerConfig.baseUrl + "jizi/edit.html");

        RecyclerView rvTmpl = findViewById(R.id.rv_tmpl);
        rvTmpl.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        rvTmpl.setAdapter(mTmplAdapter);
        // gson.toJson turns the icon string into a quoted, escaped JSON string, which is also a
        // valid JavaScript string literal inside the call.
        mTmplAdapter.setOnItemClickListener((adapter, view, position) -> mWebView.evaluateJavascript(
                "$.set_tmpl(" + gson.toJson(mTmplAdapter.getItem(position)._icon) + ")", JiziPreviewNoopCallback.INSTANCE));
        SmartRefreshLayout refreshLayout = findViewById(R.id.jizi_preview_refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new JiziPreviewRefreshListener(this));
        // Fetches the template list. The result arrives in jizi_tmpl_list and fills the adapter.
        presenter.jizi_tmpl_list(0);

        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // 等页面里的图都加载完（jizi://snapshot）再截图
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // The progress dialog stays up until the snapshot succeeds or fails; saveSnapshot's
            // error path and later steps close it.
            showProgressDialog("");
            mWebView.evaluateJavascript("$.snapshot()", JiziPreviewNoopCallback.INSTANCE);
        });
    }

    /** 截下整页，PNG 交给预览对话框 */
    public void saveSnapshot() {
        try {
            // The bitmap matches the WebView's current on-screen size. A zero width or height
            // makes createBitmap throw IllegalArgumentException, which the catch below handles.
            Bitmap bitmap = Bitmap.createBitmap(mWebView.getWidth(), mWebView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Filling with white first means transparent parts of the page come out white in the
            // PNG instead of clear.
            canvas.drawColor(Color.WHITE);
            mWebView.draw(canvas);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // Posting lets the dialog be shown on the next pass of the UI queue, after this
            // drawing work has finished.
            mWebView.post(new ShowPreviewDialogTask(this, out.toByteArray()));
        } catch (RuntimeException e) {
            disimissProgress();
            ToastUtils.show(activity, "获取截图失败");
        }
    }

    /** 预览对话框的"保存"：存进相册（在后台线程） */
    public void savePreview(AlertDialog dialog, byte[] data, View clicked) {
        dialog.dismiss();
        showProgressDialog("");
        new Thread(() -> {
            try {
                // Decoding and writing to the media store happen off the main thread. The outcome
                // is passed back with runOnUiThread because the follow-up tasks touch views.
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                // A millisecond timestamp in the file name keeps separate saves from using the
                // same name.
                boolean saved = MediaStoreSaver.getInstance(activity).saveBitmap("jizi_" + System.currentTimeMillis() + ".png", "image/png", bitmap);
                runOnUiThread(new JiziPreviewSaveRunnable(this, saved));
            } catch (Exception e) {
                runOnUiThread(new SaveFailureToast(this, e));
            }
        }).start();
    }

    @Override
    public void jizi_tmpl_list(Object baseBean) {
        // The presenter result is cast directly to a list of Tmpl, so it has to carry that type.
        mTmplAdapter.setNewData((List<Tmpl>) baseBean);
    }

    @Override
    public void jizi_glyphs(Object baseBean) {
    }

    @Override
    public void jizi_update(boolean b) {
    }

    @Override
    public void zitie_details(ZitieBean baseBean) {
    }

    @Override
    public void jizi_autoResult(JiziBean jiziBean) {
    }

    @Override
    public void loadDataSuccess(String data) {
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
    }

    /** 页面加载完排上集字；jizi://snapshot 时截图，页面出错时提示 */
    public static class SnapshotWebViewClient extends WebViewClient {
        public final JiziPreviewActivity this$0;

        public SnapshotWebViewClient(JiziPreviewActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // toJson is applied twice. The first call gives the bean's JSON text, and the second
            // wraps that text as a quoted JSON string, so $.render receives a string of JSON
            // rather than an object literal.
            view.evaluateJavascript("$.render(" + this$0.gson.toJson(this$0.gson.toJson(this$0.mJiziBean)) + ")", JiziPreviewNoopCallback.INSTANCE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if ("jizi".equals(uri.getScheme()) && "snapshot".equals(uri.getHost())) {
                view.post(new SnapshotSaveTask(this));
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only failures of the main page are reported. Errors for images or scripts inside the
            // page are ignored.
            if (request.isForMainFrame()) {
                view.post(new SnapshotFailedTask(this));
            }
        }
    }
}
