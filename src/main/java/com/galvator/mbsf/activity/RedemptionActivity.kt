/*
 * Takes a redemption code from the user and submits it through RedemptionPresenter. initView sets
 * up the top bar, whose right button opens the redemption record screen, raises the keyboard after
 * a delay and binds the confirm button. An empty code gets a toast instead of a request. On
 * success it toasts the redeemed period, posts Bus_UserUpdate on the default EventBus and closes
 * the screen.
 */
package com.galvator.mbsf.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity

import app.util.KeyboardUtils
import app.util.ToastUtils

import com.galvator.mbsf.R
import com.galvator.mbsf.api.presenter.RedemptionPresenter
import com.galvator.mbsf.base.IBaseView
import com.galvator.mbsf.base.MyBaseActivity
import com.galvator.mbsf.bean.Bus_UserUpdate
import com.galvator.mbsf.bean.RedeemBean

import org.greenrobot.eventbus.EventBus

/**
 * 类描述：激活码兑换
 */
class RedemptionActivity : MyBaseActivity<IBaseView<RedeemBean>, RedemptionPresenter>(), IBaseView<RedeemBean> {

    companion object {
    }

    private val mRightTxt = "兑换记录"

    private val editText by lazy { findViewById<EditText>(R.id.editText) }

    override fun initView() {
        topBar.setTitle("以观书法VIP兑换")
        topBar.setLeftButton(R.drawable.back) { finish() }
        topBar.setRightButton(mRightTxt) { RedemptionRecordActivity.start(activity) }
        // 弹出输入法
        topBar.postDelayed({ KeyboardUtils.showSoftInput(activity, editText) }, 300)
        // Only an empty string is rejected, so input made only of spaces is still sent; getCode
        // reads the field again on each call.
        R.id.sureBtn.onClick(this) { if (TextUtils.isEmpty(getCode())) ToastUtils.showToast(activity, "请输入兑换码") else presenter.redeem_add(getCode()) }
    }

    override fun onDestroy() {
        // Hidden before super.onDestroy so the keyboard does not stay open after the screen
        // closes.
        KeyboardUtils.hideSoftInput(activity, editText)
        super.onDestroy()
    }

    override fun getLayoutId(): Int = R.layout.activity_redemption
    override fun getPresenter(): RedemptionPresenter = RedemptionPresenter()

    override fun showProgress() {
        showProgressDialog("")
    }

    override fun disimissProgress() {
        closeProgressDialog()
    }

    override fun loadDataError(errorMsg: String?) {
        ToastUtils.showToast(activity, errorMsg)
    }

    override fun loadDataSuccess(data: RedeemBean?) {
        // A null result does nothing: no toast, no event and the screen stays open.
        data ?: return
        ToastUtils.showToast(activity, "兑换成功：${data._period}")
        EventBus.getDefault().post(Bus_UserUpdate())
        finish()
    }

    private fun getCode(): String = editText.text.toString()

    /**
     * T is inferred from the call site, so callers pick the view type without a cast.
     */
    private fun <T : View> AppCompatActivity.findView(@IdRes id: Int): T = this.findViewById(id)

    // Sets a click handler on the view with this id in the given activity
    fun Int.onClick(activity: AppCompatActivity, click: () -> Unit) {
        activity.findView<View>(this).apply { setOnClickListener { click() } }
    }

}
