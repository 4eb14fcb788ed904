package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

/**
 * 版本检查的返回（只被强转，没有字段被读取）
 */
public class VersionBean extends BaseBean {
}
