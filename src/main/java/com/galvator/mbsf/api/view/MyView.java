/*
 * Profile screen callbacks with UserBean as base data: avatar update returns a UserBean, checkin
 * returns a raw JSONObject, and logout has separate success and error hooks.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.UserBean;

import org.json.JSONObject;

/**
 * Title: MyView
 */
public interface MyView extends IBaseView<UserBean> {
	void update_avatarResult(UserBean userBean);

	void logoutResult(String s);
	void logoutError(String s);
	void unbind_weixinResult(String s);
	void unbind_phoneResult(String s);
	void checkinResult(JSONObject jsonObject);
}
