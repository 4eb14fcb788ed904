/*
 * Shows a ZiLibNewFragment in the fl_content container during view setup, then queues a
 * ZiLibSelectRunnable on the window's decor view to run later on the main thread. The screen
 * slides in from the bottom, and finish posts true on the default EventBus before leaving through
 * finishFromTop.
 */
package com.galvator.mbsf.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.listener.ZiLibSelectRunnable;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.fragment.ZiLibNewFragment;

import org.greenrobot.eventbus.EventBus;

public class ZilibSelectActivity extends BaseActivity {

  /**
   * Holds the fragment created in initView; it is null before that.
   */
  public ZiLibNewFragment ziLibNewFragment;

  @Override
  public void finish() {
    // Posted before the activity leaves, so subscribers get the event while this activity is still
    // finishing.
    EventBus.getDefault().post(new Boolean(true));
    super.finishFromTop();
  }

  @Override
  public int getLayoutId() {
    return 2131492931;
  }

  @Override
  public void initView() {
    ziLibNewFragment = ZiLibNewFragment.getInstance(false, true);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.replace(R.id.fl_content, ziLibNewFragment);
    // commitAllowingStateLoss does not throw if state was already saved, but the replacement can
    // then be lost when the activity is restored.
    transaction.commitAllowingStateLoss();
    // Posting to the decor view defers the runnable until the main thread reaches it, after
    // initView has returned.
    getWindow().getDecorView().post(new ZiLibSelectRunnable(this));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate and pairs the bottom slide-in with no_animation for the screen
    // being covered.
    overridePendingTransition(R.anim.push_bottom_in, R.anim.no_animation);
  }
}
