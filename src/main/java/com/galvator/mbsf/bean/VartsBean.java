/*
 * Public-field bean for one variant character and its image.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 异体字：字和字图
 */
public class VartsBean extends BaseBean {
    public String hanzi;
    public String hanzi_image;
}
