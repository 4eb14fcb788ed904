/*
 * Sends a nickname update through the shared HTTP model and routes the reply back to the view. A
 * successful reply is passed on as a String only when its flag is "update_nickname", and failures
 * report the error title and message joined together.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.NickUpdateView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

/******************************************************************************************************
 * 用户名(昵称) 更新
 ***************************************************************************************************/
public class NickPresenterImpl extends BasePresenterImp<NickUpdateView> {


    @Override
    public void requestSuccess(ResponseData data, String flag) {
        if (data.getStat() == 0) {
            // Successful replies carrying any other flag are dropped without notifying the view.
            if(flag.equals("update_nickname")){
                ((NickUpdateView) view).loadDataSuccess((String) data.getData());
            }
        } else {
            // Unlike the success branch, errors are reported whatever the flag.
            view.loadDataError(data.getError().getTitle()+data.getError().getMessage());
        }
    }

    /**
     * The caller supplies the bean and decides whether the dialog is shown.
     */
    public void update_nickname(RequestBean bean,boolean showDialog){
        modelImpl.getDataFromHttp(serviceApi.update_nickname(bean.getParams()),this,"update_nickname",showDialog);
    }
}
