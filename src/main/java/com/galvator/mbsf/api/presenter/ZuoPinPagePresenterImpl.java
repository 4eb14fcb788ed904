/*
 * Sends a set of list, search and favourite requests and passes each successful reply to the
 * view's single loadDataSuccess callback. Every method builds a RequestBean and calls
 * modelImpl.getDataFromHttp with the matching serviceApi call, this presenter and a flag.
 * requestSuccess writes that flag into the ResponseData before passing it on, so the view tells
 * replies apart by responseData.flag rather than by separate methods. Several flags are shared, or
 * differ from their endpoint name, so a view switching on flag must match the strings used here,
 * not the method names.
 */
package com.galvator.mbsf.api.presenter;

import android.text.TextUtils;

import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

import java.util.Arrays;
import java.util.List;

/**
 * Title: ZuoPinPagePresenterImpl
 */
public class ZuoPinPagePresenterImpl extends BasePresenterImp<IBaseView> {

    /**
     * The RequestBean stays empty: dylist and author_all send no parameters, only the caller's
     * refresh choice.
     */
    public void dylist(boolean isRefresh) {
        RequestBean requestBean = new RequestBean();
        modelImpl.getDataFromHttp(serviceApi.dylist(requestBean.getParams()), this, "dylist", isRefresh);
    }

    public void author_all(boolean isRefresh) {
        RequestBean requestBean = new RequestBean();
        modelImpl.getDataFromHttp(serviceApi.author_all(requestBean.getParams()), this, "author_all", isRefresh);
    }

    public void zuopin_channels(int channel, boolean isRefresh) {
        RequestBean requestBean = new RequestBean();
        // The channel number is sent under the key "colnum", not "channel".
        requestBean.addParams("colnum", channel);
        modelImpl.getDataFromHttp(serviceApi.zuopin_channels(requestBean.getParams()), this, "zuopin_channels", isRefresh);
    }

    public void zuopin_channels_api(String ch, int page, boolean isRefresh) {
        RequestBean requestBean = new RequestBean();
        // ch is passed to serviceApi as its own argument, apart from the parameter map, while page
        // goes in as "loaded".
        requestBean.addParams("loaded", page);
        modelImpl.getDataFromHttp(serviceApi.zuopin_channels_api(ch, requestBean.getParams()), this, "zuopin_channels_api", isRefresh);
    }

    public void font_query(String key) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("key", key);
        modelImpl.getDataFromHttp(serviceApi.font_query(requestBean.getParams()), this, "font_query", true);
    }

    /**
     * One page of font libraries: key is a script (or ""), subset "" / "hot" / "fav".
     */
    public void font_list(String key, String subset, int loaded) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("key", key);
        requestBean.addParams("subset", subset);
        requestBean.addParams("loaded", loaded);
        // This is the same font_query endpoint as font_query, but flagged "font_list"; e.g.
        // font_list(k, "fav", 40) sends key k, subset "fav" and loaded 40, and the view sees flag
        // "font_list".
        modelImpl.getDataFromHttp(serviceApi.font_query(requestBean.getParams()), this, "font_list", true);
    }

    /**
     * 查询作品列表
     */
    public void zuopin_query(String key, int loaded) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("key", key);
        requestBean.addParams("loaded", loaded);
        modelImpl.getDataFromHttp(serviceApi.zuopin_query(requestBean.getParams()), this, "zuopin_query", true);
    }

    public void author_favlist() {
        RequestBean requestBean = new RequestBean();
        // author_favlist and author_favlist_update call the same endpoint with the same empty
        // parameters; only the flag differs, so the view can tell the two replies apart.
        modelImpl.getDataFromHttp(serviceApi.author_favlist(requestBean.getParams()), this, "author_favlist", false);
    }

    public void author_favlist_update() {
        RequestBean requestBean = new RequestBean();
        modelImpl.getDataFromHttp(serviceApi.author_favlist(requestBean.getParams()), this, "author_favlist_update", false);
    }

    public void author_fav(String name) {
        RequestBean requestBean = new RequestBean();
        // The name is trimmed before sending, so it must be non-null; the reply uses flag
        // "fav_update", which author_unfav shares.
        requestBean.addParams("name", name.trim());
        modelImpl.getDataFromHttp(serviceApi.author_fav(requestBean.getParams()), this, "fav_update", true);
    }

    public void author_fav_update(List<String> names) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("names", names);
        modelImpl.getDataFromHttp(serviceApi.author_fav_update(requestBean.getParams()), this, "author_fav_update", true);
    }

    public void author_unfav(String... names) {
        RequestBean requestBean = new RequestBean();
        // The varargs array is wrapped as a List for "names": author_unfav("a", "b") sends [a, b],
        // and no arguments sends an empty list. It shares flag "fav_update" with author_fav, so
        // the flag alone does not tell add from remove.
        requestBean.addParams("names", Arrays.asList(names));
        modelImpl.getDataFromHttp(serviceApi.author_unfav(requestBean.getParams()), this, "fav_update", true);
    }

    public void glyphsQuery(String zid,String key,String author, int i) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("zid", zid);
        requestBean.addParams("key", key);
        requestBean.addParams("author", author);
        requestBean.addParams("loaded", i);
        modelImpl.getDataFromHttp(serviceApi.glyphsQuery(requestBean.getParams()), this, "glyphsQuery", true);
    }

    public void glyph_video_query(String gid) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("gid", gid);
        modelImpl.getDataFromHttp(serviceApi.glyph_video_query(requestBean.getParams()), this, "glyph_video_query", false);
    }

    public void fav_add(String key,String parent) {
        RequestBean requestBean = new RequestBean();
        // The key argument is sent as "vid"; parent is added only when non-empty, and the reply is
        // flagged "glyph_video_fav" rather than by the endpoint name.
        requestBean.addParams("vid", key);
        if (!TextUtils.isEmpty(parent)) {
            requestBean.addParams("parent", parent);
        }
        modelImpl.getDataFromHttp(serviceApi.fav_add(requestBean.getParams()), this, "glyph_video_fav", false);
    }

    public void fav_delete(List<String> ids) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("ids", ids);
        // Reuses the fav_delete endpoint but reports under "glyph_video_unfav".
        modelImpl.getDataFromHttp(serviceApi.fav_delete(requestBean.getParams()), this, "glyph_video_unfav", false);
    }

    @Override
    public void requestSuccess(ResponseData responseData,String flag) {
        // Progress closes before the status check, for both outcomes.
        view.disimissProgress();
        if (responseData.getStat() == 0) {
            // The flag is stored on the response itself, and loadDataSuccess receives the whole
            // ResponseData rather than just its data, so the view reads both flag and data from
            // it.
            responseData.flag = flag;
            view.loadDataSuccess(responseData);
        } else {
            // A non-zero stat reaches loadDataError with only the error message and no flag.
            view.loadDataError(responseData.getError().getMessage());
        }
    }
}
