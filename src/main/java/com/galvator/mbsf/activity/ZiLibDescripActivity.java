/*
 * Edits the description of the calligraphy library passed in the "bean" extra and saves it through
 * font_update. A text watcher keeps a counter showing the current length against MAX. On a
 * successful save it posts Bus_ZilibEdit so other screens reload and closes; failures show as a
 * toast.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.util.ToastUtils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.ZiLibSetPresenterImpl;
import com.galvator.mbsf.api.view.ZiLibSetView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_ZilibEdit;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ZilibBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 字库简介：编辑后用 font_update 保存（同 ZiLibSetSubActivity），字数显示为 n/最大。
 */
public class ZiLibDescripActivity extends MyBaseActivity<ZiLibSetView, ZiLibSetPresenterImpl>
    implements ZiLibSetView {

  /**
   * Used only as the maximum shown in the counter text.
   */
  private static final int MAX = 200;

  public EditText et_descrip;
  public TextView mTvCount;
  private ZilibBean bean;

  public static void safeStart(Context activity, ZilibBean bean) {
    Intent intent = new Intent(activity, ZiLibDescripActivity.class);
    intent.putExtra("bean", bean);
    activity.startActivity(intent);
  }

  @Override
  public ZiLibSetPresenterImpl getPresenter() {
    return new ZiLibSetPresenterImpl();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_zi_lib_descrip;
  }

  @Override
  public void initView() {
    // Without a library there is nothing to edit, so the screen closes at once.
    bean = (ZilibBean) getIntent().getSerializableExtra("bean");
    if (bean == null) {
      finish();
      return;
    }
    topBar.setTitle("字库简介");
    topBar.setLeftButton("取消", v -> finish());
    topBar.setRightButton("保存", v -> {
      RequestBean requestBean = new RequestBean();
      requestBean.addParams("fid", bean.get_id());
      // The full text is sent untrimmed, and an empty field is sent too.
      requestBean.addParams("descrip", et_descrip.getText().toString());
      presenter.font_update(requestBean, true);
    });
    // The watcher is added before the text is filled in so the counter already shows the starting
    // length, for example "12/200" for a 12-character description.
    et_descrip.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        mTvCount.setText(s.length() + "/" + MAX);
      }
    });
    // A null description becomes empty text, which shows "0/200".
    et_descrip.setText(bean.get_descrip() == null ? "" : bean.get_descrip());
    // Puts the cursor after the existing text so typing continues at the end.
    et_descrip.setSelection(et_descrip.getText().length());
  }

  @Override
  public void updateSuccess(String success) {
    // Lists listening for Bus_ZilibEdit refresh, then this screen closes.
    EventBus.getDefault().post(new Bus_ZilibEdit());
    finish();
  }

  @Override
  public void updateFail(String fail) {
    ToastUtils.showToast(activity, fail);
  }

  @Override
  public void loadDataSuccess(ZilibBean data) {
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
