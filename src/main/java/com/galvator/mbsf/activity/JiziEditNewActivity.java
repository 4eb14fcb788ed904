package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.listener.DictionaryLookupRunnable;
import app.listener.JiziEditEvaluateCallback;
import app.listener.JiziEditNoopCallback;
import app.listener.JiziEditSelectRunnable;
import app.listener.NoOpValueCallback;
import app.util.ToastUtils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.api.presenter.JiziEditPresenterImpl;
import com.galvator.mbsf.api.view.JiziEditView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.common.DBManager;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ZiBean;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.bean.ZitieBean;
import com.galvator.mbsf.popupview.JiziEditZiLibPopView;
import com.galvator.mbsf.popupview.JiziEditZiTiePopView;
import com.galvator.mbsf.popupview.JiziSelectPopView;
import com.galvator.mbsf.popupview.MenuPopView;
import com.galvator.mbsf.utils.MySPUtils;
import com.galvator.mbsf.widget.MyWebView;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 集字编辑：排版页（站内网页 jizi/edit.html）显示逐字选好的单字。点一个字弹出选字框换字，长按查字典；
 * 按书法家、字帖或字库重新自动选字；菜单里改版式（竖排/横排、从左/从右）、预览保存。
 */
public class JiziEditNewActivity extends MyBaseActivity<JiziEditView, JiziEditPresenterImpl> implements JiziEditView {
    /** 选书法家（JiziEditSelectActivity 的作者页）的请求码 */
    public static int REQ_SEARCH_AUTHOR_SELECT = 12288;
    /** 选字库（ZilibSelectActivity）的请求码 */
    private static final int REQ_ZILIB_SELECT = 0x3005;

    public MyWebView mWebView;
    public SmartRefreshLayout mRefreshLayout;
    /**
     * Hidden on every finished page load.
     */
    public View mProgressBar;

    /**
     * Replaced by every jizi_autoResult; its id goes into every request this screen sends.
     */
    private JiziBean mJiziBean;
    /**
     * Cached by the first zitie_details, so later copybook taps reopen the popup without picking
     * again.
     */
    private ZitieBean mZitieBean;
    private JiziSelectPopView mSelectPopView;
    /** 页面里最后点的是第几个字 */
    public int mSelectIndex = -1;
    private final Gson gson = new Gson();

    public static void safeStart(Context context, JiziBean bean) {
        context.startActivity(new Intent(context, JiziEditNewActivity.class).putExtra("jiziBean", bean));
    }

