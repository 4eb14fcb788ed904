package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.Similar;

/**
 * Title: SimilarView
 */
public interface SimilarView extends IBaseView<RowBean<Similar>> {

}
