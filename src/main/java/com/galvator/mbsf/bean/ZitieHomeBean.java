/*
 * Container types for home and channel lists. ListBeanX groups rows under one type. Each row, a
 * ListBeanAndType, pairs its kind with a ListBean of content, and the adapter also builds
 * ListBeanAndType objects for its own header rows. ZitieHomeBean itself declares no fields.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

import java.util.List;

/**
 * 首页 / 作品频道的列表。每一行是 ListBeanAndType：_type 说明行的种类，_data 是内容。
 */
public class ZitieHomeBean extends BaseBean {

    /**
     * One section: a type string together with its list of rows.
     */
    public static class ListBeanX extends BaseBean {
        private String _type;
        private List<ListBeanAndType> _list;

        /**
         * 一行：_type 为 zitie / linmo / author / zuopin / gallery。
         * 分组标题行由适配器自己创建（title、api、total，adapterType = 1）。
         */
        public static class ListBeanAndType extends BaseBean {
            /**
             * _type and _data are read-only here. title has a setter, and api and total are
             * public, so header rows can be built in code without parsing.
             */
            private String _type;
            private ListBean _data;
            private String title;
            public String api;
            public int total;
            /**
             * Being transient, adapterType is kept out of serialization and skipped by Gson by
             * default. Parsed rows therefore start at 0 until setAdapterType is called, and the
             * class comment gives 1 for headers.
             */
            private transient int adapterType;

            public String get_type() {
                return _type;
            }

            public ListBean get_data() {
                return _data;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getAdapterType() {
                return adapterType;
            }

            public void setAdapterType(int adapterType) {
                this.adapterType = adapterType;
            }
        }

        /**
         * 字帖 / 作品 / 作者 / 画廊的内容。_free 为 "1" 是免费，_hd 为 "1" 是高清大图。
         */
        public static class ListBean extends BaseBean {
            /**
             * Every field except _focus_page and _video is a string, so missing keys read as null
             * for strings and 0 for the two ints.
             */
            private String _zitie_id;
            private String _zuopin_id;
            private String _gallery_id;
            private String _name;
            private String _title;
            private String _subtitle;
            private String _author;
            private String _dynasty;
            private String _head;
            private String _cover_url;
            private int _focus_page;
            /**
             * These flags hold strings such as "1". Comparing them with "1".equals(...) rather
             * than numerically also copes with null.
             */
            private String _free;
            private String _hd;
            /**
             * _video is public and read directly; an absent key leaves 0.
             */
            public int _video;

            public String get_zitie_id() {
                return _zitie_id;
            }

            public String get_zuopin_id() {
                return _zuopin_id;
            }

            public String get_gallery_id() {
                return _gallery_id;
            }

            public String get_name() {
                return _name;
            }

            public String get_title() {
                return _title;
            }

            public String get_subtitle() {
                return _subtitle;
            }

            public String get_author() {
                return _author;
            }

            public String get_dynasty() {
                return _dynasty;
            }

            public String get_head() {
                return _head;
            }

            public String get_cover_url() {
                return _cover_url;
            }

            public int get_focus_page() {
                return _focus_page;
            }

            public String get_free() {
                return _free;
            }

            public String get_hd() {
                return _hd;
            }

            // 浏览记录转回作品（HistoryConverter）时写入
            public void set_zitie_id(String _zitie_id) {
                this._zitie_id = _zitie_id;
            }

            /**
             * Together with set_zitie_id these make eight setters. _gallery_id, _title, _subtitle,
             * _dynasty and _head have none, so on a bean built in code they stay null.
             */
            public void set_zuopin_id(String _zuopin_id) {
                this._zuopin_id = _zuopin_id;
            }

            public void set_name(String _name) {
                this._name = _name;
            }

            public void set_author(String _author) {
                this._author = _author;
            }

            public void set_cover_url(String _cover_url) {
                this._cover_url = _cover_url;
            }

            public void set_focus_page(int _focus_page) {
                this._focus_page = _focus_page;
            }

            public void set_free(String _free) {
                this._free = _free;
            }

            public void set_hd(String _hd) {
                this._hd = _hd;
            }
        }
    }
}
