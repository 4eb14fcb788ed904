/*
 * Carries a work's name and its id, both strings, through plain getters and setters that apply no
 * checks.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class ZuopinDetailBean extends BaseBean {
    private String _name;
    private String _zuopin_id;

    public String get_name() {
        return _name;
    }

    public String get_zuopin_id() {
        return _zuopin_id;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public void set_zuopin_id(String _zuopin_id) {
        this._zuopin_id = _zuopin_id;
    }
}
