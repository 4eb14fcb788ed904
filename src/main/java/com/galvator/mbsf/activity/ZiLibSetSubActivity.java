/*
 * Edits one property of a font library passed in the starting intent: its name, its author, or its
 * script and kind. initView reads the bean and the type, shows either the text-entry layout or the
 * tab and radio layout, and fills requestBean as the user makes choices. The Save button adds the
 * typed text where it is needed and hands requestBean to the presenter. A successful update posts
 * Bus_ZilibEdit on the EventBus and closes the screen.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import app.listener.ZiLibSetKeyRunnable;
import app.listener.ZiLibSetSubCloseListener;
import app.util.KeyboardUtils;
import app.util.ToastUtils;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.ZiLibSetPresenterImpl;
import com.galvator.mbsf.api.view.ZiLibSetView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_ZilibEdit;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ZilibBean;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ZiLibSetSubActivity extends MyBaseActivity<ZiLibSetView, ZiLibSetPresenterImpl>
    implements ZiLibSetView {

  /**
   * Overwritten in initView from the intent extra, which may be null; the branches compare with
   * Objects.equals, so null matches none of them.
   */
  private String type = "name";

  @BindView(R.id.layout_name)
  public View layout_name;
  @BindView(R.id.layout_kind)
  public View layout_kind;

  @BindView(R.id.et_key)
  public EditText et_key;
  /**
   * Every init method and the save path assume this is non-null, which initView ensures by
   * finishing early when it is missing.
   */
  private ZilibBean bean;
  @BindView(R.id.iv_delete)
  public View iv_delete;

  @BindView(R.id.rg_kind)
  public RadioGroup rg_kind;
  /**
   * The array order fixes the tab indices: tab position i stands for mTitles[i] as the font value.
   */
  private final String[] mTitles = {"楷", "行", "草", "隶", "篆"};
  @BindView(R.id.slidingTabLayout)
  public CommonTabLayout slidingTabLayout;
  private final ArrayList<CustomTabEntity> mData = new ArrayList<>();

  /**
   * Collects the update parameters for the whole screen; fid is added in initView, and the
   * type-specific keys are added by listeners or on Save.
   */
  private final RequestBean requestBean = new RequestBean();

  /**
   * Linear search for the tab showing the given font; the third title returns 2, while an unknown
   * or null font falls back to 0, the first tab.
   */
  private int getCurTab(String tab) {
    for (int i = 0; i < mTitles.length; i++) {
      if (mTitles[i].equals(tab)) {
        return i;
      }
    }
    return 0;
  }

  private void initLayoutKind() {
    for (final String title : mTitles) {
      // Entities carry titles only; both icon ids are 0.
      final CustomTabEntity tabEntity = new CustomTabEntity() {
        @Override
        public int getTabSelectedIcon() {
          return 0;
        }

        @Override
        public String getTabTitle() {
          return title;
        }

        @Override
        public int getTabUnselectedIcon() {
          return 0;
        }
      };
      mData.add(tabEntity);
    }
    slidingTabLayout.setTabData(mData);
    slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabReselect(int position) {
      }

      @Override
      public void onTabSelect(int position) {
        // Overwrites the font param with the chosen title, so the last tab picked before Save is
        // sent.
        requestBean.addParams("font", mTitles[position]);
      }
    });
    // Seeds font from the bean so that saving without touching the tabs still sends the current
    // value; a font missing from mTitles is sent as is, even though the first tab is shown
    // selected.
    requestBean.addParams("font", bean.get_font());
    slidingTabLayout.setCurrentTab(getCurTab(bean.get_font()));

    // rb1 maps to kind "1"; any other checked id, including -1 when the group is cleared, maps to
    // kind "2".
    rg_kind.setOnCheckedChangeListener((group, checkedId) -> {
      if (checkedId == R.id.rb1) {
        requestBean.addParams("kind", "1");
      } else {
        requestBean.addParams("kind", "2");
      }
    });
    // Clear first so that check() always fires the listener above.
    rg_kind.clearCheck();
    // Kind 1 selects rb1; every other kind value selects rb2 and is therefore saved as "2".
    rg_kind.check(bean.get_kind() == 1 ? R.id.rb1 : R.id.rb2);
  }

  private void initLayoutName() {
    // Runs the key runnable 100 ms later through the top bar's handler, after this method has
    // returned.
    topBar.postDelayed(new ZiLibSetKeyRunnable(ZiLibSetSubActivity.this), 100);
    // The watcher is added before setText below, so the prefilled text also decides whether the
    // clear icon shows.
    et_key.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

          }

          @Override
          public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

          }

          @Override
          public void afterTextChanged(Editable editable) {
            // The clear icon is visible only while the field holds text.
            if (editable != null && editable.length() > 0) {
              iv_delete.setVisibility(View.VISIBLE);
            } else {
              iv_delete.setVisibility(View.GONE);
            }
          }
        }
    );
    // Only "name" and "author" reach here, so any type other than "name" prefills the author.
    et_key.setText("name".equals(type) ? bean.get_title() : bean.get_author());
    // Puts the cursor after the prefilled text.
    et_key.setSelection(et_key.getText().toString().length());
  }

  @OnClick({R.id.iv_delete})
  public void iv_delete(View v) {
    et_key.setText("");
  }

  /**
   * type must be "name", "author" or "kind" for an editor to show; the bean travels as a
   * Serializable extra and initView reads it back.
   */
  public static void safeStart(Context activity, ZilibBean bean, String type) {
    Intent intent = new Intent(activity, ZiLibSetSubActivity.class);
    intent.putExtra("bean", bean);
    intent.putExtra("type", type);
    activity.startActivity(intent);
  }

  @Override
  public ZiLibSetPresenterImpl getPresenter() {
    return new ZiLibSetPresenterImpl();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_zilibset_sub;
  }

  @Override
  public void showProgress() {
  }

  @Override
  public void disimissProgress() {
  }

  @Override
  public void loadDataError(String msg) {
  }

  @Override
  public void loadDataSuccess(ZilibBean resp) {
  }

  @Override
  public void updateSuccess(String resp) {
    // Notifies EventBus subscribers of the edit, then closes this screen.
    EventBus.getDefault().post(new Bus_ZilibEdit());
    finish();

  }

  @Override
  public void updateFail(String resp) {

  }

  @Override
  public void initView() {
    // Registered before the early return below; onDestroy unregisters even when the bean was
    // missing.
    EventBus.getDefault().register(this);
    type = getIntent().getStringExtra("type");
    bean = (ZilibBean) getIntent().getSerializableExtra("bean");
    if (bean == null) {
      // With no bean there is nothing to edit, so the screen closes before any layout is set up.
      finish();
      return;
    }
    // A type outside the three known values leaves both layouts as the layout file sets them and
    // sets no title.
    if (Objects.equals(type, "name") || Objects.equals(type, "author")) {
      topBar.setTitle("name".equals(type) ? "设置字库名" : "设置作者名");
      layout_name.setVisibility(View.VISIBLE);
      layout_kind.setVisibility(View.GONE);
      initLayoutName();
    } else if (Objects.equals(type, "kind")) {
      topBar.setTitle("设置字体");
      layout_name.setVisibility(View.GONE);
      layout_kind.setVisibility(View.VISIBLE);
      initLayoutKind();
    }
    // fid is added for every type, after the kind branch has already seeded font and kind.
    requestBean.addParams("fid", bean.get_id());
    topBar.setLeftButton("取消", new ZiLibSetSubCloseListener(this));
    topBar.setRightButton("保存", v -> {

      // Empty text stops the save with a toast and leaves requestBean unchanged; for kind, font
      // and kind were already added by the listeners, so the request goes straight to the
      // presenter.
      if (Objects.equals(type, "name")) {
        if (TextUtils.isEmpty(et_key.getText().toString())) {
          ToastUtils.showToast(
              activity, "请输入字库名称。");
          return;
        }
        requestBean.addParams("title", et_key.getText().toString());
      }
      if (Objects.equals(type, "author")) {
        if (TextUtils.isEmpty(et_key.getText().toString())) {
          ToastUtils.showToast(
              activity, "请输入作者名称。");
          return;
        }
        requestBean.addParams("author", et_key.getText().toString());
      }
      presenter.font_update(requestBean, true);
    });
  }

  @Override
  public void onPause() {
    // Hides the soft keyboard whenever the screen pauses, for example after a successful save
    // calls finish.
    KeyboardUtils.hideKeyboard(activity);
    super.onPause();
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
