/*
 * Detail screen callbacks with ZitieBean as base data: switchTradAndSimp, fav, unfav and setUp
 * return strings, and the shiwen result arrives as a ZitieShiwenBean.
 */
package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.ZitieBean;
import com.galvator.mbsf.bean.ZitieShiwenBean;

/**
 * Title: ZitieDetailView
 */
public interface ZitieDetailView extends IBaseView<ZitieBean> {
	void switchTradAndSimp(String s);

	void unfavResult(String s);

	void favResult(String s);
	void getShiwenResult(ZitieShiwenBean shiwenBean);
	void setUp(String setup);
}
