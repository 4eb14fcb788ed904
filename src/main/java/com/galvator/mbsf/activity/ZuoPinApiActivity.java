/*
 * Shows a ZuoPinApiFragment built from an api string that comes in the starting intent, under a
 * top bar whose title also comes from that intent. safeStart packs the title and api extras, and
 * initView reads them back to set up the bar and create the fragment.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.listener.ZuoPinApiFinishListener;
import app.listener.ZuoPinRefreshTask;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.fragment.ZuoPinApiFragment;

public class ZuoPinApiActivity extends BaseActivity {
    public static final int MODE_DEFAULT = 0;
    public boolean isVideo;

    public static void safeStart(Context context, String title, String api) {
        Intent intent = new Intent(context, ZuoPinApiActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("api", api);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zuoping_api;
    }

    @Override
    public void initView() {

        topBar.setVisibility(View.VISIBLE);
        topBar.setTitle(getIntent().getStringExtra("title"));

        // The activity itself is handed to the back button's listener.
        topBar.setLeftButton(R.mipmap.ic_back_black, new ZuoPinApiFinishListener(this));

        ZuoPinApiFragment zuoPinApiFragment = ZuoPinApiFragment.newInstance(getIntent().getStringExtra("api"));
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_child, zuoPinApiFragment);
        // Unlike commit, this does not throw if the activity's state has already been saved, but
        // the change may then be lost when the state is restored.
        ft.commitAllowingStateLoss();

        // Posting to the top bar's message queue makes the refresh task run later on the UI
        // thread, after initView returns, not inside it.
        topBar.post(new ZuoPinRefreshTask(zuoPinApiFragment));
        isVideo = true;
    }
}
