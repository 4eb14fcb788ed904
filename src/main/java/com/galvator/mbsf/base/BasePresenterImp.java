/*
 * Base presenter that binds one view and turns request callbacks into view calls: requestBefore
 * may show progress, while requestSuccess and requestError hide it and report data or an error
 * text. subscribe and attachView bind the view. unSubscribe and detachView cancel pending model
 * requests and clear the view, while disSubscribe only cancels. Each result callback returns early
 * on a null view, so results that arrive after unbinding are dropped.
 */
package com.galvator.mbsf.base;

import com.galvator.mbsf.api.ServiceApi;
import com.galvator.mbsf.api.model.CommonModel;
import com.galvator.mbsf.api.model.CommonModelImpl;
import com.galvator.mbsf.bean.ResponseData;

import app.ui.listeners.ApiClientHolder;
import app.util.ErrorMessages;

/**
 * Presenter 基类：持有 view、serviceApi 与 modelImpl，子类在 requestSuccess 里按 flag 分发结果。
 *
 * @param <V> 对应的 View 接口
 */
public class BasePresenterImp<V extends IBaseView> implements IBaseRequestCallBack {

    public V view;
    /**
     * The service is looked up once, when the presenter is constructed.
     */
    public ServiceApi serviceApi = new ApiClientHolder().retrofitManager.service;
    public CommonModel modelImpl = new CommonModelImpl();

    /**
     * 绑定 View
     */
    public void subscribe(V view) {
        this.view = view;
    }

    /**
     * 解绑 View 并取消未完成的请求
     */
    public void unSubscribe() {
        // Pending requests are cancelled before the view is cleared; anything already in flight is
        // stopped by the null checks in the callbacks.
        modelImpl.onUnsubscribe();
        this.view = null;
    }

    /**
     * 只取消未完成的请求，View 保持绑定
     */
    public void disSubscribe() {
        modelImpl.onUnsubscribe();
    }

    public void attachView(V view) {
        subscribe(view);
    }

    public void detachView() {
        unSubscribe();
    }

    @Override
    public void requestBefore(String flag, boolean isShowDialog) {
        if (isShowDialog && view != null) {
            view.showProgress();
        }
    }

    /**
     * 默认处理：stat == 0 交给 loadDataSuccess，否则显示服务器返回的错误信息
     */
    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        if (view == null) {
            return;
        }
        view.disimissProgress();
        // A stat of 0 is success. For any other stat the response must carry an error object, and
        // its title and message are joined with no separator.
        if (responseData.getStat() == 0) {
            view.loadDataSuccess(responseData.getData());
        } else {
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        }
    }

    @Override
    public void requestError(Throwable e, String flag) {
        if (view == null) {
            return;
        }
        view.disimissProgress();
        view.loadDataError(ErrorMessages.getErrorMessage(e));
    }
}
