/*
 * Sends two kinds of request and passes the results straight to a generic IBaseView. glyphs_list
 * is a filtered page query by key, author, radical and structure. glyph_ocr is a multipart image
 * upload wrapped in a FileRequestBody with the caller's callback. Both successes reach
 * loadDataSuccess, so the screen must know which request it made. Failures go to loadDataError
 * with the title and message joined.
 */
package com.galvator.mbsf.api.presenter;

import android.text.TextUtils;

import com.galvator.mbsf.api.FileRequestBody;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.OcrBean;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

import java.io.File;
import java.net.URLConnection;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 单字识别：上传图片，识别结果（List<OcrBean>）直接交给 view（RecognizeActivity）；
 * 按部首、结构查字：一页单字（RowBean<Glyphs>）直接交给 view（GlyphsListActivity）。
 */
@SuppressWarnings("unchecked")
public class GlyphsListPresenter extends BasePresenterImp<IBaseView> {

    /** radical 部首，structure 结构描述符（⿰ ⿱ …），空串不限 */
    public void glyphs_list(String key, String author, String radical, String structure, int loaded) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("key", key);
        requestBean.addParams("author", author);
        requestBean.addParams("radical", radical);
        requestBean.addParams("structure", structure);
        requestBean.addParams("loaded", loaded);
        // Sent without a progress dialog; loaded is passed through exactly as given.
        modelImpl.getDataFromHttp(serviceApi.glyphs_list(requestBean.getParams()), this, "glyphs_list", false);
    }

    /**
     * 与 RecognizeNewImpl.glyph_ocr 相同的上传：表单字段 p、c 和图片 pic
     */
    public void glyph_ocr(String filePath, FileRequestBody.Callback callback) {
        RequestBean requestBean = new RequestBean();
        File file = new File(filePath);
        String type = "";
        try {
            type = URLConnection.guessContentTypeFromName(file.getName());
        } catch (Exception unused) {
        }
        if (TextUtils.isEmpty(type)) {
            type = "image/*";
        }
        // Field p carries the RequestBean's parameter string, c is the fixed value "1003", and pic
        // is the file itself. The whole body is wrapped so the callback can follow the upload.
        FileRequestBody fileRequestBody = new FileRequestBody(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("p", requestBean.getParams()).addFormDataPart("c", "1003").addFormDataPart("pic", file.getName(), RequestBody.create(MediaType.parse(type), file)).build(), callback);
        modelImpl.getDataFromHttp(serviceApi.glyph_ocr(fileRequestBody), this, "glyph_ocr", true);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        view.disimissProgress();
        if (responseData.getStat() == 0) {
            if (flag.equals("glyph_ocr")) {
                // The cast only fixes the element type for the compiler; both branches call the
                // same view method.
                view.loadDataSuccess((List<OcrBean>) responseData.getData());
            } else if (flag.equals("glyphs_list")) {
                // Passed uncast, so the view decides what type the page is.
                view.loadDataSuccess(responseData.getData());
            }
        } else {
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        }
    }
}
