package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.UserBean;

/**
 * Title: LoginByWechatView
 */
public interface LoginByWechatView extends IBaseView<UserBean> {

}
