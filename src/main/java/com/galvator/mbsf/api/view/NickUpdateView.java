package com.galvator.mbsf.api.view;

import com.galvator.mbsf.base.IBaseView;

/**
 * Title: NickUpdateView
 */
public interface NickUpdateView extends IBaseView<String> {

}
