/*
 * Reuses WXEntryActivity's intent handling and replaces only onResp, posting pay replies to
 * EventBus as the raw BaseResp; authorization and other replies post nothing here.
 */
package com.galvator.mbsf.wxapi;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调入口：支付结果（BaseResp）原样发到 EventBus，由会员页、书院页和学习卡处理。
 * 收意图的方式与 WXEntryActivity 相同。
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(resp);
        }
    }
}
