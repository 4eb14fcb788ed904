/*
 * Plain BaseBean holder of five public string fields, with no logic.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class Font extends BaseBean{

	public String _id;
	public String _title;
	public String _font;
	public String _author;
	public String _own;
	
}
