/*
 * Editing screen callbacks: base success carries a String, glyph and template results arrive
 * untyped as Object, and details arrive as ZitieBean.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.bean.ZitieBean;

/**
 * Title: JiziEditView
 */
public interface JiziEditView extends IBaseView<String> {
	void jizi_glyphs(Object baseBean);

	void jizi_tmpl_list(Object baseBean);

	void jizi_update(boolean b);

	void zitie_details(ZitieBean baseBean);


	void jizi_autoResult(JiziBean jiziBean);
}
