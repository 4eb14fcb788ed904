/*
 * The outer type only groups the Today row bean and declares no fields of its own.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 历史上的今天
 */
public class TodayBean extends BaseBean {

    /**
     * history 列表的一行
     */
    public static class Today extends BaseBean {
        public String _content;
        /** 出处（书家），没有时为空 */
        public String _author;
    }
}
