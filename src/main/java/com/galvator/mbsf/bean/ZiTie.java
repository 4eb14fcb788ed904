/*
 * Public author, cover URL, name and id strings for one copybook entry.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class ZiTie extends BaseBean {
    public String _author;
    public String _cover_url;
    public String _name;
    public String _zitie_id;
}
