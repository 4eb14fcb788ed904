/*
 * Sends three requests for the glyph detail screen and routes their replies by flag: glyph_details
 * yields a list of DetailsBean, font_list a page of Font, and font_glyphs_upload only signals
 * success. An upload compresses the bitmap to JPEG, Base64-encodes it and sends it with the
 * character and the library id. The page position is held in a field until the reply arrives; only
 * the most recent position is kept.
 */
package com.galvator.mbsf.api.presenter;

import android.graphics.Bitmap;
import android.util.Base64;

import com.galvator.mbsf.api.view.GlyphDetailView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.DetailsBean;
import com.galvator.mbsf.bean.Font;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Glyph detail: the glyphs' images (glyph_details), one's font libraries (font_query) and putting
 * one's writing of a character into a library (font_glyphs_upload).
 */
public class GlyphDetailPresenter extends BasePresenterImp<GlyphDetailView> {

    /** The page whose writing is being uploaded, handed back through add(). */
    private int addPosition;

    public void glyphs(List<String> ids) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("ids", ids);
        modelImpl.getDataFromHttp(serviceApi.glyph_details(requestBean.getParams()), this, "glyph_details", true);
    }

    /**
     * Always asks for the list from the start (loaded 0).
     */
    public void fontList() {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("loaded", 0);
        modelImpl.getDataFromHttp(serviceApi.font_list(requestBean.getParams()), this, "font_list", true);
    }

    // 把写好的字（JPEG，Base64）放进字库
    public void add(String fid, String character, Bitmap bitmap, int position) {
        // Saved before sending because the reply carries no position; requestSuccess hands this
        // value to view.add.
        addPosition = position;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Quality 80 on the 0–100 scale. The stream is in memory, so nothing needs closing.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("char", character);
        requestBean.addParams("fid", fid);
        // NO_WRAP keeps the Base64 text on a single line, with no newline characters inside the
        // parameter.
        requestBean.addParams("img", Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP));
        modelImpl.getDataFromHttp(serviceApi.font_glyphs_upload(requestBean.getParams()), this, "font_glyphs_upload", true);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        // Closed before stat is checked, so the progress dialog also closes on failure.
        view.disimissProgress();
        // Any non-zero stat stops here, with the title and message joined without a separator. The
        // cases below only ever see successes.
        if (responseData.getStat() != 0) {
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
            return;
        }
        // Flags that are not listed are ignored.
        switch (flag) {
            case "glyph_details":
                view.glyphs((List<DetailsBean>) responseData.getData());
                break;
            case "font_list":
                view.fontList((RowBean<Font>) responseData.getData());
                break;
            case "font_glyphs_upload":
                view.add(addPosition);
                break;
        }
    }
}
