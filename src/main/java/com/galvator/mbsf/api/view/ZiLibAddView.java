package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.ZilibBean;

/**
 * Title: ZiLibAddView
 */
public interface ZiLibAddView extends IBaseView<ZilibBean> {

}
