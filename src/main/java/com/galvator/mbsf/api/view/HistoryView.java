package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.TodayBean;

/**
 * Title: HistoryView
 */
public interface HistoryView extends IBaseView<RowBean<TodayBean.Today>> {

}
