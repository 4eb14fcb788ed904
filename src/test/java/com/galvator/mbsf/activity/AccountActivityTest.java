/*
 * Robolectric tests that drive the account screens against the HTTP server the base class starts,
 * pointing ServerConfig.baseUrl at it in each test. Sign-in goes through
 * LoginByCodeActivityTest.signIn, and server replies are waited on with await. Before a second tap
 * on a button whose id was just tapped, FastClickChecker.lastClickViewId is reset so the tap is
 * not dropped, and screens that listen for events are destroyed at the end.
 */
package com.galvator.mbsf.activity;

import static com.galvator.mbsf.activity.LoginByCodeActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.bean.Bus_wechatLogin;
import com.galvator.mbsf.bean.LoginRecord;
import com.galvator.mbsf.common.DBManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.util.FastClickChecker;

/** 账号与安全 shows a password set on its screen as set; 注册 and 注销 close the screens they leave over 我的; 我的 records a sign-in, 登录记录 lists it and 清除 empties the list. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest extends WithStandInServer {
    @After
    public void forgetLastTap() {
        FastClickChecker.lastClickViewId = 0; // each test's clock starts anew: a tap of the last test would count as a double tap
    }

    @Test
    public void aPasswordSetShowsAsSet() throws Exception {
        // The server picks a free port at start, so its address is only known now.
        ServerConfig.baseUrl = server.baseUrl();
        LoginByCodeActivityTest.signIn("13800000006");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        // Waits for the row to read "设置" (not set), so the later "已设置" can only come from this
        // test.
        await(() -> "设置".contentEquals(account.tv_pwd.getText()), "no password row");

        // With isSetting true, LoginByPwdActivity serves as the set-password screen.
        LoginByPwdActivity pwd = Robolectric.buildActivity(LoginByPwdActivity.class,
                new Intent(account, LoginByPwdActivity.class).putExtra("isSetting", true)).setup().get();
        pwd.et_code.setText("secret123");
        FastClickChecker.lastClickViewId = 0; // the sign-in's tv_btn tap a moment ago
        pwd.tv_btn.performClick();
        await(pwd::isFinishing, "the password was not set");
        // The open account screen updates itself, without being rebuilt.
        assertEquals("已设置", account.tv_pwd.getText().toString());
    }

    @Test
    public void registeringAndDeletingLandOnMe() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        // Created first so the test can check that registering finishes it.
        LoginByPwdActivity login = Robolectric.buildActivity(LoginByPwdActivity.class).setup().get();
        RegistActivity regist = Robolectric.buildActivity(RegistActivity.class).setup().get();
        regist.et_phone.setText("newuser9");
        regist.et_code.setText("abc12345");
        // Registration needs the agreement box checked.
        regist.cb_sure.setChecked(true);
        regist.tv_btn.performClick();
        await(login::isFinishing, "the sign-in screen stayed open over 我的");
        assertTrue(regist.isFinishing() && MainApplication.instance.isLogin());

        // Built before the delete screen so its finishing can be awaited.
        MyActivity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        UserDelActivity delete = Robolectric.buildActivity(UserDelActivity.class).setup().get();
        FastClickChecker.lastClickViewId = 0; // 注册's tv_btn a moment ago
        delete.findViewById(R.id.tv_btn).performClick();
        // Lets the confirmation popup show before its button is found.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(MainApplication.instance).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_ok).performClick();
        await(me::isFinishing, "个人信息 stayed open over 我的");
        assertFalse(MainApplication.instance.isLogin());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void aSignInIsListedInTheLoginRecordsUntilCleared() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        // Kept as a controller so it can be destroyed at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup(); // its 我的 tab records each sign-in
        LoginByCodeActivityTest.signIn("13800000007");
        LoginRecordActivity records = Robolectric.buildActivity(LoginRecordActivity.class).setup().get();
        BaseQuickAdapter<LoginRecord, ?> list = (BaseQuickAdapter<LoginRecord, ?>) records.mRecyclerView.getAdapter();
        // Matched by phone and by a login method containing "手机验证码".
        assertTrue(list.getData().stream().anyMatch(r -> "13800000007".equals(r.getPhone()) && r.getLoginMethod().contains("手机验证码")));

        // Opens a confirmation popup; its OK button clears the records.
        records.findViewById(R.id.rightTxt).performClick();
        shadowOf(MainApplication.instance).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_ok).performClick();
        assertEquals(0, list.getData().size());
        // Both the shown list and the database table must be empty.
        assertEquals(0, DBManager.getDaoSession().getLoginRecordDao().count());
        // Destroyed so it records no sign-ins from later tests.
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes taps again only once the looper has run
    }

    @Test
    public void weChatBindsAgainAfterUnbinding() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        LoginByCodeActivityTest.signIn("13800000008");
        ActivityController<AccountActivity> screen = Robolectric.buildActivity(AccountActivity.class).setup();
        AccountActivity account = screen.get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing(), "the account info did not load"); // its answer would redraw the WeChat row
        EventBus.getDefault().post(new Bus_wechatLogin("wx8.1")); // WeChat's answer, as WXEntryActivity posts it
        await(() -> "已绑定".contentEquals(account.tv_wechat.getText()), "WeChat was not bound");

        // On a bound account this opens a popup confirming the unbinding.
        account.findViewById(R.id.lay_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes the popup's tap only once the looper has run
        shadowOf(MainApplication.instance).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pop_ok).performClick();
        await(() -> "未绑定".contentEquals(account.tv_wechat.getText()), "WeChat was not unbound");

        // A fresh code, so the check shows binding runs again after unbinding.
        EventBus.getDefault().post(new Bus_wechatLogin("wx8.2"));
        await(() -> "已绑定".contentEquals(account.tv_wechat.getText()), "the second WeChat code was not sent: WeChat stays unbound");
        screen.pause().stop().destroy(); // no later test's WeChat answer reaches this screen
    }
}
