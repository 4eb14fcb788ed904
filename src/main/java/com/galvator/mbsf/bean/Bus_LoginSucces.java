package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 登录成功
 */
public class Bus_LoginSucces extends BaseBean {
}
