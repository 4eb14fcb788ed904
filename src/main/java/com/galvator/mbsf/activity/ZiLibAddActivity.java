/*
 * Creates a new calligraphy library from a name, author, font and kind entered in a form, and
 * sends them through font_add. On success it posts Bus_ZilibEdit so lists can refresh, opens the
 * new library only if isCanOpen allows it for the returned free value, and closes. Errors show as
 * a toast, and the presenter's progress callbacks show and close a dialog.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.ToastUtils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.ZiLibAddPresenterImpl;
import com.galvator.mbsf.api.view.ZiLibAddView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_ZilibEdit;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ZilibBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建字库：名称、作者、字体、类型，font_add 成功后通知列表（Bus_ZilibEdit）并打开新字库（会员权限同其他字库）。
 */
public class ZiLibAddActivity extends MyBaseActivity<ZiLibAddView, ZiLibAddPresenterImpl>
    implements ZiLibAddView {

  public EditText et_name;
  public ImageView iv_delete;
  public EditText et_user;
  public ImageView iv_delete_pwd;
  public RadioGroup mRg_font;
  public RadioGroup mRg_kind;
  public TextView tv_btn;
  public RadioGroup rg_view_mode;

  @Override
  public ZiLibAddPresenterImpl getPresenter() {
    return new ZiLibAddPresenterImpl();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_zi_lib_add;
  }

  @Override
  public void initView() {
    topBar.setTitle("新建字库");
    topBar.setLeftButton("取消", v -> finish());
    // the server keeps no view mode for a library
    rg_view_mode.setVisibility(View.GONE);
    // Both groups start with a checked button, so tv_btn always finds a checked id when it reads
    // them.
    mRg_font.check(R.id.rb_font_kai);
    mRg_kind.check(R.id.rb1);
  }

  public void iv_delete(View view) {
    et_name.setText("");
  }

  public void iv_delete_pwd(View view) {
    et_user.setText("");
  }

  public void tv_btn(View view) {
    String name = et_name.getText().toString().trim();
    // Only the trimmed name is required; an empty author is sent as an empty string.
    if (TextUtils.isEmpty(name)) {
      ToastUtils.showToast(activity, "请输入字库名称。");
      return;
    }
    RequestBean requestBean = new RequestBean();
    requestBean.addParams("title", name);
    requestBean.addParams("author", et_user.getText().toString().trim());
    // the checked button's text is the font (楷/行/草/隶/篆)
    requestBean.addParams("font", ((TextView) findViewById(mRg_font.getCheckedRadioButtonId())).getText().toString());
    // The first kind button maps to 1 and any other checked button to 2.
    requestBean.addParams("kind", mRg_kind.getCheckedRadioButtonId() == R.id.rb1 ? 1 : 2);
    presenter.font_add(requestBean, true);
  }

  @Override
  public void loadDataSuccess(ZilibBean bean) {
    EventBus.getDefault().post(new Bus_ZilibEdit());
    // The screen closes whether or not the new library is opened.
    if (isCanOpen(bean.free)) {
      Intent intent = new Intent(activity, ZiLibZiListActivity.class);
      intent.putExtra("zilibBean", bean);
      startActivity(intent);
    }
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
