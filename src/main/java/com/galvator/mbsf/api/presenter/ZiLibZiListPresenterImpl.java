/*
 * Pages through a library's glyphs using caller-built query parameters, deletes single glyphs, and
 * fetches the library's charset and radical groups for the sort popup. Each request goes through
 * modelImpl tagged with its method name. requestSuccess sorts failures first: charset and radicals
 * failures go to getfont_charsetFail, and any other failure goes to loadDataError. Each successful
 * reply is cast by flag to the type its view callback takes.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.ZiLibZiListView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZiLibDetailBean;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 字库单字列表：分页查询字库里的字，删除自己字库里的字
 */
public class ZiLibZiListPresenterImpl extends BasePresenterImp<ZiLibZiListView> {

    /**
     * requestBean holds fid, key and the order / filter chosen in the sort popup; loaded is the
     * offset of the page.
     */
    public void font_glyphs(RequestBean requestBean, int loaded, boolean isShowDialog) {
        // loaded is added to the caller's own bean, so each page reuses the fid, key and filter
        // already in it.
        requestBean.addParams("loaded", loaded);
        modelImpl.getDataFromHttp(serviceApi.font_glyphs(requestBean.getParams()), this, "font_glyphs", isShowDialog);
    }

    public void font_glyph_delete(String fid, String glyphId) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("fid", fid);
        // ids goes as a one-element list, so one call deletes one glyph.
        requestBean.addParams("ids", Arrays.asList(glyphId));
        modelImpl.getDataFromHttp(serviceApi.font_glyph_delete(requestBean.getParams()), this, "font_glyph_delete", true);
    }

    /** 字库里有哪些字 */
    public void font_charset(String fid) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("fid", fid);
        // Sent without a dialog, like font_radicals, because these are side lookups next to the
        // list.
        modelImpl.getDataFromHttp(serviceApi.font_charset(requestBean.getParams()), this, "font_charset", false);
    }

    /** 字库里的字按笔画分组的部首，供排序弹窗的部首筛选 */
    public void font_radicals(String fid) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("fid", fid);
        modelImpl.getDataFromHttp(serviceApi.font_radicals(requestBean.getParams()), this, "font_radicals", false);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        view.disimissProgress();
        // This test must come before the general stat check; otherwise charset and radicals
        // failures would reach loadDataError and be shown as a failed list load.
        if (responseData.getStat() != 0 && (flag.equals("font_charset") || flag.equals("font_radicals"))) {
            view.getfont_charsetFail(responseData.getError().getMessage());
        } else if (responseData.getStat() != 0) {
            view.loadDataError(responseData.getError().getMessage());
        } else if (flag.equals("font_charset")) {
            view.getfont_charsetSuccess((List<String>) responseData.getData());
        } else if (flag.equals("font_radicals")) {
            // The raw Map entries are passed on unchanged; the view reads the radical groups from
            // them.
            view.font_radicals((List<Map>) responseData.getData());
        } else if (flag.equals("font_glyphs")) {
            view.loadDataSuccess((RowBean<ZiLibDetailBean>) responseData.getData());
        } else if (flag.equals("font_glyph_delete")) {
            view.deleteSuccess((String) responseData.getData());
        }
    }
}
