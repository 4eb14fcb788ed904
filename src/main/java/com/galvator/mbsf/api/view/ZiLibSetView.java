/*
 * Base success carries a ZilibBean, while update outcomes come back separately as success or fail
 * strings.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.ZilibBean;

/**
 * Title: ZiLibSetView
 */
public interface ZiLibSetView extends IBaseView<ZilibBean> {
	void updateSuccess(String success);
	void updateFail(String fail);
}
