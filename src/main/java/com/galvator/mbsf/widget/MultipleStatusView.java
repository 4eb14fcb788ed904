/*
 * Layout that switches between a content view and loading, empty and error views inflated from
 * layout ids. Each status view is inflated on its first show call, inserted at child index 0, and
 * its root id recorded in statusViewIds. A show method for a status hides every child whose id
 * differs from that view's, while showContent hides only the recorded status views and shows all
 * else. viewStatus tracks the current state and the listener hears each change. Detaching removes
 * the status views and drops both listeners, so the next show inflates them afresh.
 */
package com.galvator.mbsf.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galvator.mbsf.R;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 加载中等视图的显示
 */
public class MultipleStatusView extends RelativeLayout {

    /**
     * Match-parent LayoutParams template; each added view gets its own copy of these values.
     */
    public static final LayoutParams matchParentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    // 默认的状态
    private static final int VIEW_STATUS_UNKNOWN = -1;

    /**
     * Starts at unknown so the first show call always counts as a change.
     */
    public int viewStatus = VIEW_STATUS_UNKNOWN;

    /**
     * Null until showEmpty first runs and again after detach; the same holds for errorView and
     * loadingView.
     */
    public View emptyView;

    public View errorView;

    public View loadingView;

    /**
     * The XML children or the view inflated from contentLayoutId.
     */
    public View contentView;

    // 状态布局
    public int emptyLayoutId;

    public int errorLayoutId;

    public int loadingLayoutId;

    /**
     * -1 means no content layout to inflate.
     */
    public int contentLayoutId;

    /**
     * Status views are told apart from content only by root id, so a status root sharing its id
     * with another child is shown and hidden together with it.
     */
    public final ArrayList<Integer> statusViewIds = new ArrayList<>();
    public OnViewStatusChangeListener statusChangeListener;

    /**
     * Set at the end of the constructor, so it cannot be used by earlier steps.
     */
    public final LayoutInflater layoutInflater;
    public OnClickListener retryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // With null attrs, as from the one-argument constructor, every read falls back to its
        // default layout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultipleStatusView, defStyle, 0);
        // 空布局
        emptyLayoutId = typedArray.getResourceId(R.styleable.MultipleStatusView_emptyView, R.layout.status_view_empty);
        // 错误布局
        errorLayoutId = typedArray.getResourceId(R.styleable.MultipleStatusView_errorView, R.layout.status_view_error);
        // 加载布局
        loadingLayoutId = typedArray.getResourceId(R.styleable.MultipleStatusView_loadingView, R.layout.status_view_loading);
        // 无网络布局
        typedArray.getResourceId(R.styleable.MultipleStatusView_noNetworkView, R.layout.status_view_login);
        // Content页面
        contentLayoutId = typedArray.getResourceId(R.styleable.MultipleStatusView_contentViewId, -1);

