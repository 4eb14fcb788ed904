/*
 * Wraps a RecyclerView and a MySmartRefreshLayout that it inflates from one layout. The
 * constructor sets up a vertical list on the RecyclerView, turns load-more off and registers a
 * refresh listener bound to this view. It then fires that listener once, so a refresh starts while
 * the view is still being built. The adapter and refreshCallback are plain fields that callers
 * assign after construction.
 */
package com.galvator.mbsf.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.RecyclerLayouts
import app.widget.RefreshLoadMoreRunnable
import app.widget.RefreshStartListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.galvator.mbsf.R
import com.galvator.mbsf.adapter.MyQuickAdapter

class MyRefreshLayout : FrameLayout {
    @JvmField
    var adapter: MyQuickAdapter<Any>? = null
    lateinit var recyclerView: RecyclerView
    @JvmField
    var refreshCallback: RefreshCallback? = null
    lateinit var refreshLayout: MySmartRefreshLayout
    /**
     * This initializer runs before the constructor body, so the listener already exists when the
     * constructor registers it and calls it.
     */
    private val refreshListener: OnRefreshListener = RefreshStartListener(this)

    interface RefreshCallback {
        fun onRefresh()
        fun onLoadMore()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        View.inflate(context, R.layout.app_layout_refresh_recycle, this)
        recyclerView =
            findViewById<RecyclerView>(R.id.recyclerView)
        refreshLayout =
            findViewById<MySmartRefreshLayout>(R.id.swipeToLoadLayout)
        RecyclerLayouts.attachVerticalList(context, recyclerView)
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener(refreshListener)
        // This runs during construction, before any caller could set refreshCallback or adapter,
        // so both are still null at that point.
        refreshListener.onRefresh(refreshLayout)
        // The refresh layout is given a RefreshLoadMoreRunnable bound to this view.
        refreshLayout.setRunnable(RefreshLoadMoreRunnable(this))
    }

    fun setMyQuickAdapter(adapter: MyQuickAdapter<Any>) {
        this.adapter = adapter
    }

    fun setRefreshCallback(callback: RefreshCallback) {
        refreshCallback = callback
    }
}
