/*
 * Event object that carries a message for a logout.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 退出登录
 */
public class Bus_LoginOut extends BaseBean {
    public String msg;

    public Bus_LoginOut(String msg) {
        this.msg = msg;
    }
}
