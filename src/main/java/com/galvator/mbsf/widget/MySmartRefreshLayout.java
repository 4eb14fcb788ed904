package com.galvator.mbsf.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.widget.BoldClassicsFooter;
import app.widget.BoldClassicsHeader;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * SmartRefreshLayout with the paging state of its list: loaded (rows the list already has, the
 * offset of the next page), total (all rows on the server) and the load-more runnable.
 */
public class MySmartRefreshLayout extends SmartRefreshLayout {

    /**
     * True while the header or footer is pulled open or loading.
     */
    public boolean isOpen;

    private int loaded;
    private int total;
    // -1 = not set, the row count is then read from the list's adapter
    private int size = -1;
    private Runnable runnable;

    public MySmartRefreshLayout(Context context) {
        this(context, null);
    }

    public MySmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 上拉加载更多: loaded 先更新为列表已有的行数，再交给调用方的 runnable 请求下一页
        setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loaded = size >= 0 ? size : getItemCount();
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    /**
     * 布局里没有写头部/尾部时，使用 app 的粗体经典样式。
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mRefreshHeader == null) {
            setRefreshHeader(new BoldClassicsHeader(getContext()));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(new BoldClassicsFooter(getContext()));
        }
    }

    /**
     * Rows of the list inside this layout: the data of a BaseQuickAdapter (no header, footer or
     * empty view), otherwise the adapter's item count.
     */
    private int getItemCount() {
        View view = mRefreshContent == null ? null : mRefreshContent.getScrollableView();
        if (!(view instanceof RecyclerView)) return loaded;
        RecyclerView.Adapter<?> adapter = ((RecyclerView) view).getAdapter();
        if (adapter == null) return 0;
        if (adapter instanceof BaseQuickAdapter) return ((BaseQuickAdapter<?, ?>) adapter).getData().size();
        return adapter.getItemCount();
    }

    @Override
    protected void notifyStateChanged(RefreshState state) {
        super.notifyStateChanged(state);
        isOpen = state != RefreshState.None;
    }

    public int getLoaded() {
        return loaded;
    }

    public void setLoaded(int loaded) {
        this.loaded = loaded;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The row count the next load-more starts from, for lists whose adapter also holds other
     * items (e.g. section titles).
     */
    public void setSize(int size) {
        this.size = size;
    }

    /**
     * Run on every load-more, after loaded is updated.
     */
    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * false ends a running load-more.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (!loadingMore) {
            finishLoadMore();
        }
    }
}
