/*
 * Opens the framed-edit view as a screen of its own, unlike CalligraphyActivity, where it shares
 * the container with the framed fragment. The caller's "state" value is given to a new
 * FramedEditFragment before that fragment is loaded as the only root fragment. The screen slides
 * in on entry and slides back out in finish. onResume applies the same transparent, drawn-under
 * status bar setup as CalligraphyActivity.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.listener.FramedEditFinishClickListener;

import butterknife.BindView;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.fragment.FramedEditFragment;
import com.galvator.mbsf.widget.TopBar;

public class FramedEditActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    public TopBar mTopBar;

    public static void safeStart(Context context, int state) {
        Intent intent = new Intent(context, FramedEditActivity.class);
        // NEW_TASK lets callers start the screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("state", state);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Set in finish so that any close going through finish plays the reverse slide, matching
        // the entry slide set in getLayoutId.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }


    @Override
    public int getLayoutId() {
        // 进出动画
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        return R.layout.activity_framed;
    }

    @Override
    public void initView() {
        mTopBar.setVisibility(View.GONE);
        mTopBar.setTitle("书画编辑");
        mTopBar.setLeftIcon(R.drawable.svg_back, new FramedEditFinishClickListener(this));
        // Defaults to 1 when the launcher passed no state.
        int state = getIntent().getIntExtra("state", 1);
        FramedEditFragment mFramedEditFragment = FramedEditFragment.newInstance();
        mFramedEditFragment.setState(state);
        loadRootFragment(R.id.framed, mFramedEditFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getWindow();
        // The status bar setup is applied again on every resume, not only once at creation.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
