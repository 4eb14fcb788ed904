/*
 * Signed-in user as returned by the server. Most fields are read-only; setters exist only for
 * _name, _phone and _wx_bind.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 登录用户（getinfo / login_weixin / redeem 的返回）。_expire 是秒。
 */
public class UserBean extends BaseBean {
    private String _id;
    private String _name;
    private String _nickname;
    private String _phone;
    private String _avatar;
    /**
     * _wx_bind and _role are ints, so a key missing from the response leaves them at 0.
     */
    private int _wx_bind;
    /**
     * Because the value is in seconds, it must be multiplied by 1000 before it is compared with
     * System.currentTimeMillis().
     */
    private long _expire;
    private int _role;
    private String _token;

    public String get_id() {
        return _id;
    }

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public String get_nickname() {
        return _nickname;
    }

    public String get_phone() {
        return _phone;
    }

    public void set_phone(String _phone) {
        this._phone = _phone;
    }

    public String get_avatar() {
        return _avatar;
    }

    public int get_wx_bind() {
        return _wx_bind;
    }

    public void set_wx_bind(int _wx_bind) {
        this._wx_bind = _wx_bind;
    }

    public long get_expire() {
        return _expire;
    }

    public int get_role() {
        return _role;
    }

    /**
     * 登录令牌，登录接口随用户信息一起返回
     */
    public String get_token() {
        return _token;
    }
}
