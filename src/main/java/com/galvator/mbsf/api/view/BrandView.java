package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.BrandBean;

import java.util.List;

/**
 * Title: BrandView
 */
public interface BrandView extends IBaseView<List<BrandBean>> {

}
