/*
 * Tab-change event. The one-argument constructor sets only pos, leaving checkedId and type at 0.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class Bus_TabChange extends BaseBean {
    public int checkedId;
    public int pos;
    public int type;

    public Bus_TabChange() {
    }

    public Bus_TabChange(int pos) {
        this.pos = pos;
    }
}
