/*
 * Builds favourite-folder requests and routes their replies to a ZuoPinNewView. Each public method
 * fills a RequestBean with parameters and passes the matching serviceApi call to
 * modelImpl.getDataFromHttp, along with this presenter as callback and a flag string naming the
 * request. requestSuccess later uses that flag to pick which view method to call. The view and
 * modelImpl come from BasePresenterImp, and the view must be attached by the time a reply arrives,
 * since requestSuccess calls it straight away.
 */
package com.galvator.mbsf.api.presenter;

import android.text.TextUtils;

import com.galvator.mbsf.api.view.ZuoPinNewView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;

import java.util.ArrayList;
import java.util.List;

public class ZuoPinNewPresenterImpl extends BasePresenterImp<ZuoPinNewView> {

    /**
     * 插入收藏
     */
    public void fav_add(String zid,int page,String vid,String fid,String parent,String title) {
        // Optional fields are left out entirely rather than sent empty: a null or empty string
        // fails the TextUtils.isEmpty check and adds no key.
        RequestBean bean = new RequestBean();
        if (!TextUtils.isEmpty(zid)) {
            bean.addParams("zid", zid);
        }
        // A page of 0 or below counts as unset; for example page 3 adds page=3, while page 0 adds
        // nothing.
        if (page > 0) {
            bean.addParams("page", page);
        }
        if (!TextUtils.isEmpty(vid)) {
            bean.addParams("vid", vid);
        }
        if (!TextUtils.isEmpty(fid)) {
            bean.addParams("fid", fid);
        }
        if (!TextUtils.isEmpty(parent)) {
            bean.addParams("parent", parent);
        }
        if (!TextUtils.isEmpty(title)) {
            bean.addParams("title", title);
        }
        // Flag "fav_add" ties the reply to view.fav_add in requestSuccess; the last argument is
        // false here, unlike the delete and move calls.
        modelImpl.getDataFromHttp(serviceApi.fav_add(bean.getParams()), this, "fav_add", false);
    }

    /**
     * 按id删除收藏
     */
    public void fav_delete(List<String> ids) {
        RequestBean bean = new RequestBean();
        // The whole list goes in as one "ids" value, so several favourites are handled in a single
        // request.
        bean.addParams("ids", ids);
        modelImpl.getDataFromHttp(serviceApi.fav_delete(bean.getParams()), this, "fav_delete", true);
    }

    /**
     * 按id移动收藏到指定目录中
     */
    public void fav_move(List<String> ids,String parent) {
        RequestBean bean = new RequestBean();
        bean.addParams("ids", ids);
        bean.addParams("parent", parent);
        modelImpl.getDataFromHttp(serviceApi.fav_move(bean.getParams()), this, "fav_move", true);
    }

    /**
     * 列出目录中的收藏
     */
    public void fav_query(int loaded, String parent, boolean isRefresh,  int... type) {
        // The varargs become a list of boxed ints for the "type" field; fav_query(0, p, true, 1,
        // 2) sends [1, 2], and a call with no types sends an empty list.
        List<Object> typeList = new ArrayList<>();
        for (int t:type) {
            typeList.add(t);
        }
        RequestBean bean = new RequestBean();
        bean.addParams("loaded", loaded);
        bean.addParams("type", typeList);
        bean.addParams("parent", parent);
        // isRefresh is passed straight through as the model's last argument, and the reply later
        // reaches loadDataSuccess untouched.
        modelImpl.getDataFromHttp(serviceApi.fav_query(bean.getParams()), this, "fav_query", isRefresh);
    }

    /**
     * 修改收藏的顺序
     */
    public void fav_update_order( String id,int order) {
        RequestBean bean = new RequestBean();
        bean.addParams("id", id);
        bean.addParams("order", order);
        modelImpl.getDataFromHttp(serviceApi.fav_update_order(bean.getParams()), this, "fav_update_order", false);
    }

    /**
     * Hits the same fav_query endpoint, fixed to an empty parent and flag "getListFold", so the
     * reply reaches view.getListFold instead of loadDataSuccess; note type is sent here as a
     * single int 1, not as a list.
     */
    public void getListFold(int loaded){
        RequestBean bean = new RequestBean();
        bean.addParams("loaded", loaded);
        bean.addParams("type", 1);
        bean.addParams("parent", "");
        modelImpl.getDataFromHttp(serviceApi.fav_query(bean.getParams()), this, "getListFold", false);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        // Progress is dismissed before the status check, so it closes on both success and error
        // replies.
        view.disimissProgress();
        // Stat 0 marks success; a successful reply whose flag matches no branch only dismisses
        // progress.
        if (responseData.getStat() == 0) {
            if (flag.equals("fav_query")) {
                ((ZuoPinNewView) view).loadDataSuccess(responseData.getData());
            }else if (flag.equals("getListFold")) {
                ((ZuoPinNewView) view).getListFold((RowBean) responseData.getData());
            }else if (flag.equals("fav_move")) {
                view.fav_move();
            }else if (flag.equals("fav_delete")) {
                view.fav_delete();
            }else if (flag.equals("fav_update_order")) {
                view.fav_update_order();
            }else if (flag.equals("fav_add")) {
                view.fav_add();
            }
        } else {
            // Any non-zero stat sends the server error message to loadDataError, whatever the
            // flag.
            view.loadDataError(responseData.getError().getMessage());
        }
    }
}
