/*
 * Title update callbacks: base success carries a String, and set_jizi_add receives a JiziBean.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.JiziBean;

/**
 * Title: JiziTitleUpdateView 修改标题
 */
public interface JiziTitleUpdateView extends IBaseView<String> {
	void set_jizi_add(JiziBean rowBean);
}
