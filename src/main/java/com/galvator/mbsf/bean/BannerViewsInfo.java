/*
 * Plain data holder for one banner: several public strings plus a nested Params object of extra
 * string values, with no behaviour.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class BannerViewsInfo extends BaseBean {
    public String img;
    public String url;
    public String type;
    public String title;
    public String icon;
    public String target;
    public Params params;

    public static final class Params {
        public String username;
        public String path;
        public String tag;
        public String down;
        public String v;
    }
}
