package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 取消登录
 */
public class Bus_LoginCannel extends BaseBean {
}
