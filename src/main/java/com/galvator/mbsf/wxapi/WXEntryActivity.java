/*
 * Receives the WeChat SDK's callbacks: onCreate and onNewIntent hand the incoming intent to the
 * application's shared wxApi, which calls back onReq or onResp on this object, then finish at
 * once. onResp turns an authorization reply into an EventBus event, Bus_wechatLogin with the code
 * on ERR_OK and Bus_LoginCannel for any other error code. Other reply types and all requests post
 * nothing.
 */
package com.galvator.mbsf.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.bean.Bus_LoginCannel;
import com.galvator.mbsf.bean.Bus_wechatLogin;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调入口：微信把授权（SendAuth）的结果送到这里。授权成功发 Bus_wechatLogin(code)，
 * 取消或失败发 Bus_LoginCannel；登录页和账号页据此登录或绑定。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApplication.instance.wxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent.
        setIntent(intent);
        MainApplication.instance.wxApi.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new Bus_wechatLogin(((SendAuth.Resp) resp).code));
            } else {
                EventBus.getDefault().post(new Bus_LoginCannel());
            }
        }
    }
}
