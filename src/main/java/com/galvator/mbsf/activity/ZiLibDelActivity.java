/*
 * Deletes one calligraphy library passed in the "bean" extra: tapping the button sends font_delete
 * with its id. On success it posts Bus_ZilibDel carrying that id so other screens can drop it,
 * then closes; errors show as a toast.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.util.ToastUtils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.ZiLibDelPresenterImpl;
import com.galvator.mbsf.api.view.ZiLibDelView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_ZilibDel;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ZilibBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 删除字库：确认后 font_delete，成功后通知各页（Bus_ZilibDel）并关闭。
 */
public class ZiLibDelActivity extends MyBaseActivity<ZiLibDelView, ZiLibDelPresenterImpl>
    implements ZiLibDelView {

  private ZilibBean bean;

  public static void safeStart(Context activity, ZilibBean bean) {
    Intent intent = new Intent(activity, ZiLibDelActivity.class);
    intent.putExtra("bean", bean);
    activity.startActivity(intent);
  }

  @Override
  public ZiLibDelPresenterImpl getPresenter() {
    return new ZiLibDelPresenterImpl();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_zi_lib_del;
  }

  @Override
  public void initView() {
    bean = (ZilibBean) getIntent().getSerializableExtra("bean");
    // Without a library there is nothing to delete, so the screen closes at once.
    if (bean == null) {
      finish();
      return;
    }
    topBar.setTitle("删除字库");
    topBar.setLeftButton("取消", v -> finish());
  }

  public void tv_btn(View view) {
    RequestBean requestBean = new RequestBean();
    requestBean.addParams("fid", bean.get_id());
    presenter.font_delete(requestBean, true);
  }

  @Override
  public void loadDataSuccess(String fid) {
    Bus_ZilibDel event = new Bus_ZilibDel();
    // The event carries the id of the library this screen was opened with, not the fid passed back
    // by the presenter.
    event.fid = bean.get_id();
    EventBus.getDefault().post(event);
    finish();
  }

  @Override
  public void loadDataError(String msg) {
    ToastUtils.showToast(activity, msg);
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
