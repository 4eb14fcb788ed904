package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 用户信息更新
 */
public class Bus_UserUpdate extends BaseBean {
}
