/*
 * Hosts the app's five main tabs as fragments in one container, with only one visible at a time.
 * rg_tab switches between them. initView either creates the five fragments or, after a recreation,
 * picks up the ones already added and sets mCurrent to the visible one. Every switch goes through
 * rg_tab.check and its listener, which keeps mFragments and mCurrent in step. The page also shows
 * the privacy dialog until it is agreed, hides the tab bar on request, and needs two back presses
 * to exit.
 */
package com.galvator.mbsf.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.KeyboardUtils;
import app.util.PreferenceStore;
import app.util.ToastUtils;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.base.BaseFragment;
import com.galvator.mbsf.bean.Bus_ModeUpdate;
import com.galvator.mbsf.bean.Bus_TabChange;
import com.galvator.mbsf.fragment.CourseFragment;
import com.galvator.mbsf.fragment.HomeFragment;
import com.galvator.mbsf.fragment.JiziListFragment;
import com.galvator.mbsf.fragment.PersonFragmentNew;
import com.galvator.mbsf.fragment.ZuoPinNewFragment;
import com.galvator.mbsf.widget.PrivatePolicyDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：五个标签页（首页、书法、书院、集字、我的）由 rg_tab 切换，同一时刻只显示一个。
 * 首次启动先弹出隐私政策对话框。
 */
public class MainActivity extends BaseActivity {
    /** FavListFragment 编辑时把底部操作条放进这里，盖住标签栏。 */
    public FrameLayout mBottomLayout;
    public LinearLayout lay;
    public RadioGroup rg_tab;
    public View msg_tip1;
    public View msg_tip2;
    public View msg_tip3;
    public View msg_tip4;
    public TextView msgView5;

    private static final int TAB_ZUOPIN = 1;
    private static final long EXIT_INTERVAL = 2000L;

    /**
     * Indexed in the same order as rg_tab's children. The child position of a checked button is
     * used directly as the fragment index.
     */
    private final BaseFragment[] mFragments = new BaseFragment[5];
    private int mCurrent;
    private long mExitTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        // 重建（如夜间模式切换）时沿用已经加入的标签页
        HomeFragment home = findFragment(HomeFragment.class);
        if (home == null) {
            mFragments[0] = new HomeFragment();
            mFragments[1] = new ZuoPinNewFragment();
            mFragments[2] = new CourseFragment();
            mFragments[3] = new JiziListFragment();
            mFragments[4] = new PersonFragmentNew();
            loadMultipleRootFragment(R.id.fl_container, 0, mFragments);
        } else {
            mFragments[0] = home;
            mFragments[1] = findFragment(ZuoPinNewFragment.class);
            mFragments[2] = findFragment(CourseFragment.class);
            mFragments[3] = findFragment(JiziListFragment.class);
            mFragments[4] = findFragment(PersonFragmentNew.class);
            // The last fragment that is not hidden becomes the current tab. If none is found,
            // mCurrent keeps its default of 0.
            for (int i = 0; i < mFragments.length; i++) {
                if (mFragments[i] != null && !mFragments[i].isHidden()) {
                    mCurrent = i;
                }
            }
        }
        rg_tab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Converts the checked button into its child index. The first rg_tab.check after
                // setup lands on mCurrent, so nothing happens here, because that tab is already
                // shown.
                int index = group.indexOfChild(group.findViewById(checkedId));
                if (index >= 0 && index != mCurrent) {
                    // 首页上打开的单字列表随标签切走关闭
                    getSupportFragmentManager().popBackStackImmediate();
                    showHideFragment(mFragments[index], mFragments[mCurrent]);
                    mCurrent = index;
                }
            }
        });
        rg_tab.check(rg_tab.getChildAt(mCurrent).getId());

        if (!(boolean) PreferenceStore.get(activity, PrivatePolicyDialog.KEY_AGREED, false)) {
            new PrivatePolicyDialog(activity).show();
        }
    }

    /** 只吸收点击，不让点击穿过底部操作条落到标签栏上。 */
    public void bottomLayout(View view) {
    }

    /** 书院网页全屏播放视频时隐藏标签栏，退出全屏再显示。 */
    public void setBottomTabLayout(boolean visible) {
        lay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 我的 → 收藏：切到书法标签，pos 是其中的频道（0 收藏，1 关注书家）。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_TabChange event) {
        // Checking the button runs the tab listener, which shows the fragment and updates mCurrent
        // before the channel is picked inside it.
        rg_tab.check(rg_tab.getChildAt(TAB_ZUOPIN).getId());
        ((ZuoPinNewFragment) mFragments[TAB_ZUOPIN]).jumpToPosition(event.pos);
    }

    /** 设置里切换了夜间模式：重建界面以换上新的主题颜色。 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_ModeUpdate event) {
        recreate();
    }

    @Override
    public void onBackPressedSupport() {
        // 两秒内再按一次返回才退出
        if (System.currentTimeMillis() - mExitTime > EXIT_INTERVAL) {
            mExitTime = System.currentTimeMillis();
            ToastUtils.showToast(activity, "再按一次退出程序");
        } else {
            KeyboardUtils.exitApp(activity);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
