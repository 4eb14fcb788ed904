/*
 * Lets the user pick one written form of a character from a paged list that the presenter fetches.
 * setData fixes the character and the caller's index, and onRefresh restarts the query from offset
 * 0. Each page that arrives in loadDataSuccess is appended to mGlyphs. showGlyphs rebuilds the
 * grid from mGlyphs after every change and applies the font filter and the hot or latest order
 * locally; choosing an author sends a new query instead. A tapped form is remembered for gotoGlyph
 * and reported to the TipListener.
 */
package com.galvator.mbsf.popupview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.popup.listener.RefreshClickListener2;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.GlyphDetailActivity;
import com.galvator.mbsf.adapter.ZiSelectPopAdapter;
import com.galvator.mbsf.api.presenter.ZuoPinPagePresenterImpl;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.DetailsBean;
import com.galvator.mbsf.bean.Glyphs;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZiBean;
import com.galvator.mbsf.widget.MultipleStatusView;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.galvator.mbsf.widget.VariantCharacterSelector;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 选字弹窗：列出一个字的各家单字（glyphsQuery），可按书家、字体筛选，按热度或最近排序；点一个单字交给
 * TipListener.ok(字, setData 时给的序号)。
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class JiziSelectPopView extends QMUINormalPopup<QMUINormalPopup> implements IBaseView {

    public interface TipListener {
        void ok(ZiBean bean, int index);
    }

    RadioGroup mRg_kid;
    RadioGroup mRg_type;
    RadioGroup mRg_font;
    TextView mTv_author;
    ImageView mIv_author_clear;
    RadioGroup mRg_orderby_author;
    ImageView mIv_author;
    ImageView mIv_change;
    RecyclerView mRv_author;
    MultipleStatusView mStatus_view;
    public MySmartRefreshLayout mRefresh_layout;
    RecyclerView mRv_zi;
    VariantCharacterSelector mTagLayout;
    RadioButton rb_order_hot;

    /** 当前的字（setData 给的 key），没有时为空串 */
    public String key = "";
    // The index passed to setData, handed back unchanged with every pick.
    private int mIndex;
    // The author filter sent with every query; an empty string means no author filter.
    private String mAuthor = "";
    // When true, the loaded forms are shown in reverse server order.
    private boolean mLately;
    // The number of grid columns. It starts at 4 to match the 64dp image size set in the
    // constructor.
    private int mSpanCount = 4;
    // The last picked form; gotoGlyph does nothing while this is null.
    private ZiBean mSelected;
    private final Activity activity;
    private final View mContentView;
    private final TipListener mListener;
    private final ZuoPinPagePresenterImpl presenter = new ZuoPinPagePresenterImpl();
    /** 已取到的单字（服务器顺序，即热度） */
    private final List<Glyphs> mGlyphs = new ArrayList<>();
    private final ZiSelectPopAdapter mZiAdapter = new ZiSelectPopAdapter();
    private final AuthorAdapter mAuthorAdapter = new AuthorAdapter();

    public JiziSelectPopView(Activity activity, TipListener listener) {
        super(activity, ScreenUtils.dpToPx(320), ScreenUtils.dpToPx(420));
        this.activity = activity;
        this.mListener = listener;
        radius(ScreenUtils.dpToPx(6));
        shadow(true);
        arrow(true);
        mContentView = LayoutInflater.from(activity).inflate(R.layout.popup_jizi_select, null);
        ButterKnife.bind(this, mContentView);
        view(mContentView);
        presenter.subscribe(this);

        mZiAdapter.imgSize = ScreenUtils.dpToPx(64);
        // A pick both remembers the form and reports it together with the index from setData.
        mZiAdapter.listener = (bean, position) -> {
            mSelected = bean;
            mListener.ok(bean, mIndex);
        };
        mRv_zi.setLayoutManager(new GridLayoutManager(activity, mSpanCount));
        mRv_zi.setAdapter(mZiAdapter);
        mRv_author.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        mRv_author.setAdapter(mAuthorAdapter);
        // The author list starts hidden and is toggled by iv_author.
        mRv_author.setVisibility(View.GONE);
        mAuthorAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAuthor = mAuthorAdapter.getItem(position);
            mRv_author.setVisibility(View.GONE);
            onRefresh(mRefresh_layout);
        });
        // Changing the font only filters what is already loaded; no request is sent.
        mRg_font.setOnCheckedChangeListener((group, checkedId) -> showGlyphs());
        mStatus_view.setOnRetryClickListener(new RefreshClickListener2(this));
        mRefresh_layout.setOnRefreshListener(this::onRefresh);
        mRefresh_layout.setRunnable(() -> {
            // For load-more, stop once the loaded count reaches the server total; otherwise
            // request the next page at that offset. With a total of 50 and 20 loaded, the query
            // uses offset 20.
            if (mGlyphs.size() >= mRefresh_layout.getTotal()) {
                mRefresh_layout.setLoadingMore(false);
            } else {
                presenter.glyphsQuery("", key, mAuthor, mGlyphs.size());
            }
        });
    }

    /** 换一个字：清掉书家筛选，重新取 */
    public void setData(ZiBean bean, int index) {
        // A null key is stored as the empty string.
        key = bean.get_key() == null ? "" : bean.get_key();
        mIndex = index;
        // The author filter belonged to the previous character, so it is cleared before fetching
        // again.
        mAuthor = "";
        mTagLayout.setCharacters(Collections.singletonList(key));
        onRefresh(mRefresh_layout);
    }

    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing and redrawing first empties the grid at once, so forms from an earlier query
        // are not shown while the new one loads.
        mGlyphs.clear();
        showGlyphs();
        mTv_author.setText(mAuthor.isEmpty() ? "书法家" : mAuthor);
        mIv_author_clear.setVisibility(mAuthor.isEmpty() ? View.GONE : View.VISIBLE);
        presenter.glyphsQuery("", key, mAuthor, 0);
    }

    /** 横屏对比时整个弹窗转 90° */
    public void setRotation90(boolean rotation90) {
        mContentView.setRotation(rotation90 ? 90F : 0F);
    }

    /** 显示在 anchor 里 targetRect（屏幕坐标）处，offsetY 为额外的竖直偏移 */
    public void showPopupWindow(View anchor, int gravity, int offsetY, Rect targetRect) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // targetRect is in screen coordinates, so the anchor's screen position is subtracted. With
        // the anchor at (100, 200) and a rectangle at left 150, top 260, the popup gets 50 and 60
        // + offsetY. offsetY moves the top and bottom edges alike.
        show(anchor, targetRect.left - location[0], targetRect.top - location[1] + offsetY,
                targetRect.right - location[0], targetRect.bottom - location[1] + offsetY);
    }

    /** 打开选中单字的详情，同列表的单字可左右翻看 */
    public void gotoGlyph() {
        if (mSelected == null) {
            return;
        }
        // The detail list follows the grid as displayed, after filtering and ordering, so paging
        // in the detail screen matches it.
        ArrayList<DetailsBean> list = new ArrayList<>();
        for (ZiBean bean : mZiAdapter.list) {
            list.add(DetailsBean.newDetails(bean.get_id(), bean.get_hanzi(), bean.hanzi_image));
        }
        // The activity must be a BaseActivity, or this cast throws.
        GlyphDetailActivity.safeStart((BaseActivity) activity, mSelected.get_id(), "", null, false, list);
        dismiss();
    }

    /** 按字体筛选、按热度或最近排序后交给列表 */
    private void showGlyphs() {
        String font = "";
        int checked = mRg_font.getCheckedRadioButtonId();
        if (checked != View.NO_ID) {
            // The filter is the checked button's label text. The label 全, or no checked button at
            // all, keeps every form.
            font = ((RadioButton) mRg_font.findViewById(checked)).getText().toString();
        }
        mZiAdapter.list.clear();
        // authors is rebuilt together with list, so each listed id maps to its author.
        mZiAdapter.authors.clear();
        for (Glyphs g : mGlyphs) {
            if (font.isEmpty() || "全".equals(font) || font.equals(g._font)) {
                mZiAdapter.list.add(new ZiBean(g._id, g._hanzi, key, g._clear_image));
                mZiAdapter.authors.put(g._id, g._author);
            }
        }
        if (mLately) {
            // The latest order reverses the server order after filtering: loaded A, B, C is shown
            // as C, B, A.
            Collections.reverse(mZiAdapter.list);
        }
        mZiAdapter.notifyDataSetChanged();
        if (mZiAdapter.list.isEmpty()) {
            mStatus_view.showEmpty();
        } else {
            mStatus_view.showContent();
        }
    }

    void tv_author(View view) {
        // The author label does the same as the author icon.
        iv_author(view);
    }

    /** 书家列表：已取到的单字里的各位书家 */
    void iv_author(View view) {
        // Collects distinct, non-empty author names from the loaded forms in first-seen order.
        // Authors that appear only on pages not yet loaded are missing.
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (Glyphs g : mGlyphs) {
            if (g._author != null && !g._author.isEmpty()) {
                names.add(g._author);
            }
        }
        mAuthorAdapter.setNewData(new ArrayList<>(names));
        // Each call flips the list between shown and hidden.
        mRv_author.setVisibility(mRv_author.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    void iv_author_clean(View view) {
        // Drops the author filter and fetches again from offset 0.
        mAuthor = "";
        onRefresh(mRefresh_layout);
    }

    /** 每行 4 个与 6 个之间切换 */
    void iv_change(View view) {
        mSpanCount = mSpanCount == 4 ? 6 : 4;
        // Six columns use the smaller 42dp images. Setting the layout manager and adapter again
        // makes the grid rebuild its items at the new size.
        mZiAdapter.imgSize = ScreenUtils.dpToPx(mSpanCount == 4 ? 64 : 42);
        mRv_zi.setLayoutManager(new GridLayoutManager(activity, mSpanCount));
        mRv_zi.setAdapter(mZiAdapter);
    }

    void rb_order_hot(View view) {
        // Switching the order redraws from the loaded data without a new request.
        mLately = false;
        showGlyphs();
    }

    void tv_lately(View view) {
        mLately = true;
        showGlyphs();
    }

    @Override
    public void loadDataSuccess(Object data) {
        ResponseData response = (ResponseData) data;
        // Responses from other requests on this presenter are ignored.
        if (!"glyphsQuery".equals(response.flag)) {
            return;
        }
        RowBean<Glyphs> rows = (RowBean<Glyphs>) response.getData();
        // The server total is what the load-more runnable compares against.
        mRefresh_layout.setTotal(rows.total);
        if (rows.list != null) {
            // Pages are appended here; only onRefresh clears them.
            mGlyphs.addAll(rows.list);
        }
        showGlyphs();
    }

    @Override
    public void loadDataError(String msg) {
        mStatus_view.showError();
        ToastUtils.show(activity, msg);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void disimissProgress() {
        // Ends both the refresh and the load-more states, whichever request was running.
        mRefresh_layout.finishRefresh();
        mRefresh_layout.setLoadingMore(false);
    }

    /** 书家名单 */
    public static class AuthorAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public AuthorAdapter() {
            super(R.layout.item_text_text);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, String name) {
            holder.setText(R.id.item_tv_title, name);
        }
    }
}
