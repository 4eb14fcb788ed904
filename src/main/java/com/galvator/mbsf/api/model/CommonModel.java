package com.galvator.mbsf.api.model;

import com.galvator.mbsf.base.IBaseRequestCallBack;

import io.reactivex.Observable;

/**
 * 公用的Module,主要用于网络请求
 */
public interface CommonModel {

    /**
     * 网络请求获取数据
     *
     * @param observable    RXJava
     * @param callBack      回调接口
     * @param flag          标记标签
     * @param isShowDialog  是否显示对话框
     */
    void getDataFromHttp(Observable observable, IBaseRequestCallBack callBack, String
            flag, boolean isShowDialog);

    /**
     * 取消网络请求
     */
    void onUnsubscribe();

    /**
     * 回收RXJava的内存分配
     * 写此方法防止内存泄漏
     */
    void dispose();
}
