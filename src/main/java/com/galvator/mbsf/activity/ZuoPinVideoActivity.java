/*
 * Plays the videos of one work: the intent's bean selects the work, a paged grid lists its glyphs,
 * a horizontal strip lists the videos of the highlighted glyph, and a WebView plays the
 * highlighted video. Control runs in a loop through the presenter. search requests glyph pages,
 * and each glyph response re-queries videos for the glyph at the grid's mPos. Each video response
 * loads the first video's play URL into the WebView. The key and author fields are the shared
 * search filters: a search result sets at most one of them and a refresh clears both. Links tapped
 * inside the played page are intercepted and routed by their last path segment to native screens
 * or favourite calls.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ZuoPinFavoriteRunnable;
import app.listener.ZuoPinOpenBrowserRunnable;
import app.listener.ZuoPinVideoInvoker;
import app.listener.ZuoPinVideoCloseListener;
import app.util.ScreenUtils;
import app.util.WebSettingsHelper;
import app.util.RecyclerLayouts;
import app.util.ColumnUtils;
import app.util.PreferenceStore;
import app.util.ToastUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.MyQuickAdapter;
import com.galvator.mbsf.api.presenter.ZuoPinPagePresenterImpl;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.BrowseHistory;
import com.galvator.mbsf.bean.Glyphs;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.Videos;
import com.galvator.mbsf.bean.ZitieHomeBean;
import com.galvator.mbsf.common.DBManager;
import com.galvator.mbsf.common.FavoriteHelper;
import com.galvator.mbsf.dialog.PaymentDialogFragment;
import com.galvator.mbsf.utils.GlideUtils;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

import kotlin.Unit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class ZuoPinVideoActivity extends MyBaseActivity<IBaseView, ZuoPinPagePresenterImpl> implements IBaseView {

    /**
     * Character filter sent with every glyphsQuery. A search result with request code 0 sets it,
     * and it is cleared whenever author is set or on refresh.
     */
    private String key = "";
    /**
     * Author filter sent with every glyphsQuery. A search result with any request code other than
     * 0 sets it, and it is cleared whenever key is set or on refresh.
     */
    private String author = "";

    /**
     * Work taken from the "bean" intent extra. Its zitie id scopes every glyph query, and its
     * fields fill the browse history, the title and the top bar's right button.
     */
    private ZitieHomeBean.ListBeanX.ListBean mBean;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mRecyclerView1)
    public RecyclerView mRecyclerView1;
    @BindView(R.id.mWebView)
    public WebView mWebView;
    @BindView(R.id.loading)
    public View loading;
    @BindView(R.id.mRelativeLayout)
    public RelativeLayout mRelativeLayout;
    @BindView(R.id.glyph_search)
    public TextView glyph_search;

    @BindView(R.id.mRefreshLayout)
    public MySmartRefreshLayout mRefreshLayout;

    private final GlyphAdapter mGlyphAdapter = new GlyphAdapter();
    private final VideoAdapter mVideoAdapter = new VideoAdapter();
    /**
     * Clears both filters and the search box before reloading from the first page, so a pull-down
     * always returns to the unfiltered glyph list.
     */
    private OnRefreshListener mRefreshListener = refreshLayout -> {
        author = "";
        key = "";
        glyph_search.setText("");
        search();
    };
    /**
     * Runs the same reset-and-reload as a pull on the refresh layout, for callers such as the
     * empty-view invoker.
     */
    public Unit refresh() {
        mRefreshListener.onRefresh(mRefreshLayout);
        return null;
    }

    /**
     * Base of the play page URL. getUrl appends the query string built from vid and gid.
     */
    public static final String URL = com.galvator.mbsf.api.ServerConfig.baseUrl + "glyph/video/play?";

    /**
     * Created at the end of initView and released in onDestroy. The fav link uses it to fetch the
     * folder list.
     */
    public FavoriteHelper mHelper;
    @BindView(R.id.anchor)
    public View anchor;

    @Override
    public int getLayoutId() {
        return R.layout.activity_zuopin_video;
    }

    @Override
    public ZuoPinPagePresenterImpl getPresenter() {
        return new ZuoPinPagePresenterImpl();
    }

    /**
     * Only read when sizing the glyph grid. It picks 108 instead of 60 as the value handed to
     * ColumnUtils.
     */
    private boolean yin;
    @Override
    public void initView() {
        // Builds the screen in this order: read the work, record the visit, wire the top bar, set
        // up the player, attach both lists, then start the first glyph load. The refresh listener
        // and the load-more runnable are set before onRefresh is called, so the first load and
        // later pages use the same paths.
        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra("bean");
        if(extra instanceof ZitieHomeBean.ListBeanX.ListBean){
            mBean = (ZitieHomeBean.ListBeanX.ListBean) extra;
        } else {
            finish();
        }

        ZitieHomeBean.ListBeanX.ListBean bean = mBean;
        // Each visit stores a history row of item type 2, stamped with the current time, copying
        // the fields needed to reopen the work.
        BrowseHistory history = new BrowseHistory();
        history.author = bean.get_author();
        history.cover_url = bean.get_cover_url();
        history.focus_page = bean.get_focus_page();
        history.free = bean.get_free();
        history.zitie_hd = bean.get_hd();
        history.name = bean.get_name();
        history.video = bean._video;
        history.zuopin_id = bean.get_zuopin_id();
        history.date = new Date();
        history.set_id(bean.get_zitie_id());
        history.setItemType(2);
        DBManager.saveHistory(history);

        topBar.setTitle(mBean.get_name());
        topBar.setLeftButton(2131558402, new ZuoPinVideoCloseListener(this));
        // Opens the work's page viewer only when isCanOpen allows it for the free flag. An hd
        // value equal to "1" opens the large viewer by zitie id. Anything else, including null,
        // opens the regular viewer at the focus page.
        topBar.setRightButton(2131558538, v -> {
            if(isCanOpen(mBean.get_free())){
                Intent intent1 = null;
                if(mBean.get_hd() != null && mBean.get_hd().equals("1")){//高清字贴
                    intent1 = new Intent(activity, BigZitieActivity.class).putExtra("zid", mBean.get_zitie_id());
                } else {
                    intent1 = new Intent(activity, ZitieActivity.class)
                            .putExtra("zid", mBean.get_zitie_id())
                            .putExtra("index", mBean.get_focus_page());
                }
                startActivityFromBottom(intent1);
            }
        });

        initWebView();

        RecyclerLayouts.attachHorizontalList(activity,mRecyclerView1);
        mRecyclerView1.setAdapter(mVideoAdapter);

        int size = yin ? 108 : 60;
        // The result becomes the grid's span count.
        size = ColumnUtils.calculateColumns(activity,size);
        RecyclerLayouts.attachGrid(activity, mRecyclerView, size);
        mRecyclerView.setAdapter(mGlyphAdapter);


        mRefreshLayout.setOnRefreshListener(mRefreshListener);
        // Load-more passes the refresh layout's loaded count where search passes 0, keeping the
        // current filters.
        mRefreshLayout.setRunnable(()->{
            presenter.glyphsQuery(mBean.get_zitie_id(), key, author, mRefreshLayout.getLoaded());
        });
        mRefreshListener.onRefresh(mRefreshLayout);

        mHelper = new FavoriteHelper(activity, 0);
    }

    /**
     * Builds URL plus the query string that RequestBean makes from vid and gid. handleItemClick1
     * always passes an empty gid.
     */
    private String getUrl(String vid,String gid){
        RequestBean bean = new RequestBean();
        bean.addParams("vid", vid);
        bean.addParams("gid", gid);
        return URL + RequestBean.getQueryParameter(bean.getParams());
    }

    private void initWebView() {
        mWebView.setBackgroundColor(Color.BLACK);
        Drawable background = mWebView.getBackground();
        if (background != null) {
            background.setAlpha(0);
        }

        // 设置 ClipToOutline 为 true
        mWebView.setClipToOutline(true);
        // 定义 ViewOutlineProvider
        mWebView.setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(View view, android.graphics.Outline outline) {
                // Clipping is on, so the player's corners are rounded with a 4 dp radius that is
                // recomputed from the view's current size.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx( 4));
            }
        });
        
        // 使用工具类应用WebView设置
        WebSettings settings = mWebView.getSettings();
        WebSettingsHelper.applyWebSettings(settings);

        // Moves the player between its inline slot and the mRelativeLayout overlay when the page
        // enters or leaves fullscreen.
        mWebView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                mRelativeLayout.setVisibility(View.VISIBLE);

                view.setBackgroundColor(Color.BLACK);
                // The inline WebView is detached from its RelativeLayout parent while the
                // fullscreen view is shown. onHideCustomView adds it back, so both casts rely on
                // that parent being a RelativeLayout.
                RelativeLayout parent = (RelativeLayout) mWebView.getParent();
                parent.removeView(mWebView);

                // Hides the status and navigation bars in sticky immersive mode, and keeps the
                // screen on during fullscreen playback.
                activity.getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                // Clears any earlier fullscreen view, so only the current one fills the overlay.
                mRelativeLayout.removeAllViews();
                mRelativeLayout.addView(view, params);
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                mRelativeLayout.removeAllViews();

                ((BaseActivity) activity).setStatusBar();
                // Keep-screen-on is cleared only when the "light" preference is false, so the
                // user's always-on setting survives leaving fullscreen.
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                // 设置屏幕常亮
                boolean light = (boolean) PreferenceStore.get(activity, "light", false);
                if (!light) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }

                // Re-inserts the WebView into mRelativeLayout's parent with fixed inline geometry:
                // full width, 200 dp tall, top-aligned, with 4 dp side margins and a 40 dp top
                // margin. Changing the inline placement in the layout file means changing these
                // numbers too.
                RelativeLayout parent = (RelativeLayout) mRelativeLayout.getParent();
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(200));
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.setMargins(ScreenUtils.dpToPx(4), ScreenUtils.dpToPx(40), ScreenUtils.dpToPx(4), 0);
                parent.addView(mWebView, params);
                mRelativeLayout.setVisibility(View.GONE);
            }
        });
        mWebView.setWebViewClient(new VideoWebViewClient(this));
    }

    /**
     * The player's WebViewClient; ZuoPinFavoriteRunnable reaches the activity through this$0.
     */
    public static class VideoWebViewClient extends WebViewClient {
        public final ZuoPinVideoActivity this$0;

        public VideoWebViewClient(ZuoPinVideoActivity activity) {
            this$0 = activity;
        }

            /**
             * The loading view is shown from page start until the page finishes or an error is
             * received.
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                this$0.loading.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                this$0.loading.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                this$0.loading.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Uri localUri = Uri.parse(url);
                    String lastPathSegment = localUri.getLastPathSegment();
                    String vid = localUri.getQueryParameter("vid");
                    // 处理不同的URL路径
                    if ("play".equals(lastPathSegment)) {
                        return true;
                    }
                    if ("show".equals(lastPathSegment)) {
                        String gid =  localUri.getQueryParameter("gid");
                        GlyphDetailActivity.safeStart(((BaseActivity) this$0.activity), gid, "", null, true, new ArrayList<>());
                        return true;
                    }
                    if ("purchase".equals(lastPathSegment)) {
                        PaymentDialogFragment.showDialog(((FragmentActivity) this$0.activity), 0);
                        return true;
                    }
                    if ("fav".equals(lastPathSegment)) {
                        // Adds the favourite at once with an empty second argument, then fetches
                        // the folder list. ZuoPinFavoriteRunnable receives that list together with
                        // vid.
                        this$0.presenter.fav_add(vid, "");
                        this$0.mHelper.getFolderList(new ZuoPinFavoriteRunnable(this,vid));
                        return true;
                    }
                    if ("unfav".equals(lastPathSegment)) {
                        this$0.presenter.fav_delete(Arrays.asList(vid));
                        return true;
                    }
                    this$0.openUrl(url);
                    return true;
                } catch (Exception e) {
                    e.toString();
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Every SSL error cancels the load, so a page with certificate problems is not
                // shown.
                sslErrorHandler.cancel();
            }
    }

    /**
     * Posting to the WebView's queue runs ZuoPinOpenBrowserRunnable on the UI thread after the
     * current callback returns.
     */
    private void openUrl(String url){mWebView.post(new ZuoPinOpenBrowserRunnable(this, url));}

    /**
     * Passes the work as the Serializable "bean" extra that initView requires.
     */
    public static void safeStart(Context context, ZitieHomeBean.ListBeanX.ListBean bean) {
        Intent safeIntent = new Intent(context, ZuoPinVideoActivity.class);
        safeIntent.putExtra("bean", bean);
        context.startActivity(safeIntent);
    }

    /**
     * Resets both highlights to the first item and paging to zero, empties the glyph list, then
     * requests page 0. The video strip keeps its old items until the next video response replaces
     * them.
     */
    private void search() {
        mGlyphAdapter.mPos = 0;
        mVideoAdapter.mPos = 0;
        mRefreshLayout.finishRefresh(0);
        mRefreshLayout.setLoaded(0);

        mGlyphAdapter.setNewData(null);
        presenter.glyphsQuery(mBean.get_zitie_id(),key,author,0);
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
    }

    @OnClick(R.id.glyph_search)
    public void glyph_search() {
        // The chosen text comes back in onActivityResult.
        SearchActivity.safeStart(this, "key_zi", "", "请输入汉字", 0);
    }

    @Override
    public void loadDataError(String message) {
        ToastUtils.showToast(activity, message);
    }

    @Override
    public void loadDataSuccess(Object data) {
        // Non-ResponseData results are ignored. The flag names the presenter call being answered.
        if(!(data instanceof ResponseData)) return;
        ResponseData responseData = (ResponseData) data;
        String flag = responseData.flag;
        Object rowbean = responseData.getData();
        if(flag.equals("glyphsQuery"))   {
            RowBean glyphsBean = (RowBean) rowbean;
            // A page is appended only while the refresh layout's loaded count is below the
            // reported total.
            if (mRefreshLayout.getLoaded() < glyphsBean.total) {
                mGlyphAdapter.addData(glyphsBean.list);
            }
            mRefreshLayout.setTotal(glyphsBean.total);
            mGlyphAdapter.showEmptyView(glyphsBean.total, new ZuoPinVideoInvoker(this));
            // Load-more stays on only while the adapter holds fewer items than the total. For
            // example, 30 items of a total of 45 keeps it on, and 45 of 45 turns it off.
            mRefreshLayout.setEnableLoadMore(mGlyphAdapter.getItemCount() < glyphsBean.total);
            // Every non-empty page, not only the first, re-queries videos for the highlighted
            // glyph.
            if (glyphsBean.list.size() > 0) {
                mGlyphAdapter.handleItemClick2(mGlyphAdapter.mPos);
            }
        } else if(flag.equals("glyph_video_query"))  {
            RowBean videosBean = (RowBean) rowbean;
            // Replaces the strip and plays the first video. With no videos, no page load starts,
            // so the spinner is hidden here instead.
            mVideoAdapter.setNewData(videosBean.list);
            if(videosBean.list.size() > 0){
                mVideoAdapter.handleItemClick1(0);
            } else {
                loading.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {// 根据汉字查找，页码清零
                key = data.getStringExtra("key");
                author = "";
            } else {
                author = data.getStringExtra("key");
                key = "";
            }
            glyph_search.setText(key);
            search();
        }
    }

    @Override
    public void onDestroy() {
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        mHelper.onReleased();
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    /**
     * The glyph grid. mPos is the highlighted cell: search resets it to 0 and a tap moves it.
     */
    public final class GlyphAdapter extends MyQuickAdapter<Glyphs> {
        private int mPos = 0;

        public GlyphAdapter() {
            super(R.layout.item_glyph_color);
            setOnItemClickListener((adapter, view, position) -> {
                mPos = position;
                handleItemClick2(position);
            });
        }

        /**
         * Only in large mode, sets the row height to 30 dp. Otherwise the height stays as
         * inflated.
         */
        private final void setViewHeight(View v) {
            if (!MainApplication.instance.largeMode || v == null) return;
            v.getLayoutParams().height = ScreenUtils.dpToPx(MainApplication.instance.largeMode ? 30 : 24);
        }

        @Override
        public void convert(BaseViewHolder helper, Glyphs item) {
            helper.setTextColor(R.id.hanzi, getResources().getColor(item._video_count > 0 ? R.color.red_font : R.color.black_font));
            View loading = helper.getView(R.id.loading);
            loading.setVisibility(View.VISIBLE);
            View clear_logo = helper.getView(R.id.clear_logo);
            ImageView icon = helper.getView(R.id.icon);
            clear_logo.setVisibility(TextUtils.isEmpty(item._color_image) && !TextUtils.isEmpty(item._clear_image) ? View.VISIBLE : View.GONE);
            helper.setText(R.id.hanzi, item._hanzi);
            helper.setText(R.id.author, item._author);

            Glide.with(getContext())
                    .load(!TextUtils.isEmpty(item._color_image) ? item._color_image : item._clear_image)
                    .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL)
                    .listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException p1, Object p2, Target<Drawable> p3, boolean p4) {
                    loading.setVisibility(View.GONE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable p1, Object p2, Target<Drawable> p3, DataSource p4, boolean p5) {
                    loading.setVisibility(View.GONE);
                    return false;
                }
            }).into(icon);
            View bg = helper.getView(R.id.bg);
            if (TextUtils.isEmpty(item._color_image)) {
                bg.setBackgroundColor(ContextCompat.getColor(activity, R.color.grey1));
            } else {
                bg.setBackgroundColor(0);
            }
            // The highlighted cell is the one whose layout position equals mPos. Every other cell
            // gets a transparent background, so recycled views lose an old highlight.
            int adapterPosition = helper.getLayoutPosition();
            View mobile = helper.getView(R.id.mobile);
            if (adapterPosition == mPos) {
                mobile.setBackgroundResource(R.drawable.shape_item_bg);
            } else {
                mobile.setBackgroundColor(0);
            }
            // Forces the image frame to 60 by 60 dp, whatever the layout file says.
            final ViewGroup.LayoutParams layoutParams = bg.getLayoutParams();
            layoutParams.width = ScreenUtils.dpToPx(60);
            layoutParams.height = ScreenUtils.dpToPx(60);

            setViewHeight(helper.getView(R.id.linear));
        }

        /**
         * Resets the video highlight to the first video, requests the glyph's videos by its _id,
         * and redraws so the highlight moves. The videos arrive later under the glyph_video_query
         * flag.
         */
        public final void handleItemClick2(int position) {
            mVideoAdapter.mPos = 0;
            presenter.glyph_video_query(getItem(position)._id);
            notifyDataSetChanged();
        }
    }

    /**
     * Horizontal strip of the highlighted glyph's videos. mPos marks the one playing.
     */
    public final class VideoAdapter extends MyQuickAdapter<Videos> {
        private int mPos = 0;

        public VideoAdapter() {
            super(R.layout.item_zuopin_video);
            setOnItemClickListener((adapter, view, position) -> {
                mPos = position;
                handleItemClick1(position);
            });
        }

        @Override
        public void convert(@Nullable BaseViewHolder helper, Videos item) {
            ImageView iamge = helper.getView(R.id.image);

            GlideUtils.loadImage(item._cover, iamge);

            // Same highlight rule as the glyph grid: only the row at mPos gets the item
            // background.
            int adapterPosition = helper.getLayoutPosition();
            View mobile = helper.getView(2131296556);
            if (adapterPosition == mPos) {
                mobile.setBackgroundResource(R.drawable.shape_item_bg);
            } else {
                mobile.setBackgroundColor(0);
            }
        }

        /**
         * Loads the play page for the video's _id with an empty gid, then redraws so the highlight
         * follows. The WebViewClient shows and hides the spinner while the page loads.
         */
        public final void handleItemClick1(int position) {
            mWebView.loadUrl(getUrl(getItem(position)._id, ""));
            notifyDataSetChanged();
        }
    }
}