    /** 只有汉字（CJK 统一表意文字）才查字典 */
    public static boolean isChineseKey(String key) {
        // Null or empty keys are rejected first, because allMatch on an empty stream would return
        // true.
        if (key == null || key.isEmpty()) {
            return false;
        }
        // Every code point must be in the Han script, so "书法" passes while "字a" or "字，" fails.
        return key.codePoints().allMatch(cp -> Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jizi_edit_new;
    }

    @Override
    public JiziEditPresenterImpl getPresenter() {
        return new JiziEditPresenterImpl();
    }

    @Override
    public void initView() {
        mJiziBean = (JiziBean) getIntent().getSerializableExtra("jiziBean");
        // Without a bean nothing is set up; the activity finishes and returns before the page is
        // loaded.
        if (mJiziBean == null) {
            finish();
            return;
        }
        mRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh reloads the page, and onPageFinished then ends the refresh and fetches
        // the glyphs again.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> mWebView.reload());
        // Required for the $.render, $.set_glyph and $.set_layout calls and for the page's own
        // scripts.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new EditWebViewClient(this));
        mWebView.loadUrl(ServerConfig.baseUrl + "jizi/edit.html");
    }

    /** 页面加载完：按已存的设置（reset false 保留已换过的字）取一次逐字的单字 */
    private void loadGlyphs() {
        RequestBean bean = new RequestBean();
        bean.addParams("jid", mJiziBean.get_id());
        bean.addParams("reset", false);
        presenter.jizi_auto(bean);
    }

    private void render() {
        // Serialized twice: the inner toJson gives the bean's JSON text, and the outer one turns
        // that text into a quoted JS string literal, so {"a":1} reaches the page as "{\"a\":1}".
        mWebView.evaluateJavascript("$.render(" + gson.toJson(gson.toJson(mJiziBean)) + ")", JiziEditNoopCallback.INSTANCE);
    }

    /** 页面里点了一个字：弹出选字框，选中的字替换第 mSelectIndex 个 */
    public void showSelectPop(String text, int x, int y) {
        // The tapped text serves as both the key and the glyph of the ZiBean passed to the popup.
        ZiBean ziBean = new ZiBean();
        ziBean.set_key(text);
        ziBean.set_hanzi(text);
        if (mSelectPopView == null) {
            mSelectPopView = new JiziSelectPopView(activity, (bean, index) -> replaceGlyph(bean, index));
        }
        int[] location = new int[2];
        mWebView.getLocationOnScreen(location);
        // The page's x and y are offset by the WebView's on-screen origin to form a one-pixel
        // anchor: a WebView at (0,200) with x=50 and y=30 gives Rect(50,230,51,231).
        Rect rect = new Rect(location[0] + x, location[1] + y, location[0] + x + 1, location[1] + y + 1);
        // The index is captured when the popup is shown and handed back to replaceGlyph together
        // with the chosen glyph.
        mSelectPopView.setData(ziBean, mSelectIndex);
        mSelectPopView.showPopupWindow(mWebView, Gravity.CENTER, 0, rect);
    }

    private void replaceGlyph(ZiBean bean, int index) {
        if (mSelectPopView != null) {
            mSelectPopView.dismiss();
        }
        // The popup is dismissed first, so an invalid index still closes it but sends nothing.
        if (index < 0) {
            return;
        }
        // Prefers hanzi_image and uses getUrl() only when hanzi_image is null.
        String url = bean.hanzi_image != null ? bean.hanzi_image : bean.getUrl();
        // The page is updated before the save request; gson.toJson quotes and escapes the URL as a
        // JS string.
        mWebView.evaluateJavascript("$.set_glyph(" + index + "," + gson.toJson(url) + ")", NoOpValueCallback.instance);
        RequestBean request = new RequestBean();
        request.addParams("jid", mJiziBean.get_id());
        request.addParams("index", index);
        request.addParams("gid", bean.get_id());
        // When the save succeeds, jizi_update calls loadGlyphs, so the stored collection is
        // fetched again.
        presenter.jizi_update(request);
    }

    private void setLayout(QMUINormalPopup popView, String orientation, String direction) {
        popView.dismiss();
        // Values are placed inside single quotes unescaped; the four callers below pass only V or
        // H and L2R or R2L.
        mWebView.evaluateJavascript("$.set_layout('" + orientation + "','" + direction + "')", JiziEditNoopCallback.INSTANCE);
        RequestBean request = new RequestBean();
        request.addParams("jid", mJiziBean.get_id());
        request.addParams("orientation", orientation);
        request.addParams("direction", direction);
        presenter.jizi_update(request);
    }

    /**
     * Each of these four is a layout menu action that closes its popup and applies one orientation
     * and direction pair.
     */
    public void selectVerticalL2R(QMUINormalPopup popView, View view) {
        setLayout(popView, "V", "L2R");
    }

    public void selectVerticalR2L(QMUINormalPopup popView, View view) {
        setLayout(popView, "V", "R2L");
    }

    public void selectHorizontalL2R(QMUINormalPopup popView, View view) {
        setLayout(popView, "H", "L2R");
    }

    public void selectHorizontalR2L(QMUINormalPopup popView, View view) {
        setLayout(popView, "H", "R2L");
    }

    public void iv_back(View view) {
        finish();
    }

    /** 按书法家选字 */
    public void jizi_edit_shufajia(View view) {
        JiziEditSelectActivity.safeStart(activity, REQ_SEARCH_AUTHOR_SELECT);
    }

    /** 按字帖选字：还没选字帖时先去选 */
    public void jizi_edit_zitie(View view) {
        if (mZitieBean == null) {
            // The pick result lands in the REQ_SEARCH_JIZI_PICK branch of onActivityResult, which
            // fetches the copybook; zitie_details then caches it and opens the popup.
            JiziEditSelectActivity.safeStart(activity, JiziEditSelectActivity.REQ_SEARCH_JIZI_PICK);
        } else {
            zitie_details(mZitieBean);
        }
    }

    /** 按字库选字：先在字库选择页选一个字库 */
    public void jizi_edit_font(View view) {
        startActivityForResult(new Intent(activity, ZilibSelectActivity.class), REQ_ZILIB_SELECT);
    }

    public void jizi_edit_menus(View view) {
        MenuPopView menu = new MenuPopView(activity);
        menu.setListener(position -> {
            // Position 0 asks the page for its current orientation and passes the anchor view to
            // JiziEditEvaluateCallback; position 1 opens the preview; any other position, here
            // only "刷新", reloads the glyphs with reset false.
            if (position == 0) {
                mWebView.evaluateJavascript("$.get_orientation()", new JiziEditEvaluateCallback(this, view));
            } else if (position == 1) {
                startActivityForResult(new Intent(activity, JiziPreviewActivity.class).putExtra("jiziBean", mJiziBean),
                        JiziPreviewActivity.REQUEST_CODE);
            } else {
                loadGlyphs();
            }
        });
        menu.showMenu(view, Arrays.asList("版式", "预览", "刷新"));
    }

    /** 字帖 / 字库弹窗的"重新集字"：带上本集字的 id */
    private void auto(RequestBean requestBean) {
        // Adds jid to the params the popup built; the given RequestBean itself is modified.
        requestBean.addParams("jid", mJiziBean.get_id());
        presenter.jizi_auto(requestBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without data changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQ_SEARCH_AUTHOR_SELECT) {
            // 选的是朝代时按朝代集字，选书法家时按书法家；另一个清空
            boolean isDynasty = data.getBooleanExtra("isDynasty", false);
            RequestBean request = new RequestBean();
            // Only one of dynasty and author carries the chosen key and the other is sent empty,
            // while reset true asks for every glyph to be re-selected.
            request.addParams(isDynasty ? "dynasty" : "author", data.getStringExtra("key"));
            request.addParams(isDynasty ? "author" : "dynasty", "");
            request.addParams("reset", true);
            auto(request);
        } else if (requestCode == JiziEditSelectActivity.REQ_SEARCH_JIZI_PICK) {
            // 选字帖的几处都把字帖 id 存在 MySPUtils 里
            presenter.zitie_details(MySPUtils.getZiTieId(activity));
        } else if (requestCode == REQ_ZILIB_SELECT) {
            // 字库选择页只回传 id：字库本身由它存在本地的字库表里
            ArrayList<String> ids = data.getStringArrayListExtra("ids");
            // Only the first returned id is used; a missing or empty list, or an id with no local
            // row, shows no popup.
            ZilibBean bean = ids == null || ids.isEmpty() ? null : DBManager.getDaoSession().getZilibBeanDao().load(ids.get(0));
            if (bean != null) {
                JiziEditZiLibPopView popView = new JiziEditZiLibPopView(activity, bean);
                // The popup's request goes through auto(), which adds this collection's id.
                popView.mListener = this::auto;
                popView.show(findViewById(R.id.jizi_edit_font));
            }
        }
    }

    @Override
    public void jizi_autoResult(JiziBean jiziBean) {
        mJiziBean = jiziBean;
        // The page is redrawn from the new bean after every auto-selection result.
        render();
    }

    @Override
    public void zitie_details(ZitieBean bean) {
        mZitieBean = bean;
        JiziEditZiTiePopView popView = new JiziEditZiTiePopView(activity, bean);
        // The popup's "重新集字" request goes through auto() like the font-library popup's.
        popView.mListener = this::auto;
        popView.show(findViewById(R.id.jizi_edit_zitie));
    }

    /** 换字、改版式存好后重取一次（reset false），预览拿到的是改过的集字 */
    @Override
    public void jizi_update(boolean b) {
        loadGlyphs();
    }

    @Override
    public void jizi_glyphs(Object baseBean) {
    }

    @Override
    public void jizi_tmpl_list(Object baseBean) {
    }

    @Override
    public void loadDataSuccess(String data) {
    }

    @Override
    public void loadDataError(String msg) {
        // Only shows a toast; the progress dialog is closed separately in disimissProgress.
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        // Closes only the dialog; the pull-to-refresh indicator is stopped in onPageFinished.
        closeProgressDialog();
    }

    /**
     * 排版页的回调：jizi://select 点了一个字，jizi://dict 长按查字典（参数 i、text、x、y）。
     */
    public static class EditWebViewClient extends WebViewClient {
        /**
         * Reference back to the hosting activity, whose fields and methods the URL handlers use.
         */
        public final JiziEditNewActivity this$0;

        public EditWebViewClient(JiziEditNewActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            // URLs with any other scheme return false, so the WebView loads them normally.
            if (!"jizi".equals(uri.getScheme())) {
                return false;
            }
            String text = uri.getQueryParameter("text");
            if ("select".equals(uri.getHost())) {
                // The index is stored before the runnable is posted, so it is already set when the
                // popup opens.
                this$0.mSelectIndex = parse(uri.getQueryParameter("i"));
                // Posted to the view's message queue, so the popup work runs after this callback
                // has returned.
                view.post(new JiziEditSelectRunnable(this, text, parse(uri.getQueryParameter("x")), parse(uri.getQueryParameter("y"))));
            } else if ("dict".equals(uri.getHost())) {
                view.post(new DictionaryLookupRunnable(this, text));
            }
            // Every jizi URL is consumed, including hosts other than select and dict, which do
            // nothing.
            return true;
        }

        private static int parse(String value) {
            try {
                // Integer.parseInt throws NumberFormatException for null too, so "12" gives 12
                // while a missing or "abc" value gives -1.
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                return -1;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page load, including reloads from pull-to-refresh, and each one
            // fetches the glyphs again.
            this$0.mProgressBar.setVisibility(View.GONE);
            this$0.mRefreshLayout.finishRefresh();
            this$0.loadGlyphs();
        }
    }
}
