package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZiBean;

/**
 * Title: ZiFavListView
 */
public interface ZiFavListView extends IBaseView<RowBean<ZiBean>> {

}
