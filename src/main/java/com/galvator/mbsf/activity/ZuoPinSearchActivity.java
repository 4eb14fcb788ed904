/*
 * Shows search results for one key in a single grid: an optional horizontal strip of font-library
 * entries under its own title row, then a titled list of works that grows page by page. A refresh
 * clears everything and asks the presenter for font_query. That reply, handled in loadDataSuccess,
 * adds the strip and then requests zuopin_query with a count of 0, and each page of works is
 * appended to the same data list. headerCount records how many title and strip rows lead that
 * list, so getContentCount gives only the number of works, which drives paging and the load-more
 * switch. Tapping the key box or the back button hands a key back to the caller and closes the
 * screen.
 */
package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ZitieItemClickListener;
import app.listener.ZilibItemClickListener;
import app.listener.ZuoPinSearchClickListener;
import app.util.ColumnUtils;
import app.util.RecyclerLayouts;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.MyQuickAdapter;
import com.galvator.mbsf.api.presenter.ZuoPinPagePresenterImpl;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.MultipleBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.bean.ZitieHomeBean;
import com.galvator.mbsf.widget.CommonItemView;
import com.galvator.mbsf.widget.MyLoadingImageView;
import com.galvator.mbsf.widget.MySmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ZuoPinSearchActivity extends MyBaseActivity<IBaseView, ZuoPinPagePresenterImpl> implements IBaseView {
    @BindView(R.id.et_key)
    public TextView etKey;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    public MySmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_nodata)
    public View tv_nodata;
    /**
     * Number of leading rows in MultipleAdapter.data that are not works (title rows and the font
     * strip). It is reset to 0 on each refresh and subtracted in getContentCount.
     */
    private int headerCount = 0;
    private final MultipleAdapter mMultipleAdapter = new MultipleAdapter();
    /**
     * Kept as one instance so that initView and the empty-state tap start the same refresh path as
     * a pull gesture.
     */
    private final OnRefreshListener mRefreshListener = this::refresh;

    /**
     * Acts only while `MainApplication.instance.isLargeText` is set. Width -1 is MATCH_PARENT, and
     * the height is 36dp.
     */
    private void setZoomModeHeight(View view) {
        if (MainApplication.instance.isLargeText && view != null) {
            ViewGroup.LayoutParams l = view.getLayoutParams();
            l.width = -1;
            l.height = ScreenUtils.dpToPx(MainApplication.instance.isLargeText ? 36 : 29);
            view.setLayoutParams(l);
        }
    }

    public void refresh(final RefreshLayout refreshLayout) {
        // Ends the pull indicator with no delay, since results arrive later through
        // loadDataSuccess.
        this.mRefreshLayout.finishRefresh(0);
        // Header count and both adapters are emptied before querying, so rows from the previous
        // search never mix with new ones. Only the font query is sent here, because its reply
        // starts the works query.
        headerCount = 0;
        mMultipleAdapter.zilibAdapter.setNewData(null);
        mMultipleAdapter.data.clear();
        mMultipleAdapter.notifyDataSetChanged();
        presenter.font_query(etKey.getText().toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zuopin_search;
    }

    @Override
    public void initView() {
        // The key comes from the launching intent (see safeStart) and is also captured by the
        // load-more runnable below.
        String key = getIntent().getStringExtra("key");
        this.etKey.setText(key);
        RecyclerLayouts.attachFixedGrid(this.activity, this.mRecyclerView, ColumnUtils.getColumnCount(this.activity));
        this.mRecyclerView.setAdapter(this.mMultipleAdapter);
        mRefreshLayout.setOnRefreshListener(this.mRefreshListener);
        // Load-more always queries with the key given at launch and passes how many works are
        // already shown. The refresh path reads the text box instead.
        mRefreshLayout.setRunnable(() -> presenter.zuopin_query(key, mMultipleAdapter.getContentCount()));
        // Starts the first search at once instead of waiting for a pull.
        mRefreshListener.onRefresh(mRefreshLayout);
    }

    @Override
    public void loadDataSuccess(Object data) {
        // Results that are not ResponseData only dismiss the dialog.
        if (!(data instanceof ResponseData)) {
            closeProgressDialog();
            return;
        }
        try {
            final ResponseData responseData = (ResponseData) data;
            if (responseData.flag.equals("font_query")) {
                RowBean temps = (RowBean) responseData.getData();
                // A non-empty font list becomes two rows: a type 1 title and one type 2 row that
                // holds the whole list for the horizontal strip.
                if (!temps.list.isEmpty()) {
                    mMultipleAdapter.data.add(MultipleBean.newBean(1, "字库"));
                    mMultipleAdapter.data.add(MultipleBean.newBean(2, temps.list, "字库"));
                }
                // headerCount becomes 2 with fonts or 0 without, before the works are requested
                // with a count of 0.
                headerCount = mMultipleAdapter.data.size();
                presenter.zuopin_query(etKey.getText().toString(), 0);
            } else if (responseData.flag.equals("zuopin_query")) {
                RowBean temps = (RowBean) responseData.getData();
                if (!temps.list.isEmpty()) {
                    // A content count of 0 marks the first page: it adds the works title, counts
                    // it as one more header and stores the total for paging. Example: with fonts,
                    // data has 2 rows; a first page of 20 out of 50 makes it 23 rows, headerCount
                    // 3, getContentCount 20.
                    if (mMultipleAdapter.getContentCount() == 0) {
                        mMultipleAdapter.data.add(MultipleBean.newBean(1, "作品"));
                        mMultipleAdapter.data.addAll(temps.list);
                        mRefreshLayout.setTotal(temps.total);
                        headerCount++;
                    } else {
                        // Later pages end the load-more animation and are appended only while
                        // fewer than total are shown. With 20 of 50 shown, the next 20 raise the
                        // count to 40.
                        mRefreshLayout.finishLoadMore(true);
                        if (mMultipleAdapter.getContentCount() < temps.total) {
                            mMultipleAdapter.data.addAll(temps.list);
                        }
                    }
                }
                mMultipleAdapter.notifyDataSetChanged();
                mRefreshLayout.setSize(mMultipleAdapter.getContentCount());
                // Load-more stays on only while the shown works are fewer than the reported total.
                // An empty page leaves the count unchanged.
                mRefreshLayout.setEnableLoadMore(mMultipleAdapter.getContentCount() < temps.total);
                closeProgressDialog();
                // The empty-state view, which retries on tap, shows only when neither fonts nor
                // works were added.
                tv_nodata.setVisibility(mMultipleAdapter.data.size() > 0 ? View.GONE : View.VISIBLE);
            }
        } catch (Exception exception) {
            closeProgressDialog();
            exception.toString();
        }

    }

    @Override
    public ZuoPinPagePresenterImpl getPresenter() {
        // Returns a new presenter on each call.
        return new ZuoPinPagePresenterImpl();
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        // Closes both the pull and the load-more indicators, whichever one started the request.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
    }

    @Override
    public void loadDataError(String msg) {
        ToastUtils.showToast(activity, msg);
    }

    /**
     * Hands the string back to the caller under the extra "key" with RESULT_OK, then closes this
     * screen.
     */
    private void setResultKey(String msg) {
        Intent intent = new Intent();
        intent.putExtra("key", msg);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @OnClick(R.id.tv_nodata)
    public void tv_nodata() {
        mRefreshListener.onRefresh(mRefreshLayout);
    }

    @OnClick(R.id.iv_return)
    public void iv_return() {
        // Back returns an empty key.
        setResultKey("");
    }

    @OnClick(R.id.et_key)
    public void et_key() {
        // Returns the current text of the key box and turns off the close animation.
        setResultKey(etKey.getText().toString());
        overridePendingTransition(0, 0);
    }

    /**
     * Starts this screen from a fragment for a result. initView reads the key extra, and
     * setResultKey supplies the result.
     */
    public static void safeStart(Fragment fragment, String key, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ZuoPinSearchActivity.class);
        intent.putExtra("key", key);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Fills the horizontal font strip. Its one instance is shared by the type 2 row.
     */
    public class ZilibAdapter extends MyQuickAdapter<ZilibBean> {

        /**
         * Cell width in pixels, fixed when the adapter is built, converted from the column width
         * in dp.
         */
        private int width = ScreenUtils.dpToPx(ColumnUtils.columnWidth);
        public final ZuoPinSearchActivity owner = ZuoPinSearchActivity.this;

        public ZilibAdapter() {
            super(R.layout.item_zilib);
            setOnItemClickListener(new ZilibItemClickListener(this));
        }

        @Override
        public void convert(BaseViewHolder helper, ZilibBean item) {
            CommonItemView commonItemView = helper.getView(R.id.mCommonItemView);
            commonItemView.setRowColumnCount(4);
            commonItemView.bindGrid(item.get_thumbs(), width);
            commonItemView.setTopSize(width, width);
            commonItemView.setBottomSize(width, ScreenUtils.dpToPx(MainApplication.instance.isLargeText ? 36 : 29));
            // Author names longer than 3 characters are cut to their first 3 characters. Empty or
            // null names show as empty text.
            commonItemView.setAuthor(TextUtils.isEmpty(item.get_author()) ? "" : item.get_author().length() > 3 ? item.get_author().substring(0, 3) : item.get_author(), 0);
            // The VIP mark shows for entries whose free value is 0.
            commonItemView.setVipVisible(item.free == 0);
            commonItemView.setTitle(item.get_title(), 0);
            commonItemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public View divider;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title_txt);
            divider = itemView.findViewById(R.id.item_base_view_divider);
        }
    }

    /**
     * Row holding the horizontal strip. Its inner list uses the activity's single ZilibAdapter,
     * whose data is replaced on each bind.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            this.recyclerView = itemView.findViewById(R.id.re_item);
            RecyclerLayouts.attachHorizontalList(activity, this.recyclerView);
            this.recyclerView.setAdapter(mMultipleAdapter.zilibAdapter);
        }
    }

    public class ZiTieViewHolder extends RecyclerView.ViewHolder {
        public View freeBadge;
        public View hiddenBadge;
        public View clickView;
        public TextView titleView;
        public MyLoadingImageView coverImage;

        public ZiTieViewHolder(View itemView) {
            super(itemView);
            this.freeBadge = itemView.findViewById(R.id.tv_free);
            this.hiddenBadge = itemView.findViewById(R.id.ll_down_complete);
            this.clickView = itemView.findViewById(R.id.cv_recommend);
            this.titleView = itemView.findViewById(R.id.item_zuopin_title);
            this.coverImage = itemView.findViewById(R.id.mMyLoadingImageView);
            // Gives the title the 36dp height when large-text mode is on.
            setZoomModeHeight(titleView);
        }
    }

    /**
     * Drives the outer grid from one mixed list: MultipleBean items of type 1 (title) or type 2
     * (font strip), and any other object as a type 3 work.
     */
    public class MultipleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final List<Object> data = new ArrayList<>();
        public final ZilibAdapter zilibAdapter = new ZilibAdapter();
        public final ZuoPinSearchActivity owner = ZuoPinSearchActivity.this;

        public MultipleAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 1 inflates a title row, type 2 the strip row, and any other type a work cell.
            if (viewType == 1) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_title_with_divider, parent, false);
                return new TitleViewHolder(view);
            } else if (viewType == 2) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_title_re, parent, false);
                return new ContentViewHolder(view);
            } else {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_zuopin, parent, false);
                return new ZiTieViewHolder(view);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // The cast requires the list's layout manager to be a GridLayoutManager. Works take
            // one column; title and strip rows take the full span count.
            final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // header和footer占满整行
                    int type = getItemViewType(position);
                    return type == 3 ? 1 : layoutManager.getSpanCount();
                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object item = data.get(position);
            int itemType = getItemViewType(position);
            if (itemType == 1) {
                MultipleBean model = (MultipleBean) item;
                final TitleViewHolder titleHolder = (TitleViewHolder) holder;
                titleHolder.titleText.setText(model.getPinnedHeaderName());
                // Only the font-library title shows its divider, but the click listener is set on
                // every title's divider.
                titleHolder.divider.setVisibility("字库".equals(model.getPinnedHeaderName()) ? View.VISIBLE : View.GONE);
                titleHolder.divider.setOnClickListener(new ZuoPinSearchClickListener(this));
            } else if (getItemViewType(position) == 2) {
                MultipleBean model = (MultipleBean) item;
                // Replaces the shared strip adapter's data with this row's font list.
                zilibAdapter.setNewData((List<ZilibBean>) model.getData());
            } else {
                final ZiTieViewHolder contentHolder = (ZiTieViewHolder) holder;
                ZitieHomeBean.ListBeanX.ListBean itemBean = (ZitieHomeBean.ListBeanX.ListBean) item;
                // The free badge is hidden when the free value is empty or "1", and shown for any
                // other value.
                if (TextUtils.isEmpty(itemBean.get_free())) {
                    contentHolder.freeBadge.setVisibility(View.GONE);
                } else {
                    contentHolder.freeBadge.setVisibility("1".equals(itemBean.get_free()) ? View.GONE : View.VISIBLE);
                }
                // Title colour: an hd value of "1" gives bluea; otherwise a video value of 1 gives
                // pink, and anything else gives black81.
                if (itemBean.get_hd() != null && itemBean.get_hd().equals("1")) {
                    contentHolder.titleView.setTextColor(ZuoPinSearchActivity.this.activity.getResources().getColor(R.color.bluea));
                } else {
                    contentHolder.titleView.setTextColor(ZuoPinSearchActivity.this.activity.getResources().getColor(itemBean._video == 1 ? R.color.pink : R.color.black81));
                }
                if (!TextUtils.isEmpty(itemBean.get_subtitle())) {
                    // A subtitle, when present, goes on a second line under the name.
                    contentHolder.titleView.setText(itemBean.get_name() + "\n" + itemBean.get_subtitle());
                } else {
                    contentHolder.titleView.setText(itemBean.get_name());
                }
                contentHolder.hiddenBadge.setVisibility(View.GONE);
                contentHolder.coverImage.loadImage(activity, itemBean.get_cover_url(), R.mipmap.default_image, ImageView.ScaleType.CENTER_CROP);
                ViewGroup.LayoutParams l = contentHolder.coverImage.getLayoutParams();
                l.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Cover height is the column width in dp converted to pixels; the width follows
                // the content.
                l.height = ScreenUtils.dpToPx(ColumnUtils.columnWidth);
                contentHolder.coverImage.setLayoutParams(l);
                contentHolder.clickView.setOnClickListener(new ZitieItemClickListener(this, itemBean));
            }
        }

        // 动态设置 item 的布局
        @Override
        public int getItemViewType(int position) {
            final Object item = data.get(position);
            if (item instanceof MultipleBean) {
                return ((MultipleBean) item).getItemType();
            }
            // Anything that is not a MultipleBean is a work.
            return 3;
        }

        /**
         * Number of works, meaning all rows minus the leading headerCount rows. It is the value
         * sent with load-more requests and the one compared with the total.
         */
        public final int getContentCount() {
            return (data.size() - headerCount);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }
}
