/*
 * Opens the favourites list. It sets up the inherited top bar with back, title-popup and more-menu
 * listeners that all act on the same FavListFragment, places that fragment in the container and
 * then starts its first request. The fragment gets its type list before the transaction is
 * committed.
 */
package com.galvator.mbsf.activity;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.listener.FavListBackClickListener;
import app.listener.FavListTitlePopupClickListener2;
import app.listener.FavListRequestRunnable;
import app.listener.FavListTitlePopupClickListener;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.fragment.FavListFragment;

/**
 * 收藏夹列表页
 */
public class FavListActivity extends BaseActivity {

    public static final int DEFAULT_TYPE = 0;

    private static final String EDIT = "编辑";
    private static final String DELETE = "删除";
    private static final String CANCEL = "取消";

    @Override
    public int getLayoutId() {
        return R.layout.fav_list;
    }

    @Override
    public void initView() {
        final FavListFragment fragment = (FavListFragment)new FavListFragment();
        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle("我的收藏");
        topBar.setLeftIcon(R.drawable.svg_back, new FavListBackClickListener(this,fragment));
        topBar.setTitleListener(new FavListTitlePopupClickListener(this,fragment));
        topBar.setRightIcon(R.drawable.download_more,new FavListTitlePopupClickListener2(this,fragment));
        fragment.mType = new int[]{1, 2, 3};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.cl_click, fragment);
        transaction.commitAllowingStateLoss();
        // Posting runs the request in a later main-thread pass, after initView has returned and
        // the transaction above has been queued, rather than during view setup.
        topBar.post(new FavListRequestRunnable(fragment));
    }
}
