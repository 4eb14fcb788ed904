/*
 * Base success carries a RowBean of ZitieBean, while the unfav outcome is reported separately as a
 * string through unfavResult.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZitieBean;

/**
 * Title: ZitieSoucangListView
 */
public interface ZitieSoucangListView extends IBaseView<RowBean<ZitieBean>> {
	void unfavResult(String s);
}
