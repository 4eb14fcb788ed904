package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZilibBean;

/**
 * Title: ZiLibListView
 */
public interface ZiLibListView extends IBaseView<RowBean<ZilibBean>> {

}
