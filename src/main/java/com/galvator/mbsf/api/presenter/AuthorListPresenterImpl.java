/*
 * Requests the list of dynasties, or the authors of one dynasty, and sorts each reply by its flag.
 * The "dylist" flag goes to dylist or dylistFail; any other flag goes to loadDataSuccess or
 * loadDataError. A reply that arrives after the view is gone is dropped.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.AuthorListView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.AuthorBean;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

import java.util.List;

/**
 * 书家列表：朝代和某朝代的书家
 */
public class AuthorListPresenterImpl extends BasePresenterImp<AuthorListView> {

    public void dylist() {
        // Sent without a progress dialog, unlike author_query.
        modelImpl.getDataFromHttp(serviceApi.dylist(new RequestBean().getParams()), this, "dylist", false);
    }

    /**
     * @param dynasty "" for the authors of every dynasty
     */
    public void author_query(String dynasty) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("dynasty", dynasty);
        modelImpl.getDataFromHttp(serviceApi.author_query(requestBean.getParams()), this, "author_query", true);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        // Drops a reply that lands after the view was detached.
        if (view == null) {
            return;
        }
        view.disimissProgress();
        // Any flag other than "dylist" is treated as an author_query reply.
        if (flag.equals("dylist")) {
            if (responseData.getStat() == 0) {
                view.dylist((List<String>) responseData.getData());
            } else {
                // Only the error message is shown here, without the title that the other
                // presenters put in front of it.
                view.dylistFail(responseData.getError().getMessage());
            }
        } else if (responseData.getStat() == 0) {
            view.loadDataSuccess((List<AuthorBean>) responseData.getData());
        } else {
            view.loadDataError(responseData.getError().getMessage());
        }
    }
}
