package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.ZiLibZiListView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZiLibDetailBean;

import java.util.Arrays;

/**
 * 字库单字列表：分页查询字库里的字，删除自己字库里的字
 */
public class ZiLibZiListPresenterImpl extends BasePresenterImp<ZiLibZiListView> {

    /**
     * requestBean holds fid, key and the order / filter chosen in the sort popup; loaded is the
     * offset of the page.
     */
    public void font_glyphs(RequestBean requestBean, int loaded, boolean isShowDialog) {
        requestBean.addParams("loaded", loaded);
        modelImpl.getDataFromHttp(serviceApi.font_glyphs(requestBean.getParams()), this, "font_glyphs", isShowDialog);
    }

    public void font_glyph_delete(String fid, String glyphId) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("fid", fid);
        requestBean.addParams("ids", Arrays.asList(glyphId));
        modelImpl.getDataFromHttp(serviceApi.font_glyph_delete(requestBean.getParams()), this, "font_glyph_delete", true);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        view.disimissProgress();
        if (responseData.getStat() != 0) {
            view.loadDataError(responseData.getError().getMessage());
        } else if (flag.equals("font_glyphs")) {
            view.loadDataSuccess((RowBean<ZiLibDetailBean>) responseData.getData());
        } else if (flag.equals("font_glyph_delete")) {
            view.deleteSuccess((String) responseData.getData());
        }
    }
}
