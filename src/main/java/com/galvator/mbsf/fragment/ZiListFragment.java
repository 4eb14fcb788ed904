/*
 * Shows every glyph of one character chosen from the search key, fetched page by page through the
 * presenter's glyphsQuery with the current character, author filter, font and order. requestData
 * passes the key to the character selector, and onCharacterSelected clears the author filter and
 * starts a fresh query. Font, order and author changes all go through search and onRefresh, which
 * request offset 0. The refresh layout's runnable requests further pages. loadDataSuccess
 * dispatches on the response flag. Glyph pages replace or extend the grid and, while no author is
 * filtered, rebuild per-author counts that feed the expandable author list. Favourite responses
 * refresh favAuthors, which marks beans and builds the favourites group.
 */
package com.galvator.mbsf.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener2.ZiAuthorFavDialogClickListener;
import app.listener2.ZiCancelClickListener;
import app.listener2.ZiItemClickListener;
import app.listener2.ZiListItemLongClickListener;
import app.listener2.ZiListLoginTipListener;
import app.listener2.ZiRefreshClickListener;
import app.util.ToastUtils;
import app.util.TooltipFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.SearchActivity;
import com.galvator.mbsf.adapter.MyQuickAdapter;
import com.galvator.mbsf.adapter.ZiListAuthorAdapter2;
import com.galvator.mbsf.api.presenter.ZiListPresenterImpl;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.bean.AuthorGroupBean;
import com.galvator.mbsf.bean.Glyphs;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZiAuthorBean;
import com.galvator.mbsf.bean.ZiBean;
import com.galvator.mbsf.popupview.TipPopView;
import com.galvator.mbsf.widget.BoundedRadioGroup;
import com.galvator.mbsf.widget.MultipleStatusView;
import com.galvator.mbsf.widget.MyLoadingImageView;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.galvator.mbsf.widget.VariantCharacterSelector;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 单字列表：搜索的字（tv_key 换字，几个字时 tag_layout 选其中一个）的各家单字（glyphsQuery），可按字体、
 * 热门或书家排序、书法家筛选（分组列表：收藏的书家整组选，长按收藏 / 取消收藏）。点一个字看详情，同列表
 * 左右翻看；长按一个字收藏它的书家。首页搜索后盖在首页上打开，返回键、iv_back 关闭。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ZiListFragment extends MyBaseFragment<IBaseView, ZiListPresenterImpl>
        implements IBaseView, ZiListAuthorAdapter2.Callback, VariantCharacterSelector.OnCharacterSelectListener {
    // Request code for the key search; onActivityResult acts only on this code.
    private static final int REQUEST_KEY = 1;

    public TextView tv_key;
    public TextView mTv_author;
    public ImageView mIv_author_clear;
    public ViewGroup lay_type;
    public BoundedRadioGroup mRg_font;
    public RadioGroup mRg_orderby_author;
    public RadioGroup mRg_orderby;
    public ImageView mIv_author;
    public ImageView mIv_change;
    public RecyclerView mRv_author;
    public View author_layout;
    public MultipleStatusView mStatus_view;
    public MySmartRefreshLayout mRefresh_layout;
    public RecyclerView mRv_zi;
    public VariantCharacterSelector mTagLayout;
    public View line_zilist_1;
    public View line_zilist_2;
    public View line_dot_view;
    public View line_shadow_view;
    public RadioButton rb_order_hot;

    public MyQuickAdapter<ZiBean> mAdapter;

    /** 搜索的字；zi 是其中选中的一个 */
    private String key = "";
    private String zi = "";
    /** 书法家筛选：一位书家，或整组选时逗号连起来的几位 */
    private String author = "";
    // Order sent with every glyphsQuery: "hot" at start and after rb_order_hot, "author" after the
    // rb_order_author click.
    private String order = "hot";
    // Glyph id to author name, filled from every glyph page and cleared on page 0; the grid labels
    // and the long-press popup both read it.
    private final Map<String, String> glyphAuthors = new HashMap<>();
    /** 不筛书家时取到的单字里各位书家的字数 */
    private final Map<String, Integer> authorCounts = new LinkedHashMap<>();
    // Author names from the author_favlist response; only filled when logged in, otherwise no bean
    // is marked favourite and no favourites group is built.
    private final List<String> favAuthors = new ArrayList<>();
    private ZiListAuthorAdapter2 authorAdapter;

    public static ZiListFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        ZiListFragment fragment = new ZiListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_zi_list;
    }

    @Override
    public ZiListPresenterImpl getPresenter() {
        return new ZiListPresenterImpl();
    }

    @Override
    public void initView(View rootView) {
        // Missing arguments or a missing "key" both give an empty key.
        key = getArguments() == null ? "" : getArguments().getString("key", "");
        tv_key.setText(key);
        mAdapter = new MyQuickAdapter<ZiBean>(R.layout.item_zilib_zi) {
            @Override
            protected void convert(BaseViewHolder helper, ZiBean item) {
                // 同一个字，格子下写的是书家
                helper.setText(R.id.tv_hanzi, glyphAuthors.get(item.get_id()));
                MyLoadingImageView image = helper.getView(R.id.iv_zi);
                image.loadImage(activity, item.getUrl(), R.drawable.zilib_zi_placeholder, R.drawable.zilib_zi_placeholder);
            }
        };
        mAdapter.setOnItemClickListener(new ZiItemClickListener(this));
        mAdapter.setOnItemLongClickListener(new ZiListItemLongClickListener(this));
        // Starts at four columns; iv_change switches between 4 and 6.
        mRv_zi.setLayoutManager(new GridLayoutManager(activity, 4));
        mRv_zi.setAdapter(mAdapter);
        mRefresh_layout.setOnRefreshListener(this::onRefresh);
        mRefresh_layout.setRunnable(() -> {
            // Load more stops once the adapter holds the total reported by the last page;
            // otherwise it asks for the next page, passing getLoaded() where onRefresh passes 0.
            if (mAdapter.getData().size() >= mRefresh_layout.getTotal()) {
                mRefresh_layout.setLoadingMore(false);
            } else {
                presenter.glyphsQuery(zi, author, font(), order, mRefresh_layout.getLoaded());
            }
        });
        mStatus_view.setOnRetryClickListener(new ZiRefreshClickListener(this));

        authorAdapter = new ZiListAuthorAdapter2(new ArrayList<>(), this);
        mRv_author.setLayoutManager(new LinearLayoutManager(activity));
        mRv_author.setAdapter(authorAdapter);
        // Re-sorting the author list only rebuilds the groups from authorCounts; it sends no
        // query.
        mRg_orderby_author.setOnCheckedChangeListener((group, checkedId) -> showAuthors());
        mRg_font.setOnCheckedChangeListener((group, checkedId) -> search());
        // A click, not a checked change, so tapping "author" again re-queries even when it is
        // already checked.
        rootView.findViewById(R.id.rb_order_author).setOnClickListener(v -> {
            order = "author";
            search();
        });
        mTagLayout.setOnCharacterSelectListener(this);
    }

    @Override
    public void requestData() {
        super.requestData();
        // 选中第一个字时开始查
        mTagLayout.setCharacters(key);
        // Favourites are fetched in parallel with the first glyph query; whichever arrives second
        // rebuilds the author list with both.
        if (MainApplication.appState.isLoggedIn()) {
            presenter.author_favlist();
        }
    }

    private String font() {
        RadioButton checked = mRg_font.findViewById(mRg_font.getCheckedRadioButtonId());
        // Returns "" when nothing is checked or the "all" button is checked, else the button's
        // label text as the font filter.
        return checked == null || checked.getId() == R.id.rb_font_all ? "" : checked.getText().toString();
    }

    /** 条件变了：从头查，查的时候显示加载中（点一下不再等） */
    private void search() {
        mStatus_view.showLoading();
        // While loading, tapping the loading view cancels the pending query.
        mStatus_view.loadingView.setOnClickListener(new ZiCancelClickListener(this));
        onRefresh(mRefresh_layout);
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        // The loaded counter goes back to 0 with the offset, so later load-more pages continue
        // from the fresh result, not the old one.
        mRefresh_layout.setLoaded(0);
        presenter.glyphsQuery(zi, author, font(), order, 0);
    }

    /** 不再等查询结果 */
    @Override
    public void cancel() {
        // Drops the pending presenter subscription before the base class handles cancelling.
        presenter.disSubscribe();
        super.cancel();
    }

    @Override
    public void onCharacterSelected(String character) {
        zi = character;
        // The old author filter and counts belong to the previous character, so both are cleared
        // and the label returns to "书法家" before querying.
        author = "";
        authorCounts.clear();
        showAuthorFilter("");
        search();
    }

    @Override
    public void onCharacterDeselected() {
    }

    @Override
    public void onVariantToggleSelect(String originalCharacter, String variantCharacter, boolean isSelected, boolean shouldCallListener) {
        // 没有设置异体字，不会走到这里
    }

    public void tv_key(View view) {
        startActivityForResult(SearchActivity.intent(activity, "key_zi", key, "请输入汉字"), REQUEST_KEY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or one returning no data leaves the key unchanged.
        if (requestCode == REQUEST_KEY && resultCode == Activity.RESULT_OK && data != null) {
            key = data.getStringExtra("key");
            tv_key.setText(key);
            // Same path as requestData: the selector gets the new key, and its selection callback
            // starts the query.
            mTagLayout.setCharacters(key);
        }
    }

    public void iv_back(View view) {
        getParentFragmentManager().popBackStack();
    }

    /** 返回键同 iv_back */
    @Override
    public boolean onBackPressedSupport() {
        iv_back(null);
        // Returning true consumes the back press after popping this fragment.
        return true;
    }

    public void tv_author(View view) {
        iv_author(view);
    }

    /** 打开 / 收起书法家列表 */
    public void iv_author(View view) {
        author_layout.setVisibility(author_layout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void iv_author_clean(View view) {
        author = "";
        // Clears both the group selection and the single-author highlight in the author adapter
        // before showing all authors again.
        authorAdapter.resetGroupSelected();
        authorAdapter.setItemNameSelect("");
        showAuthorFilter("");
        search();
    }

    /** 每行 4 个与 6 个之间切换 */
    public void iv_change(View view) {
        GridLayoutManager manager = (GridLayoutManager) mRv_zi.getLayoutManager();
        // notifyDataSetChanged rebinds every cell so they lay out at the new column width.
        manager.setSpanCount(manager.getSpanCount() == 4 ? 6 : 4);
        mAdapter.notifyDataSetChanged();
    }

    public void rb_order_hot(View view) {
        order = "hot";
        search();
    }

    private void showAuthorFilter(String label) {
        // With no filter the default title shows whatever label is passed, which is why clearing
        // calls pass "".
        mTv_author.setText(author.isEmpty() ? "书法家" : label);
        mIv_author_clear.setVisibility(author.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onGroupItemClick(String title, String authorList) {
        // authorList is a single name or several comma-joined names for a whole group; it is sent
        // as is in the author parameter of glyphsQuery.
        author = authorList;
        showAuthorFilter(title);
        author_layout.setVisibility(View.GONE);
        search();
    }

    @Override
    public void onChildItemClick(String name) {
        // A single author is handled as a group of one, with the name as both label and filter.
        onGroupItemClick(name, name);
    }

    @Override
    public void onChildItemLongClick(View view, ZiAuthorBean childBean) {
        showFavPopup(view, childBean);
    }

    /** 长按一个字：收藏 / 取消收藏它的书家 */
    public void handleItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // A glyph with no recorded author shows no popup. The count comes from authorCounts and is
        // 0 for an author never counted there.
        String name = glyphAuthors.get(mAdapter.getItem(position).get_id());
        if (!TextUtils.isEmpty(name)) {
            Integer num = authorCounts.get(name);
            showFavPopup(view, new ZiAuthorBean(name, num == null ? 0 : num, favAuthors.contains(name)));
        }
    }

    private void showFavPopup(View anchor, ZiAuthorBean bean) {
        // Signed-out users get a login tip anchored on the same view instead of the favourite
        // popup.
        if (!MainApplication.appState.isLoggedIn()) {
            new TipPopView(activity, "", "请先登录", "登录", new ZiListLoginTipListener(this)).showPopupWindow(anchor);
            return;
        }
        View popupView = View.inflate(activity, R.layout.popup_zi_delete, null);
        TextView text = popupView.findViewById(R.id.tv_delete);
        text.setText(bean.isFav() ? "取消收藏" + bean.get_name() : "收藏" + bean.get_name());
        // The whole popup view is the click target; the listener gets the popup, the current
        // favourite state and the bean.
        QMUINormalPopup popup = TooltipFactory.createTooltip(popupView, -2, -2, true);
        popupView.setOnClickListener(new ZiAuthorFavDialogClickListener(this, popup, bean.isFav(), bean));
        popup.show(anchor);
    }

    /** 书法家列表：收藏的一组（可整组选），全部一组；按字数或姓名排 */
    private void showAuthors() {
        List<ZiAuthorBean> all = new ArrayList<>();
        List<ZiAuthorBean> favs = new ArrayList<>();
        // Beans are built in authorCounts insertion order, that is, the order authors first
        // appeared in the unfiltered results, before sorting.
        for (Map.Entry<String, Integer> e : authorCounts.entrySet()) {
            ZiAuthorBean bean = new ZiAuthorBean(e.getKey(), e.getValue(), favAuthors.contains(e.getKey()));
            all.add(bean);
            if (bean.isFav()) {
                favs.add(bean);
            }
        }
        Collator collator = Collator.getInstance(Locale.CHINA);
        for (List<ZiAuthorBean> list : new List[]{all, favs}) {
            if (mRg_orderby_author.getCheckedRadioButtonId() == R.id.rb_author_num) {
                // Descending by count: counts 5 and 3 give b − a = −2, so the author with 5 comes
                // first.
                list.sort((a, b) -> b.get_num() - a.get_num());
            } else {
                // Name order uses a Chinese-locale Collator rather than raw string comparison.
                list.sort((a, b) -> collator.compare(a.get_name(), b.get_name()));
            }
        }
        List<ExpandableGroup> groups = new ArrayList<>();
        // The favourites group exists only when at least one counted author is a favourite. The
        // all-authors group is always added last and passed to toggleGroup after setData.
        if (!favs.isEmpty()) {
            groups.add(new AuthorGroupBean("收藏", favs));
        }
        AuthorGroupBean allGroup = new AuthorGroupBean("书法家", all);
        groups.add(allGroup);
        authorAdapter.setData(groups);
        authorAdapter.toggleGroup(allGroup);
    }

    @Override
    public void loadDataSuccess(Object data) {
        ResponseData response = (ResponseData) data;
        if ("glyphsQuery".equals(response.flag)) {
            RowBean<Glyphs> rows = (RowBean<Glyphs>) response.getData();
            List<ZiBean> list = new ArrayList<>();
            // cur == 0 marks the first page: the id-to-author map restarts. Counts restart only
            // when unfiltered, so a filtered query keeps the counts from the last unfiltered
            // result.
            if (rows.cur == 0) {
                glyphAuthors.clear();
                if (author.isEmpty()) {
                    authorCounts.clear();
                }
            }
            // A null list is treated as an empty page.
            for (Glyphs g : rows.list == null ? new ArrayList<Glyphs>() : rows.list) {
                list.add(new ZiBean(g._id, g._hanzi, zi, g._clear_image));
                glyphAuthors.put(g._id, g._author);
                if (author.isEmpty()) {
                    // Counts accumulate across pages because only page 0 clears them: two glyphs
                    // by one author on page 0 and one on page 1 give 3.
                    authorCounts.merge(g._author, 1, Integer::sum);
                }
            }
            // The first page replaces the grid, and later pages append.
            if (rows.cur == 0) {
                mAdapter.setNewData(list);
            } else {
                mAdapter.addData(list);
            }
            mRefresh_layout.setTotal(rows.total);
            // Load more stays enabled while fewer than total are shown, for example 40 of 100.
            mRefresh_layout.setEnableLoadMore(mAdapter.getData().size() < rows.total);
            if (mAdapter.getData().isEmpty()) {
                mStatus_view.showEmpty();
            } else {
                mStatus_view.showContent();
            }
            // 筛着书家时书法家列表不变
            if (author.isEmpty()) {
                showAuthors();
            }
        } else if ("author_favlist".equals(response.flag)) {
            favAuthors.clear();
            favAuthors.addAll((List<String>) response.getData());
            showAuthors();
        } else if ("fav_update".equals(response.flag)) {
            // After a favourite change the list is fetched again, and its response rebuilds the
            // author list.
            presenter.author_favlist();
        }
    }

    @Override
    public void loadDataError(String msg) {
        // The error view replaces the screen only when content is not showing or the grid is
        // empty. A failed load-more over existing glyphs keeps the grid and only shows the toast.
        if (mStatus_view.getViewStatus() != MultipleStatusView.VIEW_STATUS_CONTENT || mAdapter.getData().isEmpty()) {
            mStatus_view.showError();
        }
        ToastUtils.showToast(activity, msg);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void disimissProgress() {
        // Ends both the pull-refresh and load-more states whichever request finished.
        mRefresh_layout.finishRefresh();
        mRefresh_layout.setLoadingMore(false);
    }
}
