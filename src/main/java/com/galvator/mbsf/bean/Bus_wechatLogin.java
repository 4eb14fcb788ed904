/*
 * Immutable event that carries the authorization code; only the constructor sets it.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 微信授权回来的 code
 */
public class Bus_wechatLogin extends BaseBean {
    private String code;

    public Bus_wechatLogin(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
