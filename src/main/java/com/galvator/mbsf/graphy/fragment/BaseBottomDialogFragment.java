/*
 * Base for bottom-panel fragments that show tabbed pages in a ViewPager, with a title, cancel and
 * confirm buttons and a bottom bar held in a RadioGroup. onCreateView inflates the shared layout
 * and wires the pager. onViewCreated then clears pages left from an earlier view and calls the
 * subclass's render to rebuild them. Page changes reach the subclass through onSelected. The
 * fragment stays registered with the default EventBus from onCreate until onDestroy, so a subclass
 * can react to sheet state events.
 */
package com.galvator.mbsf.graphy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.seal.util.StringCache;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.android.material.tabs.TabLayout;
import com.galvator.mbsf.graphy.R;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseBottomDialogFragment extends SupportFragment implements ViewPager.OnPageChangeListener {
    public List<Fragment> mList = new ArrayList<>(); //ViewPager的LayoutList;
    public TabLayout mTabLayout;  //导航栏
    public ViewPager mViewPager;  //内容视图
    public RadioGroup mRadioGroup;  //底标题视图
    public ImageView mCancel;
    public ImageView mConfirm;
    public TextView mTitle;
    public View mRoot;
    /**
     * Index of the tab now shown; subclasses update it from onSelected and use it to pick the page
     * fragment in mList.
     */
    public int mSelected = 0;//标记position
    /**
     * Item picked inside the current tab, or -1 when nothing is picked.
     */
    public int mPosition = -1; //标记child position
    public StringCache mImageLoader;//加载过的缓存
    public OnItemClickListener mOnItemClickListener;
    public Runnable mRunnable;
    public boolean isConfirm;
    /**
     * Tab and item kept from the last confirm so a cancel can restore them; mResultPos stays -1
     * when no item was confirmed.
     */
    public int mResultSel = 0;//确定后的position
    public int mResultPos = -1;//确定后的child position
    /**
     * Mirrors the fragment's hidden flag so event handlers can skip events while the panel is
     * hidden; the subclass sets it in onHiddenChanged.
     */
    public boolean isHidden = false;

    //获取屏幕高度的四分之一
    private final int getPeekHeight() {
        // Integer division, e.g. a 1920 px high screen gives 480 px.
        return getResources().getDisplayMetrics().heightPixels / 4;
    }

    //获取屏幕高度
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight();
    }

    //获取状态栏的高度
    public static int getStatusBarHeight(Context context) {
        int height = 0;
        // getIdentifier returns 0 when the platform dimension is absent, and the height then stays
        // 0.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (identifier > 0) {
            height = context.getResources().getDimensionPixelSize(identifier);
        }

        return height;
    }

    //子类实现定制需求
    public abstract void render();

    public abstract void onSelected(int position);

    /**
     * Empties the page list, tabs and bottom bar so render can build them again without
     * duplicates; nothing is done while no pages exist yet.
     */
    private void reset() {
        try {
            if (mList.size() > 0) {
                mList.clear();
                mTabLayout.removeAllTabs();
                mRadioGroup.removeAllViews();
                mViewPager.getAdapter().notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // EventBus needs at least one @Subscribe method to register, which onShowMessageEvent
        // provides; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        this.mImageLoader = new StringCache();
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        // The views found here are used by render, so render may only run after this method, as
        // onViewCreated ensures.
        View view = inflater.inflate(R.layout.graphy_dialog_panel_back, group, false);
        this.mRadioGroup = view.findViewById(R.id.graphy_radioGroup);  //底标题视图
        this.mTabLayout = view.findViewById(R.id.graphy_tabLayout); //导航栏
        this.mViewPager = view.findViewById(R.id.graphy_viewPager);  //内容视图
        this.mViewPager.addOnPageChangeListener(this);
        this.mViewPager.setOnTouchListener(new View.OnTouchListener() {
            private float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press that moves less than 5 px counts as a click. Returning false leaves
                // swiping to the pager.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    this.downX = event.getX();
                }

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float upX = event.getX();
                    // For example, a press at x 100 released at 103 differs by 3 px and counts as
                    // a click; a release at 120 does not.
                    if (Math.abs(upX - this.downX) < 5.0F) {
                        v.performClick();
                    }
                }

                return false;
            }
        });
        mRoot = view.findViewById(R.id.root);  //顶层容器
        mCancel = view.findViewById(R.id.graphy_cancel);
        mConfirm = view.findViewById(R.id.graphy_confirm);
        mTitle = view.findViewById(R.id.graphy_title);
        return view;
    }

    //滚动状态监听
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //滚动监听
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    //item选中监听
    @Override
    public void onPageSelected(int position) {
        // Page changes from swipes or setCurrentItem are passed on to the subclass.
        onSelected(position);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    //关闭Dialog消息订阅更新AdaptView列表和视图
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onShowMessageEvent(BottomSheetLayout.State state) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // reset must come before render, or pages and tabs from an earlier view would stay and be
        // doubled.
        this.reset();
        this.render();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setRunnable(Runnable runnable) {
        this.mRunnable = runnable;
    }
}
