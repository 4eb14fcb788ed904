/*
 * Shows a four-column grid of single glyphs filtered by four strings (search key, author, radical
 * and structure), which are always sent together to the presenter's glyphs_list along with an
 * offset. Every filter change goes through search(), which shows the progress dialog and restarts
 * at offset 0 through refreshGlyphs(); load-more passes the refresh layout's loaded count instead.
 * loadDataSuccess replaces the list when cur is 0 and appends otherwise, then stores total so
 * load-more stops once the adapter holds that many. Key and author come back as SearchActivity
 * results, while radical and structure come from popups.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.GlyphsRefreshTask;
import app.listener.RadicalSelectListener;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;
import app.util.TooltipFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.MyQuickAdapter;
import com.galvator.mbsf.api.presenter.GlyphsListPresenter;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.DetailsBean;
import com.galvator.mbsf.bean.Glyphs;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.popupview.JiegouPopView;
import com.galvator.mbsf.widget.MyLoadingImageView;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 按部首、结构查字：部首表（ll_bushou）、结构表（ll_jiegou，JiegouPopView）、书法家（tv_author）和字
 * （tv_search）筛选的单字（glyphs_list），点一个字看详情（同列表左右翻看）。这一版里没有谁打开它。
 */
public class GlyphsListActivity extends MyBaseActivity<IBaseView, GlyphsListPresenter> implements IBaseView<RowBean<Glyphs>> {
    /**
     * The two request codes tell onActivityResult which SearchActivity result arrived; both
     * results carry the chosen text in the extra "key".
     */
    private static final int REQUEST_KEY = 1;
    private static final int REQUEST_AUTHOR = 2;
    /** 部首表 */
    private static final String[] RADICALS = ("一 丨 丶 丿 乙 亅 亠 亻 人 儿 八 冂 冫 凵 刂 力 十 口 囗 土 士 夂 夕 大 女 子 宀 寸 小 尸 山 川 工 己 巾 干 广 弓"
            + " 彐 彳 心 忄 戈 扌 攵 文 方 日 月 木 欠 止 水 氵 火 灬 玄 田 白 皿 石 礻 禾 纟 羊 耳 臣 自 至 艹 行 衤 西 见 讠 贝 辰 辶 阝"
            + " 爫 长 隹 雨 青 食 马 黄 龙").split(" ");

    public RecyclerView mRecyclerView;
    public MySmartRefreshLayout mRefreshLayout;
    public TextView tv_search;
    public TextView tv_author;
    public ImageView iv_reset;
    public TextView bushou;
    public ImageView bushou_clean;
    public TextView jiegou;
    public ImageView jiegou_clean;

    /** 选中的部首，空串不限 */
    public String radical = "";
    /**
     * Reassigned with a new popup every time ll_bushou opens the radical table.
     */
    public QMUINormalPopup radicalPopup;
    /** 选中结构的描述符（⿰ ⿱ …），空串不限 */
    private String structure = "";
    /**
     * The empty string is the starting value and what reset restores; the matching label shows its
     * placeholder text whenever the value is empty or null.
     */
    private String key = "";
    private String author = "";
    private MyQuickAdapter<Glyphs> mAdapter;
    /**
     * Created on the first ll_jiegou call and reused afterwards, so its callback is assigned only
     * once.
     */
    private JiegouPopView jiegouPopView;

    @Override
    public GlyphsListPresenter getPresenter() {
        return new GlyphsListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_glyphs_list;
    }

