/*
 * Hosts either the history list or a single detail page in history_container; the choice is made
 * from the serializable "today" extra when the activity starts. The top bar's back and copy
 * buttons hand this activity to listener classes, which can read the public fields mCurrent and
 * mTodayBean.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.listener.HistoryBackClickListener;
import app.listener.HistoryCopyClickListener;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.bean.TodayBean;
import com.galvator.mbsf.fragment.HistoryDetailFragment;
import com.galvator.mbsf.fragment.HistoryFragment;
import com.galvator.mbsf.widget.TopBar;

/**
 * 历史上的今天。带着一条（extra "today"）打开时直接显示它，返回即关闭；
 * 否则先显示列表，点开的详情返回时回到列表。顶栏右边复制当前详情的全文。
 */
public class HistoryActivity extends BaseActivity {
    public TopBar mTopBar;
    /** 当前显示的页面的类名（HistoryFragment / HistoryDetailFragment），由页面自己设置。 */
    public String mCurrent;
    /** 打开时带来的那一条；为空时从列表开始。 */
    public TodayBean.Today mTodayBean;

    public static void safeStart(Context context, TodayBean.Today today) {
        Intent intent = new Intent(context, HistoryActivity.class);
        // today may be null; initView then starts from the list.
        intent.putExtra("today", today);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void initView() {
        mTodayBean = (TodayBean.Today) getIntent().getSerializableExtra("today");
        mTopBar.setTitle("历史上的今天");
        mTopBar.setLeftButton(R.mipmap.ic_back_black, new HistoryBackClickListener(this));
        mTopBar.setRightButton("复制", new HistoryCopyClickListener(this));
        // The root is loaded only when neither fragment is already present, so fragments restored
        // after recreation are not stacked under a new root.
        if (findFragment(HistoryFragment.class) == null && findFragment(HistoryDetailFragment.class) == null) {
            // An item whose _content is empty also falls back to the list.
            if (mTodayBean != null && !TextUtils.isEmpty(mTodayBean._content)) {
                loadRootFragment(R.id.history_container, HistoryDetailFragment.newInstance(mTodayBean));
            } else {
                loadRootFragment(R.id.history_container, new HistoryFragment());
            }
        }
    }
}