        typedArray.recycle();
        layoutInflater = LayoutInflater.from(getContext());
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are added, making them visible and inflating the content
        // layout if one was given.
        showContent();
    }

    public void setOnRetryClickListener(OnClickListener onClickListener) {
        // Must be set before the first showEmpty or showError, since the listener is attached only
        // when those views are first inflated.
        retryClickListener = onClickListener;
    }

    public void setOnViewStatusChangeListener(OnViewStatusChangeListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
    }

    public int getViewStatus() {
        return viewStatus;
    }

    // 设置正常的布局，把其添加进来
    private void setContentView(ViewGroup view) {
        contentView = view;
        addView(view, 0, new LayoutParams(matchParentParams));
    }

    // 设置正常的布局，把其添加进来(通过资源文件id)
    private void setContentViewResId(int resourceId) {
        contentLayoutId = resourceId;
        // Inflating with a null root drops the root layout params from XML; a copy of
        // matchParentParams replaces them. Index 0 puts the view beneath the other children.
        contentView = layoutInflater.inflate(resourceId, null);
        // Index 0 keeps the content under children added later.
        addView(contentView, 0, new LayoutParams(matchParentParams));
    }

    public final void setViewStatus(int status) {
        // A repeat of the same status does not notify the listener.
        if (viewStatus == status) {
            return;
        }
        if (statusChangeListener != null) {
            // Called before the field changes, so getViewStatus inside the callback still returns
            // the old status.
            statusChangeListener.onChange(viewStatus, status);
        }
        viewStatus = status;
    }

    public final void removeViews(View... views) {
        try {
            for (View view : views) {
                // Null entries are skipped, so not-yet-created status views can be passed.
                if (view != null) {
                    removeView(view);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // 根据id获取显示布局然后隐藏掉其他的布局
    public final void showViewById(int layoutId) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View view = getChildAt(i);
            // Example: children content, empty and error with ids A, E and R; showViewById(E)
            // leaves only the empty view visible.
            view.setVisibility((view.getId() == layoutId) ? VISIBLE : GONE);
        }
    }

    /**
     * 显示正常布局
     */
    public final void showContent() {
        setViewStatus(VIEW_STATUS_CONTENT);
        // Inflates the content layout at most once, and only when an id was given.
        if (contentView == null && contentLayoutId != -1) {
            setContentViewResId(contentLayoutId);
        }
        for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
            View child = getChildAt(i);
            // Children not recorded as status views, including content, become visible.
            child.setVisibility(statusViewIds.contains(child.getId()) ? GONE : VISIBLE);
        }
    }

    /**
     * 显示空布局界面
     */
    public final void showEmpty() {
        View emptyView = this.emptyView;
        LayoutParams layoutParams = new LayoutParams(matchParentParams);
        if (emptyView == null) {
            // A null root drops the XML layout params; the matchParentParams copy replaces them.
            emptyView = layoutInflater.inflate(emptyLayoutId, null);
        }
        Objects.requireNonNull(emptyView, "Empty view is null.");
        Objects.requireNonNull(layoutParams, "Layout params is null.");
        // Status changes before the view is added, so the listener runs while the old view is
        // still visible.
        setViewStatus(VIEW_STATUS_EMPTY);
        // Only on first creation: retry wired, id recorded, view added; later calls just switch
        // visibility.
        if (this.emptyView == null) {
            this.emptyView = emptyView;
            // 找到页面的重试按钮
            View retryView = emptyView.findViewById(R.id.retry);
            if (null != retryClickListener && null != retryView) {
                retryView.setOnClickListener(retryClickListener);
            }
            statusViewIds.add(this.emptyView.getId());
            addView(this.emptyView, 0, layoutParams);
        }
        showViewById(this.emptyView.getId());
    }

    /**
     * 显示错误视图界面
     */
    public final void showError() {
        View errorView = this.errorView;
        LayoutParams layoutParams = new LayoutParams(matchParentParams);
        if (errorView == null) {
            errorView = layoutInflater.inflate(errorLayoutId, null);
        }
        Objects.requireNonNull(errorView, "Error view is null.");
        Objects.requireNonNull(layoutParams, "Layout params is null.");
        setViewStatus(VIEW_STATUS_ERROR);
        if (this.errorView == null) {
            this.errorView = errorView;
            // 找到页面的重试按钮
            View retryView = errorView.findViewById(R.id.retry_error);
            if (null != retryClickListener && null != retryView) {
                retryView.setOnClickListener(retryClickListener);
            }
            statusViewIds.add(this.errorView.getId());
            addView(this.errorView, 0, layoutParams);
        }
        showViewById(this.errorView.getId());
    }

    public final void showLoading() {
        View loadingView = this.loadingView;
        LayoutParams layoutParams = new LayoutParams(matchParentParams);
        if (loadingView == null) {
            loadingView = layoutInflater.inflate(loadingLayoutId, null);
        }
        Objects.requireNonNull(loadingView, "Loading view is null.");
        Objects.requireNonNull(layoutParams, "Layout params is null.");
        setViewStatus(VIEW_STATUS_LOADING);
        if (this.loadingView == null) {
            this.loadingView = loadingView;
            // Loading views get no retry wiring.
            statusViewIds.add(this.loadingView.getId());
            addView(this.loadingView, 0, layoutParams);
        }
        showViewById(this.loadingView.getId());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The trailing null is skipped by removeViews.
        removeViews(emptyView, loadingView, errorView, null);
        // Clearing the references forces re-inflation and re-adding on the next show after
        // reattach.
        emptyView = null;
        loadingView = null;
        errorView = null;
        if (!statusViewIds.isEmpty()) {
            statusViewIds.clear();
        }

        // Listeners must be set again if the view is attached once more.
        if (null != retryClickListener) {
            retryClickListener = null;
        }
        if (null != statusChangeListener) {
            statusChangeListener = null;
        }
    }

    public interface OnViewStatusChangeListener {
        /**
         * Receives -1 for unknown, 0 content, 1 loading, 2 empty or 3 error.
         */
        void onChange(int previousStatus, int currentStatus);
    }

    // 状态
    public static final int VIEW_STATUS_CONTENT = 0;
    private static final int VIEW_STATUS_LOADING = 1;
    private static final int VIEW_STATUS_EMPTY = 2;
    private static final int VIEW_STATUS_ERROR = 3;
}
