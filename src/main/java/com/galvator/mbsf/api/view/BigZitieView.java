package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.ZitieBean;

/**
 * Title: BigZitieView
 */
public interface BigZitieView extends IBaseView<ResponseData> {
	/**
	 * Detail loading reports through its own success and fail pair, apart from the base callback,
	 * which BigZitiePresenterImpl hands the whole response with its flag.
	 */
	void getDetailSuccess(ZitieBean zitieBeans);
	void getDetailFail(String msg);
	void unfavResult(String msg);
	void favResult(String msg);
}
