package com.galvator.mbsf.base;

import com.galvator.mbsf.bean.ResponseData;

/**
 * 网络请求的回调接口，由 CommonModel 在主线程调用
 */
public interface IBaseRequestCallBack {

    /**
     * 请求开始之前
     *
     * @param flag         标记标签
     * @param isShowDialog 是否显示对话框
     */
    void requestBefore(String flag, boolean isShowDialog);

    /**
     * 请求成功，stat 由调用方判断
     */
    void requestSuccess(ResponseData data, String flag);

    /**
     * 请求失败（网络异常、解析失败等）
     */
    void requestError(Throwable e, String flag);
}
