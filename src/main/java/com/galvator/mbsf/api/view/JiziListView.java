/*
 * List screen callbacks: both the base callback and set_jizi_list take a RowBean of JiziBean,
 * while delete and reorder outcomes are reported as strings.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.bean.RowBean;

/**
 * Title: JiziListView
 */
public interface JiziListView extends IBaseView<RowBean<JiziBean>> {
	void jizi_deleteResult(String s);
	void set_jizi_list(RowBean<JiziBean> blist);
	void update_jizi_list();
	void update_orderResult(String s);

}
