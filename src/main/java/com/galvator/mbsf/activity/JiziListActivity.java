/*
 * Shows a list screen that passes the intent extras type (default 2) and parent (which may be
 * null) to a JiziListFragment placed in jizi_list_frame_layout. The top bar is given a title and a
 * close icon but stays hidden.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import app.listener.JiziListFinishListener;

import butterknife.BindView;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.fragment.JiziListFragment;
import com.galvator.mbsf.widget.TopBar;

public class JiziListActivity extends BaseActivity {
    @BindView(R.id.topBar)
    public TopBar mTopBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jizi_list;
    }

    @Override
    public void initView() {
        mTopBar.setVisibility(View.GONE);
        mTopBar.setTitle("集字");
        mTopBar.setIconButton(R.mipmap.ic_x, new JiziListFinishListener(this));

        int type = getIntent().getIntExtra("type", 2);
        String parent = getIntent().getStringExtra("parent");
        JiziListFragment fragment = new JiziListFragment();
        fragment.mType = type;
        fragment.mParent = parent;
        loadRootFragment(R.id.jizi_list_frame_layout, fragment);
    }
}
