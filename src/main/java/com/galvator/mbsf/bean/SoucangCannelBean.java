/*
 * Carries a character id and a page number, exposed only through getters and setters.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class SoucangCannelBean extends BaseBean {

  private int page;
  private String zid;

  public int getPage() {
    return this.page;
  }

  public String getZid() {
    return this.zid;
  }

  public void setPage(int page) {
    this.page = page;
  }

  public void setZid(String zid) {
    this.zid = zid;
  }
}
