/*
 * Event carrying one fid string, which is empty rather than null by default.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 字库删除执行更新
 */
public class Bus_ZilibDel extends BaseBean {
    public String fid = "";
}
