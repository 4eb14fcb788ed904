/*
 * Parent row of the expandable author list: a library ExpandableGroup of ZiAuthorBean children
 * with an extra selected flag.
 */
package com.galvator.mbsf.bean;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * 作者列表——父布局
 */
public class AuthorGroupBean extends ExpandableGroup<ZiAuthorBean> {
    public boolean selected;
    public AuthorGroupBean(String title, List<ZiAuthorBean> items) {
        super(title, items);
    }

    public static AuthorGroupBean authorGroupBean(ExpandableGroup group) {
        // Unchecked downcast. It throws ClassCastException if group is any other ExpandableGroup
        // subclass.
        return (AuthorGroupBean) group;
    }
}
