package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.ZiBean;

import java.util.List;

/**
 * Title: ZitieZhujieView
 */
public interface ZitieZhujieView extends IBaseView<List<ZiBean>> {

}
