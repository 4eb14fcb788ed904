/*
 * Declares no members of its own beyond BaseBean.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class FileBean extends BaseBean {
}
