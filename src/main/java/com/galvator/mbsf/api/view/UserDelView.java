package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;

/**
 * Title: UserDelView
 */
public interface UserDelView extends IBaseView<String> {

}
