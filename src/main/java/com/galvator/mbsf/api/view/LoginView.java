/*
 * Login callbacks: base success carries a String, and login, phone unbinding and password update
 * each have their own result hook.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.UserBean;

/**
 * Title: LoginView
 */
public interface LoginView extends IBaseView<String> {
	void LoginResult(UserBean userBean);
	void unbind_phoneResult(String s);
	void update_pwdResult(String s);
}