    @Override
    public void initView() {
        // Each cell shows the glyph followed by a space and its author, and loads the clear image
        // with the same placeholder drawable passed for both drawable arguments.
        mAdapter = new MyQuickAdapter<Glyphs>(R.layout.item_zilib_zi) {
            @Override
            protected void convert(BaseViewHolder helper, Glyphs item) {
                helper.setText(R.id.tv_hanzi, item._hanzi + " " + item._author);
                MyLoadingImageView image = helper.getView(R.id.iv_zi);
                image.loadImage(activity, item._clear_image, R.drawable.zilib_zi_placeholder, R.drawable.zilib_zi_placeholder);
            }
        };
        // Every glyph loaded so far is copied into DetailsBean items so the detail screen can page
        // through them; glyphs on pages not yet loaded are not included.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<DetailsBean> list = new ArrayList<>();
            for (Glyphs g : mAdapter.getData()) {
                list.add(DetailsBean.newDetails(g._id, g._hanzi, g._clear_image));
            }
            GlyphDetailActivity.safeStart(this, mAdapter.getItem(position)._id, "", null, false, list);
        });
        RecyclerLayouts.attachGrid(activity, mRecyclerView, 4);
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh restarts at the first page without the progress dialog, because it calls
        // refreshGlyphs() directly instead of search().
        mRefreshLayout.setOnRefreshListener(refreshLayout -> refreshGlyphs());
        // Load-more stops once the adapter holds total items (for example 40 of 40); otherwise it
        // asks for the next page using the loaded count as the offset.
        mRefreshLayout.setRunnable(() -> {
            if (mAdapter.getData().size() >= mRefreshLayout.getTotal()) {
                mRefreshLayout.setLoadingMore(false);
            } else {
                presenter.glyphs_list(key, author, radical, structure, mRefreshLayout.getLoaded());
            }
        });
        // Clearing the radical resets the label, greys it out and runs the query again from the
        // first page.
        bushou_clean.setOnClickListener(v -> {
            radical = "";
            bushou.setText("部首");
            setTextViewState(bushou, bushou_clean, false);
            search();
        });
        jiegou_clean.setOnClickListener(v -> {
            structure = "";
            jiegou.setText("结构");
            setTextViewState(jiegou, jiegou_clean, false);
            search();
        });
        // 清掉所有筛选
        iv_reset.setOnClickListener(v -> {
            key = "";
            author = "";
            radical = "";
            structure = "";
            tv_search.setText("搜索");
            tv_author.setText("书法家");
            bushou.setText("部首");
            jiegou.setText("结构");
            setTextViewState(bushou, bushou_clean, false);
            setTextViewState(jiegou, jiegou_clean, false);
            search();
        });
        // Both popup labels start inactive, and the first query runs with every filter empty.
        setTextViewState(bushou, bushou_clean, false);
        setTextViewState(jiegou, jiegou_clean, false);
        search();
    }

    /** 筛选的标签：选中时红字并显示清除按钮 */
    public void setTextViewState(TextView label, ImageView clear, boolean active) {
        // Active labels use app_main and inactive ones color_333; the clear icon is GONE rather
        // than INVISIBLE, so it also gives up its space.
        label.setTextColor(ContextCompat.getColor(activity, active ? R.color.app_main : R.color.color_333));
        clear.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    /** 条件变了：从第一页查 */
    public void search() {
        // Shows the progress dialog, which disimissProgress closes when the request ends.
        showProgress();
        refreshGlyphs();
    }

    public void refreshGlyphs() {
        // The loaded counter is reset before the request so that later load-more offsets count
        // from the new first page.
        mRefreshLayout.setLoaded(0);
        presenter.glyphs_list(key, author, radical, structure, 0);
    }

    public void tv_search(View view) {
        // Prefills the search screen with the current key; the answer arrives under REQUEST_KEY.
        SearchActivity.safeStart(activity, "key_zi", key, "请输入汉字", REQUEST_KEY);
    }

    public void tv_author(View view) {
        SearchActivity.safeStart(activity, "key_author", author, "书法家", REQUEST_AUTHOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or one without data leaves the filters untouched and does not query
        // again.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_KEY) {
            key = data.getStringExtra("key");
            // TextUtils.isEmpty also treats a null extra as empty, so the label falls back to its
            // placeholder.
            tv_search.setText(TextUtils.isEmpty(key) ? "搜索" : key);
        } else if (requestCode == REQUEST_AUTHOR) {
            author = data.getStringExtra("key");
            tv_author.setText(TextUtils.isEmpty(author) ? "书法家" : author);
        }
        // Runs for every OK result that has data, including request codes other than the two
        // handled above.
        search();
    }

    public void iv_close(View view) {
        finish();
    }

    /** 部首表，点一个按它查（RadicalSelectListener） */
    public void ll_bushou(View view) {
        // A new RecyclerView and adapter are built each time the table opens: a fixed six-column
        // grid inside a 280 by 320 popup, with taps handled by RadicalSelectListener.
        RecyclerView recyclerView = new RecyclerView(activity);
        RecyclerLayouts.attachFixedGrid(activity, recyclerView, 6);
        RightAdapter adapter = new RightAdapter(this);
        adapter.setOnItemClickListener(new RadicalSelectListener(adapter));
        recyclerView.setAdapter(adapter);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list.
        adapter.setNewData(new ArrayList<>(Arrays.asList(RADICALS)));
        radicalPopup = TooltipFactory.createPopup(recyclerView, 280, 320, true);
        radicalPopup.show(view);
    }

    /** 结构表 */
    public void ll_jiegou(View view) {
        if (jiegouPopView == null) {
            jiegouPopView = new JiegouPopView(activity);
            // The callback receives a display label and a structure symbol; the symbol becomes the
            // filter and the label is shown after "结构:".
            jiegouPopView.callback = (label, symbol) -> {
                structure = symbol;
                jiegou.setText("结构:" + label);
                setTextViewState(jiegou, jiegou_clean, true);
                search();
            };
        }
        jiegouPopView.showAt(view);
    }

    @Override
    public void loadDataSuccess(RowBean<Glyphs> rows) {
        // cur 0 marks a first page, so the old rows are replaced and the grid scrolls back to the
        // top.
        if (rows.cur == 0) {
            mAdapter.setNewData(rows.list);
            mRecyclerView.scrollToPosition(0);
        } else {
            mAdapter.addData(rows.list);
        }
        // total feeds the load-more check; with total 30, load-more stays enabled at 24 items and
        // is disabled at 30.
        mRefreshLayout.setTotal(rows.total);
        mRefreshLayout.setEnableLoadMore(mAdapter.getData().size() < rows.total);
        // 没有结果时点空页重查
        mAdapter.showEmptyView(rows.total, new GlyphsRefreshTask(this));
    }

    @Override
    public void loadDataError(String msg) {
        // Only shows a toast; the progress indicators are stopped separately through
        // disimissProgress.
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        // Stops the dialog, the refresh and the load-more indicators together, whichever of them
        // started the request.
        closeProgressDialog();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.setLoadingMore(false);
    }

    /** 部首表的格子 */
    public static class RightAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public final GlyphsListActivity owner;

        public RightAdapter(GlyphsListActivity owner) {
            super(R.layout.item_text);
            this.owner = owner;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String item) {
            // Each cell shows one radical string in the itemView text view.
            holder.setText(R.id.itemView, item);
        }
    }
}
