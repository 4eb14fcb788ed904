/*
 * Author list screen callbacks: base success gets List<AuthorBean>, while dylist and dylistFail
 * report a separate string-list request.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.AuthorBean;

import java.util.List;

/**
 * Title: AuthorListView
 */
public interface AuthorListView extends IBaseView<List<AuthorBean>> {
	void dylist(List<String> dynastyMap);
	void dylistFail(String msg);
}
