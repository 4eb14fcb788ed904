/*
 * Public-field bean for one detail item, built through the newDetails factories.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 单字详情页的一项（字 id、字、字图）
 */
public class DetailsBean extends BaseBean {
    public String _id;
    public String _hanzi;
    public String hanzi_image;

    public static DetailsBean newDetails(String id, String hanzi) {
        // The two-argument form leaves hanzi_image null.
        return newDetails(id, hanzi, null);
    }

    public static DetailsBean newDetails(String id, String hanzi, String hanziImage) {
        DetailsBean bean = new DetailsBean();
        bean._id = id;
        bean._hanzi = hanzi;
        bean.hanzi_image = hanziImage;
        return bean;
    }
}
