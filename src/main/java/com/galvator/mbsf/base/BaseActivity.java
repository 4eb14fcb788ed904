package com.galvator.mbsf.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.widget.TopBar;

import java.util.List;

import app.permission.core.PermissionCallback;
import app.permission.core.PermissionHelper;
import app.permission.core.PermissionRequest;
import app.util.ActivityStack;
import app.util.PreferenceStore;
import app.util.ScreenUtils;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportActivity;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of every screen: sets the layout from getLayoutId(), binds it through the screen's
 * *_ViewBinding (BaseActivity_ViewBinding binds the shared top bar), keeps the screen in
 * ActivityStack while it lives, then calls initView().
 */
public abstract class BaseActivity extends SupportActivity {


    /** Always this activity; listeners and fragments use it as their Context. */
    public Activity activity;
    /** Bound from the layout's topBar id, null when the layout has none. */
    public TopBar topBar;

    private Unbinder unbinder;
    private Dialog mProgressDialog;
    private ProgressBar mProgressBar;
    private TextView mProgressText;
    /** A popup the screen keeps open; disPopupWindow (and cancel) close it. */
    protected PopupWindow mPopupWindow;

    public abstract int getLayoutId();

    public abstract void initView();

    /**
     * true: the orientation follows MainApplication.autoRotate (sensor or portrait). Screens that
     * handle their own orientation return false.
     */
    public boolean needToRotate() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        if (needToRotate()) {
            setRequestedOrientation(MainApplication.autoRotate
                    ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // 大字模式：字体缩放 1.2
        setAppFontScale((boolean) PreferenceStore.get(this, "key_iv_zoom_mode", false) ? 1.2f : 1.0f);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        ActivityStack.activityList.add(this);
        setStatusBar();
        initView();
    }

    @Override
    protected void onDestroy() {
        closeProgressDialog();
        disPopupWindow();
        ActivityStack.activityList.remove(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /** Opens the screen sliding up from the bottom. */
    public void startActivityFromBottom(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.no_animation);
    }

    /** Closes the screen sliding down, the reverse of startActivityFromBottom. */
    public void finishFromTop() {
        super.finish();
        overridePendingTransition(R.anim.no_animation, R.anim.push_bottom_out);
    }

    /** Adds fragment to the container, without a back-stack entry. */
    public void addFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Applies fontScale (1.0 normal, 1.2 large) to this screen's and the application's resources;
     * views inflated afterwards use it.
     */
    @SuppressWarnings("deprecation")
    public void setAppFontScale(float fontScale) {
        Resources res = getResources();
        Configuration config = res.getConfiguration();
        if (config.fontScale != fontScale) {
            config.fontScale = fontScale;
            res.updateConfiguration(config, res.getDisplayMetrics());
            Resources appRes = getApplicationContext().getResources();
            Configuration appConfig = appRes.getConfiguration();
            appConfig.fontScale = fontScale;
            appRes.updateConfiguration(appConfig, appRes.getDisplayMetrics());
        }
    }

    /** Restores the normal status bar (after a full-screen video), dark icons unless night mode. */
    public void setStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (MainApplication.isNightMode()) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Runs onGranted at once when every permission is held, otherwise asks for the missing ones and
     * runs it when all are granted.
     */
    public void requestMyPermissions(Runnable onGranted, String... permissions) {
        PermissionRequest.Builder builder = new PermissionRequest.Builder();
        builder.permissions = permissions;
        PermissionHelper.with(this).request(builder.build(), new PermissionCallback() {
            @Override
            public void onGranted() {
                onGranted.run();
            }

            @Override
            public void onDenied(List<String> denied) {
            }
        });
    }

    public void showProgressDialog(String msg) {
        showProgressDialog(msg, Color.WHITE);
    }

    /** A loading dialog with msg under the spinner; color tints both. One dialog at a time. */
    public void showProgressDialog(String msg, int color) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new Dialog(this);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setCanceledOnTouchOutside(false);
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            int padding = ScreenUtils.dpToPx(16);
            layout.setPadding(padding, padding, padding, padding);
            mProgressBar = new ProgressBar(this);
            layout.addView(mProgressBar);
            mProgressText = new TextView(this);
            mProgressText.setGravity(Gravity.CENTER);
            layout.addView(mProgressText);
            mProgressDialog.setContentView(layout);
            if (mProgressDialog.getWindow() != null) {
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        mProgressText.setTextColor(color);
        mProgressText.setText(msg);
        mProgressText.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void closeProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /** Closes the popup this screen shows, if any. */
    public void disPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        mPopupWindow = null;
    }

    /** The cancel button of the screen's popup or loading dialog: closes both. */
    public void cancel() {
        disPopupWindow();
        closeProgressDialog();
    }

    /**
     * 会员权限判断：free 为 "1" 的内容直接打开；其余需要登录且会员未过期，否则提示并返回 false。
     */
    public boolean isCanOpen(String free) {
        return MainApplication.instance.checkAccess(activity, topBar, free, null);
    }

    public boolean isCanOpen(int free) {
        return isCanOpen(String.valueOf(free));
    }

    /** Shows text in the top bar's right text view; an empty text is the edit button, its icon alone (as FavListFragment draws it). */
    public void setTopBarRightView(TextView rightView, String text) {
        if (rightView == null) {
            return;
        }
        rightView.setText(text);
        rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, text == null || text.isEmpty() ? R.mipmap.ic_title_edit : 0, 0);
        rightView.setVisibility(View.VISIBLE);
    }

    /** EventBus refuses to register a screen with no @Subscribe method; screens that register without handlers of their own (BrandListActivity, ZiLibSetSubActivity) get this one, which nothing posts to. */
    @Subscribe
    public void onBaseEvent(BaseActivity nothing) {
    }
}
