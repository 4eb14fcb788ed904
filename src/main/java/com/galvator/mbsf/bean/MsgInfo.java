/*
 * Public-field BaseBean for a message item; the nested Params holds path, tag and username, and
 * params is null unless it is set.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class MsgInfo extends BaseBean {
    public String icon;
    public String title;
    public String type;
    public String createtime;
    public String content;
    public Params params;
    public String url;
    public String img;
    public String target;

    public static final class Params {
        public String path;
        public String tag;
        public String username;
    }
}
