/*
 * Base success carries a PayWeichatBean, while the redeem outcome arrives separately as a UserBean
 * through redeemResult.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.PayWeichatBean;
import com.galvator.mbsf.bean.UserBean;

/**
 * Title: WebViewView
 */
public interface WebViewView extends IBaseView<PayWeichatBean> {
	void redeemResult(UserBean userBean);
}
