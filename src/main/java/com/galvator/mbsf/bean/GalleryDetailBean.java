/*
 * BaseBean with two private strings, a title and a gallery id, exposed through plain getters and
 * setters that do no checking.
 */
package com.galvator.mbsf.bean;

import com.galvator.mbsf.base.BaseBean;

public class GalleryDetailBean extends BaseBean{

	private String _title;
	private String _gallery_id;
	
	public String get_gallery_id() {
		return _gallery_id;
	}
	public void set_gallery_id(String _gallery_id) {
		this._gallery_id = _gallery_id;
	}
	public String get_title() {
		return _title;
	}
	public void set_title(String _title) {
		this._title = _title;
	}
	
}
