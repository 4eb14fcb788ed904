/*
 * Creation screen callbacks: base success and jizi_updateResult both carry a JiziBean, while Steg
 * lists, set_ai_ocr strings and setUp text each have their own hook.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.bean.Steg;

import java.util.List;

/**
 * Title: JiziNewView
 */
public interface JiziNewView extends IBaseView<JiziBean> {
	void jizi_updateResult(JiziBean jiziBean);

	void set_jizi_steg(List<Steg> stegs);

	void set_ai_ocr(List<String> strings);
	void setUp(String setup);

}
