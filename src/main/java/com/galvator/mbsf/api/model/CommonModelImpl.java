/*
 * Runs each request Observable on behalf of a presenter and reports back through
 * IBaseRequestCallBack. getDataFromHttp calls requestBefore first, then subscribes and passes
 * either the ResponseData or the Throwable to the callback along with the caller's flag. Every
 * subscription goes into one shared CompositeDisposable. onUnsubscribe cancels the pending
 * subscriptions and keeps the container usable; dispose cancels them and closes it for good.
 */
package com.galvator.mbsf.api.model;

import android.text.TextUtils;

import app.util.PreferenceStore;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.base.IBaseRequestCallBack;
import com.galvator.mbsf.bean.ResponseData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * CommonModel 的实现：请求在 IO 线程执行，回调在主线程，按 flag 区分请求。
 * 每个 ResponseData（包括 stat != 0 的）都交给 requestSuccess，由 Presenter 判断 stat。
 * 回复里带有 appversion（服务器上的最新版本）时存到 "appversion"，设置页用它提示更新。
 */
public class CommonModelImpl implements CommonModel {

    /**
     * Holds every in-flight subscription made by getDataFromHttp, so onUnsubscribe and dispose can
     * cancel them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void getDataFromHttp(Observable observable, final IBaseRequestCallBack callBack, final String flag, final boolean isShowDialog) {
        // Runs on the caller's thread before the subscription starts, so it always comes before
        // any result or error for this flag.
        callBack.requestBefore(flag, isShowDialog);
        compositeDisposable.add(((Observable<ResponseData>) observable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseData -> {
                            // The version is saved before requestSuccess runs, so the stored value
                            // is already current while the presenter handles the reply. A null or
                            // empty appversion leaves the earlier value in place.
                            if (!TextUtils.isEmpty(responseData.getAppversion())) {
                                PreferenceStore.put(MainApplication.appContext, "appversion", responseData.getAppversion());
                            }
                            callBack.requestSuccess(responseData, flag);
                        },
                        throwable -> callBack.requestError(throwable, flag)));
    }

    @Override
    public void onUnsubscribe() {
        // clear() disposes the current subscriptions but leaves the container open, so later
        // getDataFromHttp calls still work.
        compositeDisposable.clear();
    }

    @Override
    public void dispose() {
        // After dispose(), any subscription added later is disposed as soon as it is added. Use
        // this only at the end of the model's life, and onUnsubscribe when requests must continue
        // afterwards.
        compositeDisposable.dispose();
    }
}
