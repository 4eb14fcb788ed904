/*
 * Public fields for one glyph entry: author, images, frame, character, id, page and video count.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class Similar extends BaseBean {

  public String _author;
  public String _clear_image;
  public String _color_image;
  public String _frame;
  public String _hanzi;
  public String _id;
  public String _page;
  public int _video_count;
}
