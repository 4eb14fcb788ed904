/*
 * Models a response of works as a list of channels. Each channel carries a style, a title and an
 * api, and nests subitems. Each subitem holds groups, and each group pairs an api, a title, a
 * total and a list of entries.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 作品内容
 */
public class ZuoPinBean extends BaseBean {

    public List<ZuoPinBean.ItemBean> channels;


    public static class ItemBean implements Serializable {
        public String style;
        public String title;
        public String api;

        @Deprecated
        private List<GroupsBean> groups;
        public List<SubitemsBean> subitems;

        public static class SubitemsBean implements Serializable {
            public String style;
            public String title;
            public String api;
            /**
             * Despite its name, this holds groups, not further subitems.
             */
            public List<ZuoPinBean.ItemBean.GroupsBean> subitems;
        }

        public static class GroupsBean implements Serializable {
            public String api;
            public List<ZitieHomeBean.ListBeanX.ListBeanAndType> list;
            public int total;
            public String title;
        }

    }
}
