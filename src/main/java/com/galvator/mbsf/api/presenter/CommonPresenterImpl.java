/*
 * Presenter for favourite folder actions: adding a copybook page or library item, moving entries
 * between folders, and listing folders. Each builds a RequestBean, calls modelImpl with a flag,
 * and gets its reply through the shared requestSuccess. That method tags the response with the
 * flag before giving it to the view.
 */
package com.galvator.mbsf.api.presenter;

import android.text.TextUtils;

import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

import java.util.List;

public class CommonPresenterImpl extends BasePresenterImp<IBaseView> {

    public void zitie_page_fav(String zid, int page, String parent_id, boolean isShowDialog) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("zid", zid);
        requestBean.addParams("page", page);
        // TextUtils.isEmpty is true for null and "", so the "parent" key is sent only for a real
        // folder id.
        if (!TextUtils.isEmpty(parent_id)) {
            requestBean.addParams("parent", parent_id);
        }
        modelImpl.getDataFromHttp(serviceApi.fav_add(requestBean.getParams()), this, "zitie_page_fav", isShowDialog);
    }

    public void fav_move(List<String> ids, String folder_id) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("ids", ids);
        requestBean.addParams("parent", folder_id);
        modelImpl.getDataFromHttp(serviceApi.fav_move(requestBean.getParams()), this, "fav_move", false);
    }

    /**
     * Uses the same fav_add endpoint as zitie_page_fav but sends the id under "fid" instead of
     * "zid". The "libFav" flag keeps the two replies apart.
     */
    public void libFav(String zid, String parent) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("fid", zid);
        // As in zitie_page_fav, parent is omitted when null or empty.
        if (!TextUtils.isEmpty(parent)) {
            requestBean.addParams("parent", parent);
        }
        modelImpl.getDataFromHttp(serviceApi.fav_add(requestBean.getParams()), this, "libFav", false);
    }


    public void getListFold(int loaded) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("loaded", loaded);
        // Type is always 1 and parent always empty; only loaded varies between calls.
        requestBean.addParams("type", 1);
        requestBean.addParams("parent", "");
        modelImpl.getDataFromHttp(serviceApi.fav_query(requestBean.getParams()), this, "getListFold", false);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        view.disimissProgress();
        if (responseData.getStat() == 0) {
            responseData.flag = flag;
            view.loadDataSuccess(responseData);
        } else {
            // Only the error message is shown here, without the title that other presenters
            // prepend.
            view.loadDataError(responseData.getError().getMessage());
        }
    }
}
