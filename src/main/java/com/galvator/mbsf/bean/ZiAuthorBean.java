/*
 * Immutable author entry set only through its constructor. Having no setters, a changed follow
 * state needs a new instance.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 作者（分组列表的子项）：名字、字数、是否已关注
 */
public class ZiAuthorBean extends BaseBean {
    private String _name;
    private int _num;
    private boolean _fav;

    public ZiAuthorBean(String name, int num, boolean fav) {
        _name = name;
        _num = num;
        _fav = fav;
    }

    public String get_name() {
        return _name;
    }

    public int get_num() {
        return _num;
    }

    public boolean isFav() {
        return _fav;
    }
}
