/*
 * Deletes the logged-in account after a confirmation popup. The popup's ok calls
 * UserDelPresenterImpl.del, and a successful reply clears the local login, posts a logout event
 * and closes the screen.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import app.util.FastClickChecker;
import app.util.ToastUtils;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.UserDelPresenterImpl;
import com.galvator.mbsf.api.view.UserDelView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_LoginOut;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.popupview.TipPopView;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销账号：确认后删除账号及其数据，并退出登录。
 */
public class UserDelActivity extends MyBaseActivity<UserDelView, UserDelPresenterImpl> implements UserDelView {

    @Override
    public UserDelPresenterImpl getPresenter() {
        return new UserDelPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_del;
    }

    @Override
    public void initView() {
        topBar.setTitle("注销账号");
        topBar.setLeftButton(R.drawable.ic_back, v -> finish());
    }

    public void tv_btn(View view) {
        // Ignores a quick second tap so the popup does not open twice.
        if (FastClickChecker.isFastDoubleClick(view)) return;
        new TipPopView(activity, "注销账号", "注销后账号及其字库、作品等数据将被删除且无法恢复，确定注销吗？", "注销", new TipPopView.TipListener() {
            @Override
            public void ok() {
                // Nothing is sent until the user confirms. The request is a new RequestBean with
                // no parameters added.
                presenter.del(new RequestBean(), true);
            }
        }).showPopupWindow(view);
    }

    @Override
    public void loadDataSuccess(String result) {
        // The server's reply text is shown, then the stored login is cleared before Bus_LoginOut
        // is posted with an empty string.
        ToastUtils.showToast(activity, result);
        MainApplication.instance.clearLoginInfo();
        EventBus.getDefault().post(new Bus_LoginOut(""));
        finish();
    }

    @Override
    public void loadDataError(String error) {
        ToastUtils.showToast(activity, error);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
    }
}
