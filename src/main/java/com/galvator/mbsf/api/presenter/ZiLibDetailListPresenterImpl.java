/*
 * Builds paged glyph reads, single-glyph uploads and glyph deletes for one's own library, and
 * routes each reply back to ZiLibDetailListView by its flag. font_glyphs and font_glyph_delete
 * send a RequestBean through modelImpl with this presenter as the callback. upload stores the
 * character in uploadChar, shows progress and hands the bitmap to the inherited
 * font_glyphs_upload. requestSuccess closes progress and joins a failure's title and message into
 * one error. For font_glyphs it unwraps each entry's glyph, so the view gets a RowBean of ZiBean.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.ZiLibDetailListView;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZiBean;
import com.galvator.mbsf.bean.ZiLibDetailBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 编辑自己的字库：分页读字、上传单字图片（font_glyphs_upload，同字模导入）、删字
 */
public class ZiLibDetailListPresenterImpl extends FontImportPresenter {

    /**
     * Set by upload and read when the font_glyphs_upload reply arrives, so a reply reports the
     * character of the most recent upload call.
     */
    private String uploadChar;

    public void font_glyphs(String fid, int loaded, boolean isShowDialog) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("fid", fid);
        requestBean.addParams("loaded", loaded);
        modelImpl.getDataFromHttp(serviceApi.font_glyphs(requestBean.getParams()), this, "font_glyphs", isShowDialog);
    }

    public void upload(String fid, String character, android.graphics.Bitmap bitmap) {
        uploadChar = character;
        view.showProgress();
        font_glyphs_upload(fid, character, bitmap);
    }

    public void font_glyph_delete(String fid, String glyphId) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("fid", fid);
        // ids goes as a one-element list, so each call deletes a single glyph.
        requestBean.addParams("ids", Arrays.asList(glyphId));
        modelImpl.getDataFromHttp(serviceApi.font_glyph_delete(requestBean.getParams()), this, "font_glyph_delete", true);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        ZiLibDetailListView view = (ZiLibDetailListView) this.view;
        view.disimissProgress();
        boolean ok = responseData.getStat() == 0;
        // Built once for all three flags and left empty on success, so getError is only read when
        // stat is non-zero.
        String error = ok ? "" : responseData.getError().getTitle() + responseData.getError().getMessage();
        if (flag.equals("font_glyphs")) {
            if (ok) {
                // the list shows the glyphs themselves
                RowBean<ZiLibDetailBean> rows = (RowBean<ZiLibDetailBean>) responseData.getData();
                List<ZiBean> list = new ArrayList<>();
                for (ZiLibDetailBean item : rows.getList()) {
                    list.add(item.getGlyph());
                }
                // Only the element type changes; cur and total are copied from the server's page
                // so paging values stay as received.
                RowBean<ZiBean> data = new RowBean<>();
                data.setCur(rows.getCur());
                data.setTotal(rows.getTotal());
                data.setList(list);
                view.loadDataSuccess(data);
            } else {
                view.loadDataError(error);
            }
        } else if (flag.equals("font_glyphs_upload")) {
            if (ok) {
                ZiBean zi = new ZiBean();
                // The upload reply's data is not read; the view gets a new ZiBean that carries
                // only the uploaded character.
                zi.set_hanzi(uploadChar);
                view.uploadSuccess(zi);
            } else {
                view.uploadFail(error);
            }
        } else if (flag.equals("font_glyph_delete")) {
            if (ok) {
                view.deleteSuccess((String) responseData.getData());
            } else {
                view.deleteFail(error);
            }
        }
    }
}
