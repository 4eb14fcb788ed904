/*
 * Queries one character's single-glyph entries across authors, and follows, unfollows and lists
 * followed authors. The view is the generic IBaseView, so requestSuccess writes the flag onto the
 * ResponseData and passes the whole reply. The view then tells the kinds of result apart by that
 * flag.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

import java.util.Arrays;

/**
 * 单字列表：查一个字的各家单字，关注 / 取消关注作者，关注的作者名单
 */
public class ZiListPresenterImpl extends BasePresenterImp<IBaseView> {

    /** author 可以是逗号分隔的几位书家；font 为空不限字体；order 为 hot 或 author */
    public void glyphsQuery(String key, String author, String font, String order, int loaded) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("key", key);
        requestBean.addParams("author", author);
        requestBean.addParams("font", font);
        requestBean.addParams("order", order);
        requestBean.addParams("loaded", loaded);
        // No dialog is shown, so paging through results stays silent.
        modelImpl.getDataFromHttp(serviceApi.glyphsQuery(requestBean.getParams()), this, "glyphsQuery", false);
    }

    public void author_favlist() {
        // Sends no parameters of its own.
        modelImpl.getDataFromHttp(serviceApi.author_favlist(new RequestBean().getParams()), this, "author_favlist", false);
    }

    public void author_fav(String name) {
        RequestBean requestBean = new RequestBean();
        // The name is trimmed before sending; a null name throws NullPointerException here.
        requestBean.addParams("name", name.trim());
        // Follow and unfollow share the flag fav_update, so the view handles both replies in one
        // branch.
        modelImpl.getDataFromHttp(serviceApi.author_fav(requestBean.getParams()), this, "fav_update", true);
    }

    public void author_unfav(String name) {
        RequestBean requestBean = new RequestBean();
        // Unfollow sends names as a one-element list and, unlike author_fav, does not trim.
        requestBean.addParams("names", Arrays.asList(name));
        modelImpl.getDataFromHttp(serviceApi.author_unfav(requestBean.getParams()), this, "fav_update", true);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        view.disimissProgress();
        if (responseData.getStat() == 0) {
            // view 按 flag 区分结果
            responseData.flag = flag;
            view.loadDataSuccess(responseData);
        } else {
            view.loadDataError(responseData.getError().getMessage());
        }
    }
}
