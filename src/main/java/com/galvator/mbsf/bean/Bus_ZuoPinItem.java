/*
 * Event carrying a single public int size, which is 0 unless assigned.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 作品点击更新
 */
public class Bus_ZuoPinItem extends BaseBean {

    public int size;
}
