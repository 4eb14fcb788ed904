/*
 * Hosts the calligraphy library list as a stand-alone page: the top bar gets a title and a back
 * button, and the content area is filled with a ZiLibNewFragment.
 */
package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import app.listener.ZiLibCloseClickListener;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.fragment.ZiLibNewFragment;

/**
 * 书法字库：单独一页显示字库列表（ZiLibNewFragment），由消息里的“书法字库”打开。
 */
public class ZiLibActivity extends BaseActivity {

  public static void safeStart(Activity activity) {
    activity.startActivity(new Intent(activity, ZiLibActivity.class));
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_zi_lib;
  }

  @Override
  public void initView() {
    topBar.setTitle("书法字库");
    topBar.setLeftButton("返回", new ZiLibCloseClickListener(this));
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.fl_content, ZiLibNewFragment.getInstance(true, false));
    // Commits without throwing if the activity's state has already been saved.
    transaction.commitAllowingStateLoss();
  }
}
