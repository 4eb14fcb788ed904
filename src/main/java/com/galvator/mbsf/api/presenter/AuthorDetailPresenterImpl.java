/*
 * Sends the caller's parameters to author_details, tagged "author_details" with optional loading
 * dialog. No requestSuccess override appears here, so replies go to the inherited handling.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.AuthorDetailView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;

/**
 * 生平业绩
 */
public class AuthorDetailPresenterImpl extends BasePresenterImp<AuthorDetailView> {

    /**
     * 获取作者详情
     *
     * @param requestBean  添加所需要的传递的参数
     * @param isShowDialog 是否显示加载动画
     */
    public void author_details(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.author_details(requestBean.getParams()), this, "author_details", isShowDialog);
    }

}
