/*
 * Settings page for one library, which arrives as the "bean" extra. Name, author and description
 * open their own edit pages, while font style and kind are saved as soon as they change. Every
 * successful save posts Bus_ZilibEdit. This activity is itself subscribed to that event, so it
 * fetches the library again with font_info and redraws the texts from the result. Bus_ZilibDel
 * closes the page.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.listener.ZiLibSetCloseClickListener;
import app.util.ToastUtils;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.ZiLibSetPresenterImpl;
import com.galvator.mbsf.api.view.ZiLibSetView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_ZilibDel;
import com.galvator.mbsf.bean.Bus_ZilibEdit;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ZilibBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 字库设置：名称、作者、简介分别进入各自的编辑页；字体与类型在本页切换后立即保存；底部按钮删除字库。
 */
public class ZiLibSetActivity extends MyBaseActivity<ZiLibSetView, ZiLibSetPresenterImpl>
    implements ZiLibSetView {

  public TextView tv_zilib_name;
  public TextView tv_zilib_author;
  public TextView tv_zilib_desc;
  public RadioGroup rg_view_mode;
  public RadioGroup rg_kind;
  public CommonTabLayout slidingTabLayout;

  /** Same tab order as ZiLibSetSubActivity: the selected title is sent as "font". */
  private final String[] mTitles = {"楷", "行", "草", "隶", "篆"};
  private ZilibBean bean;

  public static void safeStart(Context activity, ZilibBean bean) {
    Intent intent = new Intent(activity, ZiLibSetActivity.class);
    intent.putExtra("bean", bean);
    activity.startActivity(intent);
  }

  @Override
  public ZiLibSetPresenterImpl getPresenter() {
    return new ZiLibSetPresenterImpl();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_zi_lib_set;
  }

  @Override
  public void initView() {
    bean = (ZilibBean) getIntent().getSerializableExtra("bean");
    // A missing library closes the page before EventBus registration, and nothing else is set up.
    if (bean == null) {
      finish();
      return;
    }
    EventBus.getDefault().register(this);
    topBar.setTitle("字库设置");
    topBar.setLeftButton("返回", new ZiLibSetCloseClickListener(this));
    // the server keeps no view mode for a library
    rg_view_mode.setVisibility(View.GONE);
    showTexts();

    ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    // Tabs show text only, so both icon ids are 0.
    for (final String title : mTitles) {
      tabs.add(new CustomTabEntity() {
        @Override
        public String getTabTitle() {
          return title;
        }

        @Override
        public int getTabSelectedIcon() {
          return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
          return 0;
        }
      });
    }
    slidingTabLayout.setTabData(tabs);
    // The current font's tab is selected before the listener is attached, so this initial choice
    // does not send an update. A font matching no title leaves the layout's default tab.
    for (int i = 0; i < mTitles.length; i++) {
      if (mTitles[i].equals(bean.get_font())) {
        slidingTabLayout.setCurrentTab(i);
      }
    }
    slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // A font change keeps the library's current kind.
        update(mTitles[position], bean.get_kind());
      }

      @Override
      public void onTabReselect(int position) {
      }
    });
    // Kind 1 maps to rb1 and any other value to rb2. As with the tabs, this is checked before the
    // change listener is attached.
    rg_kind.check(bean.get_kind() == 1 ? R.id.rb1 : R.id.rb2);
    rg_kind.setOnCheckedChangeListener((group, checkedId) -> {
      int kind = checkedId == R.id.rb1 ? 1 : 2;
      // A save is sent only when the kind actually differs. For example, choosing rb2 while the
      // bean's kind is 2 does nothing.
      if (kind != bean.get_kind()) {
        update(bean.get_font(), kind);
      }
    });
  }

  private void showTexts() {
    tv_zilib_name.setText(bean.get_title());
    tv_zilib_author.setText(bean.get_author());
    // An empty or null description shows the placeholder "未填写" (not filled in).
    tv_zilib_desc.setText(TextUtils.isEmpty(bean.get_descrip()) ? "未填写" : bean.get_descrip());
  }

  /**
   * Each update sends the full fid, font and kind together, so whichever value did not change is
   * resent from the current bean.
   */
  private void update(String font, int kind) {
    RequestBean requestBean = new RequestBean();
    requestBean.addParams("fid", bean.get_id());
    requestBean.addParams("font", font);
    requestBean.addParams("kind", kind);
    presenter.font_update(requestBean, true);
  }

  public void ll_zilib_name(View view) {
    ZiLibSetSubActivity.safeStart(activity, bean, "name");
  }

  public void ll_zilib_author(View view) {
    ZiLibSetSubActivity.safeStart(activity, bean, "author");
  }

  public void ll_zilib_desc(View view) {
    ZiLibDescripActivity.safeStart(activity, bean);
  }

  /** 删除字库 */
  public void tv_btn(View view) {
    ZiLibDelActivity.safeStart(activity, bean);
  }

  @Override
  public void updateSuccess(String success) {
    // This activity also receives the event, and onZilibEdit reloads the bean from the server.
    EventBus.getDefault().post(new Bus_ZilibEdit());
  }

  @Override
  public void updateFail(String fail) {
    ToastUtils.showToast(activity, fail);
  }

  /** Posted after any change (here or by the sub pages): read the library again. */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onZilibEdit(Bus_ZilibEdit event) {
    presenter.font_info(bean.get_id());
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onZilibDel(Bus_ZilibDel event) {
    finish();
  }

  @Override
  public void loadDataSuccess(ZilibBean data) {
    // The server's copy replaces the bean, so later updates compare against fresh font and kind
    // values. Only the texts are redrawn here.
    bean = data;
    showTexts();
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

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
