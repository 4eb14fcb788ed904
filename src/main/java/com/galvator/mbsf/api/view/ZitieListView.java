/*
 * Base success carries a RowBean of ZitieBean, while a zuopin detail lookup reports separately
 * through getZuopinDetailResult or its Fail counterpart with a message.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZitieBean;
import com.galvator.mbsf.bean.ZuopinDetailBean;

/**
 * Title: ZitieListView
 */
public interface ZitieListView extends IBaseView<RowBean<ZitieBean>> {
	void getZuopinDetailResult(ZuopinDetailBean zuopinDetailBeans);
	void getZuopinDetailResultFail(String msg);

}
