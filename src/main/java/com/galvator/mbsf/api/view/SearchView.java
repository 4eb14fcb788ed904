/*
 * Search callbacks: base success carries a string list, and dynasty strings and AuthorBean results
 * each arrive through their own setter.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.AuthorBean;

import java.util.List;

/**
 * Title: SearchView
 */
public interface SearchView extends IBaseView<List<String>> {
	void setDynastyList(List<String> dynastyList);
	void setAuthorList(List<AuthorBean> authorBeans);
}
