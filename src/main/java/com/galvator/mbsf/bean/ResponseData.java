/*
 * Wraps one server reply: a payload of type T, a status number, an ad flag, an app version and an
 * optional error with code, title, message and custom text.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

import java.io.Serializable;

public class ResponseData<T> implements Serializable {
  private String appversion;
  private T data;
  private ResponseData<T>.Error error;
  private boolean showad;
  private int stat;
  public String flag;

  public String getAppversion() {
    // A missing version is replaced by an empty string and kept, so later calls also return the
    // empty string, never null.
    if (appversion == null) {
      appversion = "";
    }
    return appversion;
  }

  public T getData() {
    return this.data;
  }

  public ResponseData<T>.Error getError() {
    return this.error;
  }

  public int getStat() {
    return this.stat;
  }

  /**
   * The ad flag has no setter, so it is only set by whatever fills the private field directly.
   */
  public boolean isShowAd() {
    return this.showad;
  }

  public void setAppversion(String appversion) {
    this.appversion = appversion;
  }

  public void setData(T data) {
    this.data = data;
  }

  public void setError(ResponseData<T>.Error error) {
    this.error = error;
  }

  public void setStat(int stat) {
    this.stat = stat;
  }

  /**
   * Error is an inner, non-static class, so creating one in code needs an enclosing ResponseData
   * instance.
   */
  public class Error extends BaseBean {
    private String code;
    private String custom;
    private String message;
    private String title;

    public String getCode() {
      return this.code;
    }

    public String getCustom() {
      return this.custom;
    }

    public String getMessage() {
      return this.message;
    }

    public String getTitle() {
      return this.title;
    }

    public void setCode(String code) {
      this.code = code;
    }

    public void setCustom(String custom) {
      this.custom = custom;
    }

    public void setMessage(String message) {
      this.message = message;
    }

    public void setTitle(String title) {
      this.title = title;
    }
  }
}
