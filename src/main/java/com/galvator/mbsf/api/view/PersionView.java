/*
 * Base success carries a BaseBean, while a loaded user profile arrives separately through
 * getUserInfoSuccess as a UserBean.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.BaseBean;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.UserBean;

/**
 * Title: PersionView
 */
public interface PersionView extends IBaseView<BaseBean> {
	void getUserInfoSuccess(UserBean userBean);
}
