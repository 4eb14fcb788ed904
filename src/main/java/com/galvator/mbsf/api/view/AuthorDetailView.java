package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.AuthorDetailBean;

/**
 * Title: AuthorDetailView
 */
public interface AuthorDetailView extends IBaseView<AuthorDetailBean> {
}
