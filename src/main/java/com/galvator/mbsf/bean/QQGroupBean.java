/*
 * Holds a group id and URL; toString quotes both and shows null fields as null.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class QQGroupBean extends BaseBean {
  public String id;
  public String url;

  @Override
  public String toString() {
    return "QQGroupBean{" +
        "id='" + id + '\'' +
        ", url='" + url + '\'' +
        '}';
  }
}
