/*
 * Shows the user's videos in two fragments, VideoZiTieFragment and VideoZiLibFragment, stacked in
 * one container. initView removes any fragments a recreation restored into that container. It then
 * adds the two fresh instances and hides the second. After that, the radio group's listener shows
 * one fragment and hides the other on each change.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.listener.MyVideosFinishListener;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.fragment.VideoZiLibFragment;
import com.galvator.mbsf.fragment.VideoZiTieFragment;

/**
 * 我的视频：字帖视频 / 字库视频两页，单选按钮切换。
 */
public class MyVideosActivity extends BaseActivity {
    public RadioGroup mRadioGroup;

    private final Fragment ziTieFragment = new VideoZiTieFragment();
    private final Fragment ziLibFragment = new VideoZiLibFragment();

    public static void safeStart(Context context) {
        context.startActivity(new Intent(context, MyVideosActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_videos;
    }

    @Override
    public void initView() {
        topBar.setTitle("我的视频");
        topBar.setLeftButton(R.drawable.ic_back, new MyVideosFinishListener(this));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Removes fragments restored into video_frame. Otherwise they would remain in the
        // container alongside the instances added below.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.video_frame) {
                transaction.remove(restored);
            }
        }
        transaction
                .add(R.id.video_frame, ziTieFragment)
                .add(R.id.video_frame, ziLibFragment)
                .hide(ziLibFragment)
                .commitAllowingStateLoss();
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            boolean ziTie = checkedId == R.id.rb_zitie;
            getSupportFragmentManager().beginTransaction()
                    .show(ziTie ? ziTieFragment : ziLibFragment)
                    .hide(ziTie ? ziLibFragment : ziTieFragment)
                    .commitAllowingStateLoss();
        });
        // Selects rb_zitie so the buttons match the page that the transaction left visible.
        mRadioGroup.check(R.id.rb_zitie);
    }
}
