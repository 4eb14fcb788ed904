/*
 * Base success carries a VersionBean, while user info arrives separately as a UserBean through
 * getUserInfoSuccess.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.UserBean;
import com.galvator.mbsf.bean.VersionBean;

/**
 * Title: VersionView
 */
public interface VersionView extends IBaseView<VersionBean> {
	void getUserInfoSuccess(UserBean userBean);
}
