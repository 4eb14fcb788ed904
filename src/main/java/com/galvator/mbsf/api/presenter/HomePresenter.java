/*
 * Requests the scrolling article titles and a page of history entries, both without a progress
 * dialog. Successful replies are routed by flag: article_query goes to view.article_query as a
 * list, and history goes to loadDataSuccess as a RowBean. A reply after the view is gone is
 * dropped; a non-zero stat shows the error title and message.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.HomeView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.Article;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;

import java.util.List;

/**
 * 首页：滚动的文章标题（article_query）和“历史上的今天”的第一条（history）。
 */
public class HomePresenter extends BasePresenterImp<HomeView> {

    public void article_query() {
        RequestBean requestBean = new RequestBean();
        // Sends only what a fresh RequestBean supplies, with no parameters of its own.
        modelImpl.getDataFromHttp(serviceApi.article_query(requestBean.getParams()), this, "article_query", false);
    }

    public void history(int loaded) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("loaded", loaded);
        modelImpl.getDataFromHttp(serviceApi.history(requestBean.getParams()), this, "history", false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void requestSuccess(ResponseData responseData, String method) {
        if (view == null) {
            return;
        }
        view.disimissProgress();
        if (responseData.getStat() == 0) {
            if (method.equals("article_query")) {
                view.article_query((List<Article>) responseData.getData());
            } else if (method.equals("history")) {
                // A raw RowBean, so the element type is left to the view.
                view.loadDataSuccess((RowBean) responseData.getData());
            }
        } else {
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        }
    }
}
