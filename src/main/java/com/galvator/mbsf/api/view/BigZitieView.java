package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.ZitieBean;

/**
 * Title: BigZitieView
 */
public interface BigZitieView extends IBaseView<String> {
	/**
	 * Detail loading reports through its own success and fail pair, apart from the String base
	 * callback.
	 */
	void getDetailSuccess(ZitieBean zitieBeans);
	void getDetailFail(String msg);
	void unfavResult(String msg);
	void favResult(String msg);
}
