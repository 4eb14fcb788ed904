package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;

/**
 * Title: ZiLibDelView
 */
public interface ZiLibDelView extends IBaseView<String> {

}
