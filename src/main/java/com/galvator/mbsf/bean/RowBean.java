/*
 * Holds one page of list results: the items, a current position and a total count, each settable
 * through either the public fields or the accessors.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

import java.util.List;

public class RowBean<T> extends BaseBean {
  public int cur;
  public List<T> list;
  public int total;

  public int getCur() {
    return cur;
  }

  public List<T> getList() {
    return list;
  }

  public int getTotal() {
    return total;
  }

  public void setCur(int cur) {
    this.cur = cur;
  }

  public void setList(List<T> list) {
    this.list = list;
  }

  public void setTotal(int total) {
    this.total = total;
  }
}
