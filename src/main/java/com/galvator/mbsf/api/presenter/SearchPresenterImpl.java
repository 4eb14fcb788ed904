/*
 * Runs author and work suggestion searches, and loads the dynasty list and the authors of a
 * dynasty. Each successful list goes to a SearchView method chosen by flag. Both suggestion flags
 * share loadDataSuccess, while dylist and author_query each have a setter of their own. Errors go
 * to loadDataError whatever the flag.
 */
package com.galvator.mbsf.api.presenter;

import app.outline.request.util.StringBuilders;

import com.galvator.mbsf.api.view.SearchView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

import java.util.List;

public class SearchPresenterImpl extends BasePresenterImp<SearchView> {
    public void author_sug(RequestBean requestBean, boolean isShowDialog) {
        this.modelImpl.getDataFromHttp(this.serviceApi.author_sug(requestBean.getParams()), this, "author_sug", isShowDialog);
    }

    public void dylist() {
        // dylist and getAuthorList never ask for a dialog.
        this.modelImpl.getDataFromHttp(this.serviceApi.dylist(new RequestBean().getParams()), this, "dylist", false);
    }

    public void getAuthorList(String dynasty) {
        // The flag is "author_query", not the method name, and requestSuccess matches on that
        // flag.
        this.modelImpl.getDataFromHttp(this.serviceApi.author_query(StringBuilders.withParam("dynasty", dynasty).getParams()), this, "author_query", false);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        this.view.disimissProgress();
        if (responseData.getStat() == 0) {
            // Both suggestion kinds arrive at the same callback, so the view cannot tell them
            // apart. The data is cast to a raw List without any check of its elements.
            if (flag.equals("author_sug") || flag.equals("zuopin_sug")) {
                ((SearchView) this.view).loadDataSuccess((List) responseData.getData());
            } else if (flag.equals("dylist")) {
                ((SearchView) this.view).setDynastyList((List) responseData.getData());
            } else if (flag.equals("author_query")) {
                ((SearchView) this.view).setAuthorList((List) responseData.getData());
            }
        } else {
            this.view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        }
    }

    /**
     * Although it is declared after requestSuccess, its replies are handled by the "zuopin_sug"
     * branch there.
     */
    public void zuopin_sug(RequestBean requestBean, boolean isShowDialog) {
        this.modelImpl.getDataFromHttp(this.serviceApi.zuopin_sug(requestBean.getParams()), this, "zuopin_sug", isShowDialog);
    }
}
