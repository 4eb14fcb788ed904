/*
 * Hosts the mounting screen, which loads a framed-picture fragment and a framed-edit fragment into
 * one container and switches between them. The top bar title also records which fragment is
 * showing: showFramedFragment and showFramedEditFragment set it, and onBackKey reads it to choose
 * between finishing and going back to the framed view. EventBus events delivered on the main
 * thread are passed to the framed fragment, and the top bar's save action calls its savePicture.
 * The activity registers with EventBus while returning its layout id and unregisters in onDestroy.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.listener.BackKeyClickListener;

import butterknife.BindView;

import com.galvator.mbsf.R;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.fragment.FramedEditFragment;
import com.galvator.mbsf.fragment.FramedFragment;
import com.galvator.mbsf.graphy.bean.EventBean;
import com.galvator.mbsf.widget.TopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CalligraphyActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    public TopBar mTopBar;

    private FramedFragment mFramedFragment;
    private FramedEditFragment mFramedEditFragment;

    /**
     * Attached to the top bar's right text only while the framed fragment is shown;
     * showFramedEditFragment removes it, so saving is not reachable from the edit view.
     */
    public View.OnClickListener mClickListener = view -> {
        if (mFramedFragment != null) {
            mFramedFragment.savePicture();
        }
    };

    public static void safeStart(Context context) {
        Intent intent = new Intent(context, CalligraphyActivity.class);
        // NEW_TASK lets callers start the screen from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        // Paired with the unregister in onDestroy; EventBus rejects a second register of the same
        // subscriber, so this must not run again before that unregister.
        EventBus.getDefault().register(this);
        return R.layout.activity_framed;
    }

    @Override
    public void initView() {
        mTopBar.setVisibility(View.GONE);
        mTopBar.setTitle("书画装裱");
        mTopBar.setLeftIcon(R.drawable.svg_back, new BackKeyClickListener(this));
        mTopBar.setRightText("保存", mClickListener);
        mFramedFragment = FramedFragment.newInstance();
        mFramedEditFragment = FramedEditFragment.newInstance();
        // Index 0 makes the framed fragment the one shown first, while the edit fragment is loaded
        // hidden.
        loadMultipleRootFragment(R.id.framed, 0, mFramedFragment, mFramedEditFragment);
    }

    @Override
    public boolean needToRotate() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to every fragment the manager holds, whether shown or hidden.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onBackKey() {
        // While the framed fragment's sheet is open, back does nothing here.
        if (mFramedFragment.isSheetShowing()) {
            return;
        }
        // Compared with the exact title that showFramedFragment sets, so both strings must change
        // together or back navigation stops finishing the activity.
        if (mTopBar.getTitle().equals("书画装裱")) {
            finish();
        } else {
            showFramedFragment();
        }
    }

    @Override
    public void onBackPressedSupport() {
        onBackKey();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(EventBean eventBean) {
        if (mFramedFragment != null) {
            mFramedFragment.onEventObject(eventBean);
        }
    }

    /**
     * 收到消息，处理消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Integer flag) {
        // 12288 makes the framed fragment run setGraphyBack, 12289 reloads
        // FramedFragment.srcBitmap into it, and any other value is ignored.
        if (flag.intValue() == 12288) {
            if (mFramedFragment != null) {
                mFramedFragment.setGraphyBack();
            }
        } else if(flag.intValue() == 12289) {
            if (mFramedFragment != null) {
                mFramedFragment.updateBitmap(FramedFragment.srcBitmap);
            }
        }
    }

    public void showFramedEditFragment() {
        mTopBar.setTitle("书画编辑");
        showHideFragment(mFramedEditFragment, mFramedFragment);
        mTopBar.setRightText("", null);
    }

    public void showFramedFragment() {
        mTopBar.setTitle("书画装裱");
        showHideFragment(mFramedFragment, mFramedEditFragment);
        mTopBar.setRightText("保存", mClickListener);
    }

    public void updateFramedBitmap(Bitmap bitmap) {
        if (mFramedFragment != null) {
            mFramedFragment.updateBitmap(bitmap);
            // Switching back restores the framed title and the save button, so after an edit the
            // user lands on the updated picture.
            showFramedFragment();
        }
    }

    public void updateFramedEditBitmap() {
        if (mFramedEditFragment != null) {
            mFramedEditFragment.updateBitmap();
        }
    }
}
