/*
 * Shows the user's orders in a paged, pull-to-refresh list backed by ReceiptPresenter. A pull to
 * refresh clears the adapter and requests offset 0. The layout's load-more runnable instead passes
 * refreshLayout.loaded. Only responses flagged "receipt" are taken in: rows are appended while
 * fewer than the total are shown, and load-more switches off once the adapter holds the full
 * total. Errors show a toast and an empty view whose retry reruns the refresh.
 */
package com.galvator.mbsf.activity

import androidx.recyclerview.widget.RecyclerView

import app.util.RecyclerLayouts
import app.util.ToastUtils
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.galvator.mbsf.R
import com.galvator.mbsf.adapter.MyQuickAdapter
import com.galvator.mbsf.api.presenter.ReceiptPresenter
import com.galvator.mbsf.base.IBaseView
import com.galvator.mbsf.base.MyBaseActivity
import com.galvator.mbsf.bean.ResponseData
import com.galvator.mbsf.bean.RowBean
import com.galvator.mbsf.widget.MySmartRefreshLayout

/**
 *  描述：  订单记录
 */
class OrderHistoryActivity : MyBaseActivity<IBaseView<ResponseData<Any>>, ReceiptPresenter>(), IBaseView<ResponseData<Any>> {


    companion object {
    }

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView) }
    private val refreshLayout by lazy { findViewById<MySmartRefreshLayout>(R.id.refreshLayout) }
    val mAdapter by lazy { OrderAdapter() }

    override fun initView() {
        topBar.setTitle("订单记录")
        topBar.setLeftButton(R.drawable.back) { finish() }
        RecyclerLayouts.attachVerticalList(activity, recyclerView)
        recyclerView.adapter = mAdapter
        refreshLayout.setOnRefreshListener(mRefreshListener)
        // The load-more path sends refreshLayout.loaded to receipt, where the refresh path always
        // sends 0.
        refreshLayout.setRunnable { presenter.receipt(refreshLayout.loaded) }
        // Calling the listener directly does the first load without a pull gesture.
        mRefreshListener.onRefresh(refreshLayout)
    }

    /**
     * Property initializers run at construction, so this listener exists before initView uses it.
     */
    private val mRefreshListener = OnRefreshListener { refreshLayout ->
        refreshLayout.finishRefresh(0)
        // Clearing first means the size < total check in loadDataSuccess starts again from zero.
        mAdapter.setNewData(null)
        presenter.receipt(0)
    }

    override fun getLayoutId(): Int = R.layout.activity_recyclerview
    override fun getPresenter(): ReceiptPresenter = ReceiptPresenter()
    override fun disimissProgress() {
        closeProgressDialog()
        refreshLayout.finishRefresh(true)
    }

    override fun showProgress() {
        showProgressDialog("")
    }

    override fun loadDataError(errorMsg: String?) {
        ToastUtils.showToast(activity, errorMsg)
        // Passes 0 no matter how many rows are already shown, and its retry callback reruns the
        // full refresh.
        mAdapter.showEmptyView(0) { mRefreshListener.onRefresh(refreshLayout) }
    }

    override fun loadDataSuccess(resp: ResponseData<Any>) {
        if ("receipt" == resp.flag) {
            // A safe cast, so data that is not a RowBean leaves bean null and only the empty-view
            // update below runs.
            val bean = resp.data as? RowBean<Map<String,Any>>
            if (bean != null) {
                // Example: with total 25 and 20 rows shown, the page is appended; once 25 are
                // shown, a repeated page is dropped.
                if (mAdapter.data.size < bean.total) mAdapter.addData(bean.list)
                refreshLayout.setTotal(bean.total)
                // Example: after appending up to 25 of 25, load-more is disabled.
                refreshLayout.setEnableLoadMore(mAdapter.data.size < bean.total)
            }
            mAdapter.showEmptyView(mAdapter.data.size) { mRefreshListener.onRefresh(refreshLayout) }
        }
    }

    inner class OrderAdapter : MyQuickAdapter<Map<String,Any>>(R.layout.item_order){
        override fun convert(helper: BaseViewHolder, item: Map<String,Any>) {
            helper.setText(R.id.orderDescTv, (item["_prod_title"] as? String))
            helper.setText(R.id.orderDataTv, (("支付时间：" + (item["_pay_date"] as? String)) as CharSequence))
            helper.setText(R.id.orderNumTv, (("交易单号：" + (item["_order_no"] as? String)) as CharSequence))
            helper.setVisible(R.id.orderNumTv, true)
            // _stat is read as a Double and truncated to Int; a missing or non-Double value
            // becomes 1, and a code such as 4 that fromCode cannot match falls back to COMPLETED.
            helper.setText(R.id.orderStatusTv, (RefundStatus.fromCode((item["_stat"] as? Double)?.toInt() ?: 1) ?: RefundStatus.COMPLETED).desc)
        }
    }

    enum class RefundStatus(val code: Int, val desc: String) {
        //1-已完成；2-退款中；3-已退款
        COMPLETED(1, "已完成"),
        REFUNDING(2, "退款中"),
        REFUNDED(3, "已退款");

        companion object {
            /**
             * Linear search over the three entries, returning null for any code other than 1, 2 or
             * 3.
             */
            fun fromCode(code: Int): RefundStatus? = values().find { it.code == code }
        }
    }

}
