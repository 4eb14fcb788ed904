/*
 * Shows the user's past redemptions as one unpaged list through RedemptionPresenter.redeem_query.
 * start opens it from any Context; the redemption screen's top-bar button uses it. initView turns
 * off load-more, wires the refresh listener and calls it once for the first load, and
 * disimissProgress also ends the refresh animation. loadDataSuccess stores the total, appends rows
 * while fewer than the total are shown and updates the empty view, whose retry reruns the refresh.
 */
package com.galvator.mbsf.activity

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import app.util.RecyclerLayouts
import app.util.ToastUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvator.mbsf.R
import com.galvator.mbsf.adapter.MyQuickAdapter
import com.galvator.mbsf.api.presenter.RedemptionPresenter
import com.galvator.mbsf.base.IBaseView
import com.galvator.mbsf.base.MyBaseActivity
import com.galvator.mbsf.bean.RedeemBean
import com.galvator.mbsf.bean.RowBean
import com.galvator.mbsf.widget.MySmartRefreshLayout

/**
 * 类描述：兑换记录
 */
class RedemptionRecordActivity : MyBaseActivity<IBaseView<RowBean<RedeemBean>>, RedemptionPresenter>(), IBaseView<RowBean<RedeemBean>> {

    companion object {
        fun start(c: Context) {
            // A plain Intent with no extras or flags.
            c.startActivity(Intent(c, RedemptionRecordActivity::class.java))
        }
    }

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val refreshLayout by lazy { findViewById<MySmartRefreshLayout>(R.id.refreshLayout) }

    override fun initView() {
        topBar.setTitle("兑换记录")
        topBar.setLeftButton(R.drawable.back) { finish() }
        RecyclerLayouts.attachVerticalList(activity, recyclerView)
        recyclerView.adapter = mAdapter
        refreshLayout.setEnableLoadMore(false) //禁用上拉加载更多
        refreshLayout.setOnRefreshListener(mRefreshListener)
        mRefreshListener.onRefresh(refreshLayout)
    }

    /**
     * Set at construction as a property initializer, so initView can call it even though it is
     * declared later.
     */
    private val mRefreshListener = OnRefreshListener { refreshLayout ->
        refreshLayout.finishRefresh(0)
        // Clearing first lets the size < total check in loadDataSuccess start from zero on each
        // refresh.
        mAdapter.setNewData(null)
        presenter.redeem_query()
    }

    /**
     * Lazy, so the adapter is built on first access in initView.
     */
    val mAdapter by lazy { RecordAdapter() }

    override fun getLayoutId(): Int = R.layout.activity_recyclerview
    override fun getPresenter(): RedemptionPresenter = RedemptionPresenter()

    override fun showProgress() {
        showProgressDialog("")
    }

    override fun disimissProgress() {
        closeProgressDialog()
        // Stops the pull indicator together with the progress dialog.
        refreshLayout.finishRefresh(true)
    }

    override fun loadDataError(errorMsg: String?) {
        ToastUtils.showToast(activity, errorMsg)
    }

    override fun loadDataSuccess(tData: RowBean<RedeemBean>?) {
        // Returns early when tData or its list is null, leaving the total and the empty view
        // unchanged.
        tData?.list ?: return
        refreshLayout.setTotal(tData.total)
        // Example: with total 3 and an empty adapter, 3 rows are added; a repeated response that
        // arrives with 3 rows already shown is dropped.
        if (mAdapter.data.size < tData.total) mAdapter.addData(tData.list)
        // Unlike the order history screen, this passes the server total rather than the adapter's
        // row count.
        mAdapter.showEmptyView(tData.total) { mRefreshListener.onRefresh(refreshLayout) }
    }

    inner class RecordAdapter : MyQuickAdapter<RedeemBean>(R.layout.item_order) {

        override fun convert(helper: BaseViewHolder, item: RedeemBean) {
            helper.setText(R.id.orderDescTv, item._name)
            helper.setText(R.id.orderDataTv, item._createtime)
            // Reuses item_order's status slot to show the period with a leading "+".
            helper.setText(R.id.orderStatusTv, "+" + item._period)
        }

    }
}
