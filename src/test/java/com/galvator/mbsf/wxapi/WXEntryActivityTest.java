/*
 * Checks WeChat sign-in from the SDK's answer onward. answer builds the intent WeChat would
 * deliver to WXEntryActivity, carrying a SendAuth response with an error code and an auth code.
 * Each test first opens LoginTypeActivity, then builds WXEntryActivity from such an intent. An
 * authorized code signs the user in and closes the sign-in screen; a cancel closes it and leaves
 * the user signed out.
 */
package com.galvator.mbsf.wxapi;

import static com.galvator.mbsf.activity.LoginByCodeActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.WithStandInServer;
import com.galvator.mbsf.activity.LoginTypeActivity;
import com.galvator.mbsf.api.ServerConfig;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** WeChat sign-in: WeChat's answer at WXEntryActivity signs the user in on the open sign-in screen; a cancel closes it. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest extends WithStandInServer {
    /** The answer as WeChat hands it to the app (the SDK's message: the response, its token and checksum). */
    private static Intent answer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle extras = new Bundle();
        // The response is written into a Bundle by the SDK's own toBundle, so the extras carry the
        // keys the SDK reads back on the receiving side.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=";
        // The same content string, SDK version and package are passed both as extras and to the
        // call whose result goes under _mmessage_checksum, so any change to one of them must be
        // made in both places.
        return new Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    @Test
    public void anAuthorizedCodeSignsIn() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        LoginTypeActivity login = Robolectric.buildActivity(LoginTypeActivity.class).setup().get();
        // Building the entry screen through setup is enough to deliver the answer. The test then
        // watches the sign-in screen that was opened first.
        Robolectric.buildActivity(WXEntryActivity.class, answer(BaseResp.ErrCode.ERR_OK, "wxtest.1")).setup();
        await(login::isFinishing, "the sign-in screen did not close");

        // A successful sign-in also sets the user's WeChat binding flag to 1.
        assertTrue(MainApplication.instance.isLogin());
        assertEquals(1, MainApplication.instance.getUserBean().get_wx_bind());
    }

    @Test
    public void aCancelLeavesTheUserOut() throws Exception {
        ServerConfig.baseUrl = server.baseUrl();
        LoginTypeActivity login = Robolectric.buildActivity(LoginTypeActivity.class).setup().get();
        Robolectric.buildActivity(WXEntryActivity.class, answer(BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup();
        // A cancel still closes the sign-in screen, but login is never set.
        await(login::isFinishing, "the sign-in screen did not close");

        assertFalse(MainApplication.instance.isLogin());
    }
}
