/*
 * Event carrying a public position and message, 0 and null unless assigned.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 作品切换更新
 */
public class Bus_ZuoPinRefresh extends BaseBean {

    public int pos;

    public String msg;

}
