/*
 * Base success carries a RowBean of ZiLibDetailBean. Charset results have a success and fail pair,
 * deletion reports a message, and font_radicals receives raw untyped Maps.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZiLibDetailBean;

import java.util.List;
import java.util.Map;

/**
 * Title: ZiLibZiListView
 */
public interface ZiLibZiListView extends IBaseView<RowBean<ZiLibDetailBean>> {
	void getfont_charsetSuccess(List<String> list);
	void getfont_charsetFail(String msg);
	void deleteSuccess(String msg);
	void font_radicals(List<Map> list);
}
