/*
 * Public-field BaseBean for a glyph: text fields plus page, pid and video count ints that default
 * to 0.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class Glyphs extends BaseBean {

	public String _id;// id
	public String _hanzi;// 汉字
	public String _font;
	public String _author;// 作者
	public String _clear_image;
	public String _color_image;
	public String _frame;
	public int _page;
	public int _pid;
	public int _video_count;

}
