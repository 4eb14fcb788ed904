/*
 * Sends the queries behind the work-editing selection tabs (hot and favourite character lists,
 * author and work suggestions, copybook details and lists) and passes the replies to the view.
 * Each request method fills a RequestBean and hands the service call, a flag string and a
 * show-progress switch to modelImpl.getDataFromHttp with this presenter as callback. Replies
 * arrive in requestSuccess, which tags successful data with the flag so the view can tell
 * responses apart.
 */
package com.galvator.mbsf.api.presenter;

import app.util.PreferenceStore;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

/******************************************************************************************************
 * 作品编辑 -- 作品选择TabPresenter -- 引擎
 ***************************************************************************************************/
public class JiziEditSelectPresenterImpl extends BasePresenterImp<IBaseView> {

    //热门选字
    public void zilib_hot(){
        // The hot subset choice is written to preferences before the request goes out, so it is
        // stored whether or not the query succeeds.
        PreferenceStore.put(MainApplication.context,"subset","hot");
        RequestBean bean=new RequestBean();
        bean.addParams("subset","hot");
        bean.addParams("loaded",0);
        // The flag "zilib_hot" is copied onto the reply in requestSuccess; every successful
        // response goes to the same loadDataSuccess, so the flag is how the view knows which
        // request it is.
        modelImpl.getDataFromHttp(serviceApi.font_query(bean.getParams()),this,"zilib_hot",false);
    }

    public void author_favlist(){
        RequestBean bean=new RequestBean();
        // No parameters are added, but the progress indicator is shown for this call.
        modelImpl.getDataFromHttp(serviceApi.author_favlist(bean.getParams()),this,"author_favlist",true);
    }

    //作者搜索建议
    public void author_sug(RequestBean bean){
        modelImpl.getDataFromHttp(serviceApi.author_sug(bean.getParams()),this,"author_sug",false);
    }

    public void fav_query(boolean isShowProgress){
        //查询收藏列表(type=2)
        RequestBean bean = new RequestBean();
        bean.addParams("type",2);
        modelImpl.getDataFromHttp(serviceApi.fav_query(bean.getParams()), this, "fav_query", isShowProgress);
    }


    @Override
    public void requestSuccess(ResponseData data, String flag) {
        // Progress is dismissed before the status check, so it is cleared for both success and
        // error replies.
        view.disimissProgress();
        if (data.getStat() == 0) {
            // Only successful replies get the flag; the error path passes just the message text.
            data.flag=flag;
            view.loadDataSuccess(data);
        } else {
            view.loadDataError(data.getError().getMessage());
        }
    }

    //得到收藏的字列表项
    public void zilib_page_favlist() {
        RequestBean bean = new RequestBean();
        bean.addParams("subset", "fav");
        bean.addParams("loaded", 0);
        // Uses the same font_query endpoint as zilib_hot with subset "fav", but does not touch the
        // stored subset preference.
        modelImpl.getDataFromHttp(serviceApi.font_query(bean.getParams()), this, "zilib_page_favlist", false);
    }

    //字帖详情
    public void zitie_details(String zid) {
        RequestBean bean = new RequestBean();
        bean.addParams("zid", zid);
        modelImpl.getDataFromHttp(serviceApi.zitie_details(bean.getParams()), this, "zitie_details", true);
    }


    //热门字帖列表
    public void zitie_hot() {
        RequestBean bean = new RequestBean();
        modelImpl.getDataFromHttp(serviceApi.zitie_hot(bean.getParams()), this, "zitie_hot", true);
    }


    //得到收藏的字帖列表项
    public void zitie_page_favlist(boolean showLoading) {
        RequestBean bean = new RequestBean();
        bean.addParams("loaded", 0);
        // The caller decides whether loading is shown, unlike the fixed values used by the other
        // list calls.
        modelImpl.getDataFromHttp(serviceApi.zitie_page_favlist(bean.getParams()), this, "zitie_page_favlist", showLoading);
    }

    public void zuopin_sug(RequestBean bean) {
        // The caller builds the bean, and no progress indicator is shown.
        modelImpl.getDataFromHttp(serviceApi.zuopin_sug(bean.getParams()), this, "zuopin_sug", false);
    }
}
