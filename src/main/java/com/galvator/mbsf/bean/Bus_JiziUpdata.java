/*
 * Event object that carries either a status code or a JiziBean. The status constructor leaves
 * jiziBean null, and the JiziBean constructor leaves status at STATUS_DEF (0).
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class Bus_JiziUpdata extends BaseBean {
    public static final int STATUS_DEF = 0;
    public static final int STATUS_FAV = 1;
    public static final int STATUS_FAV_REF = 2;

    public int status = STATUS_DEF;
    private JiziBean jiziBean;

    public Bus_JiziUpdata(int status) {
        this.status = status;
    }

    public Bus_JiziUpdata(JiziBean jiziBean) {
        this.jiziBean = jiziBean;
    }

    public JiziBean getJiziBean() {
        return jiziBean;
    }

    public void setJiziBean(JiziBean jiziBean) {
        this.jiziBean = jiziBean;
    }
}
