/*
 * Holds period, name and creation time strings, all public and unset by default.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class RedeemBean extends BaseBean {
    public String _period;
    public String _name;
    public String _createtime;
}
