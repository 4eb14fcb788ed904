/*
 * Screen for submitting a complaint or report: it opens the keyboard on the text field, checks
 * when OK is tapped that some text was entered, and sends it through the presenter's
 * user_feedback. Layout, presenter and setup come from the MyBaseActivity overrides. Results
 * arrive through the IBaseView callbacks, which show toasts, toggle the progress dialog, and close
 * the screen on success.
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
import com.galvator.mbsf.api.presenter.PromotePresenter
import com.galvator.mbsf.base.IBaseView
import com.galvator.mbsf.base.MyBaseActivity

class ComplaintsActivity : MyBaseActivity<IBaseView<String>, PromotePresenter>(), IBaseView<String> {
    
    private val editText by lazy { findViewById<EditText>(R.id.editText) }

    companion object {
    }
    
    override fun getLayoutId(): Int {
        return R.layout.activity_complaint
    }

    override fun getPresenter(): PromotePresenter {
        return PromotePresenter()
    }

    override fun initView() {
        topBar.setTitle("投诉举报")
        topBar.setLeftButton(R.mipmap.icon_close) { finish() }
        // Showing the keyboard is posted 300 ms later on the top bar's queue, not done at once.
        topBar.postDelayed(
            { KeyboardUtils.showSoftInput(activity, editText) }, 300)
        R.id.tvOk.onClick(this) {
                // code reads the field at tap time, so an empty field shows a prompt and nothing
                // is sent.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(activity, "请输入问题！")
                } else {
                    presenter.user_feedback(editText.text.toString())
                }
            }
    }

    override fun loadDataError(errorMsg: String?) {
        ToastUtils.showToast(activity, errorMsg)
    }

    /**
     * The returned data string is ignored; any success just toasts and closes the screen.
     */
    override fun loadDataSuccess(data: String?) {
        ToastUtils.showToast(activity, "提交成功！")
        finish()
    }

    override fun showProgress() {
        showProgressDialog("")
    }

    override fun disimissProgress() {
        closeProgressDialog()
    }

    private val code: String
        get() = editText.text.toString()

    // Finds the view with this id in the given activity and runs click when it is tapped
    fun Int.onClick(activity: AppCompatActivity, click: () -> Unit) {
        activity.findView<View>(this).setOnClickListener { click() }
    }

    private fun <T : View> AppCompatActivity.findView(@IdRes id: Int): T {
        return this.findViewById(id)
    }

    override fun onDestroy() {
        // Hides the keyboard before the activity is torn down.
        KeyboardUtils.hideSoftInput(activity, editText)
        super.onDestroy()
    }
}
