/*
 * Detail list callbacks: base success carries a RowBean of ZiBean. Add, delete, upload and prefer
 * each report through a success and fail pair, and upload success returns the ZiBean.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZiBean;

/**
 * Title: ZiLibDetailListView
 */
public interface ZiLibDetailListView extends IBaseView<RowBean<ZiBean>> {
	void addSuccess(String success);
	void addFail(String fail);
	void deleteSuccess(String success);
	void deleteFail(String fail);
	void uploadSuccess(ZiBean ziBean);
	void uploadFail(String fail);
	void preferSuccess(String success);
	void preferFail(String fail);
}
