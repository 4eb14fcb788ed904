package com.galvator.mbsf.base;

/**
 * 所有 View 接口的基类
 *
 * @param <T> 请求成功时返回的数据类型
 */
public interface IBaseView<T> {

    /**
     * 显示加载进度
     */
    void showProgress();

    /**
     * 隐藏加载进度
     */
    void disimissProgress();

    /**
     * 加载数据成功
     */
    void loadDataSuccess(T data);

    /**
     * 加载数据失败
     */
    void loadDataError(String msg);
}
