/*
 * Handles clicks in a login popup owned by the given activity. The view with id iv_weixin opens
 * LoginTypeActivity, and any other view posts a login-cancel event on the default EventBus.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.LoginTypeActivity;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.bean.Bus_LoginCannel;

import org.greenrobot.eventbus.EventBus;

public final class LoginPopupClickListener implements View.OnClickListener {
    public final BaseActivity activity;

    public LoginPopupClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public void onClick(View view) {
        BaseActivity baseActivity = activity;
        if (view.getId() == R.id.iv_weixin) {
            baseActivity.activity.startActivity(new Intent(baseActivity.activity, LoginTypeActivity.class));
        } else {
            // 其他按钮视为取消登录
            EventBus.getDefault().post(new Bus_LoginCannel());
        }
        // This runs after both branches, so the popup is dismissed whichever view was tapped.
        baseActivity.disPopupWindow();
    }
}
