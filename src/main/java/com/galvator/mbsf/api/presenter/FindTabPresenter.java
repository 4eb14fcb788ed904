/*
 * Course presenter that queries the course home ad slot, starts a payment order, and toggles or
 * checks a course favourite. requestSuccess picks a view overload by flag. Only the home,
 * favourite-state and payment replies reach the view. Successful fav and unfav replies only
 * dismiss progress.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.PayWeichatBean;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

import java.util.List;
import java.util.Map;

/**
 * 课程
 */
public class FindTabPresenter extends BasePresenterImp<IBaseView> {

    public void course_home(){
        RequestBean requestBean = new RequestBean();
        // The ad slot id is fixed, so every call asks for the same placement.
        requestBean.addParams("place_id", "b2becdec");
        modelImpl.getDataFromHttp(serviceApi.ad_query(requestBean.getParams()), this, "course_home", false);
    }


    /**
     * The channel argument is sent under the key "cid"; this is the only method here that shows
     * the loading dialog.
     */
    public void pay(String pid,String channel){
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("pid", pid);
        requestBean.addParams("cid",channel);
        modelImpl.getDataFromHttp(serviceApi.iap_wxpay_unifiedorder(requestBean.getParams()), this, "iap_wxpay_unifiedorder", true);
    }

    public void course_unfav(String id) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("course_id", id);
        modelImpl.getDataFromHttp(serviceApi.course_unfav(requestBean.getParams()), this, "course_unfav", false);
    }

    public void course_fav(String id) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("course_id", id);
        modelImpl.getDataFromHttp(serviceApi.course_fav(requestBean.getParams()), this, "course_fav", false);
    }
    public void course_state_fav(String id) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("course_id", id);
        modelImpl.getDataFromHttp(serviceApi.course_state_fav(requestBean.getParams()), this, "course_state_fav", false);
    }

    /**
     * Each branch casts data to the type its flag expects: List for course_home, Map for
     * course_state_fav, PayWeichatBean for the order. A payload of another type throws
     * ClassCastException.
     */
    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        view.disimissProgress();
        if (responseData.getStat() == 0) {
            if (flag.equals("course_home")) {
                view.loadDataSuccess((List) responseData.getData());
            } else if (flag.equals("course_state_fav")) {
                view.loadDataSuccess((Map) responseData.getData());
            }else if (flag.equals("iap_wxpay_unifiedorder")){
                view.loadDataSuccess((PayWeichatBean) responseData.getData());
            }
        } else {
            // Non-zero stat shows only the error message, whichever request failed.
            view.loadDataError(responseData.getError().getMessage());
        }
    }
}
