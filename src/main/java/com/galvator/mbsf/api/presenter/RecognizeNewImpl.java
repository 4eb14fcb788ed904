/*
 * Uploads an image for glyph recognition and sends text conversion requests, passing each reply to
 * a generic view. The two upload methods build the same multipart form. They differ only in
 * endpoint, flag and dialog setting. FileRequestBody wraps the form together with the caller's
 * callback. requestSuccess treats every flag alike: it copies the flag onto a successful response
 * so the view can branch on it, and it sends title plus message on failure.
 */
package com.galvator.mbsf.api.presenter;

import android.text.TextUtils;

import app.outline.request.util.StringBuilders;

import com.galvator.mbsf.api.FileRequestBody;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RecognizeNewImpl extends BasePresenterImp<IBaseView> {
    public void glyph_ocr_all(String path, FileRequestBody.Callback callback) {
        String name;
        RequestBean requestBean = new RequestBean();
        File file = new File(path);
        String str2 = "";
        try {
            str2 = URLConnection.guessContentTypeFromName(file.getName());
        } catch (Exception unused) {
        }
        if (TextUtils.isEmpty(str2)) {
            name = "image/*";
        } else {
            name = str2;
        }
        // The form has three parts: "p" with the default request params, "c" with the fixed value
        // "1003", and "pic" with the file under its own name. OkHttp's file body reads the file
        // when the request is written, so a bad path fails during the request, not here.
        FileRequestBody fileRequestBody = new FileRequestBody(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("p", requestBean.getParams()).addFormDataPart("c", "1003").addFormDataPart("pic", file.getName(), RequestBody.create(MediaType.parse(name), file)).build(), callback);
        // This upload shows a progress dialog. glyph_ocr does not.
        this.modelImpl.getDataFromHttp(this.serviceApi.glyph_ocr_all(fileRequestBody), this, "glyph_ocr_all", true);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        this.view.disimissProgress();
        if (responseData.getStat() == 0) {
            // Copying the flag lets one view tell which of the five request kinds produced this
            // response.
            responseData.flag = flag;
            this.view.loadDataSuccess(responseData);
            return;
        }
        this.view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
    }

    public void text_s2t(String text) {
        // text_s2t and text_t2s both send the text as a single "text" parameter and show a dialog.
        this.modelImpl.getDataFromHttp(this.serviceApi.text_s2t(StringBuilders.withParam("text", text).getParams()), this, "text_s2t", true);
    }

    public void text_t2s(String text) {
        this.modelImpl.getDataFromHttp(this.serviceApi.text_t2s(StringBuilders.withParam("text", text).getParams()), this, "text_t2s", true);
    }

    public void text_t2s_single(String text) {
        // This uses the same t2s endpoint as text_t2s but has its own flag and no dialog, so the
        // view can tell the two results apart.
        this.modelImpl.getDataFromHttp(this.serviceApi.text_t2s(StringBuilders.withParam("text", text).getParams()), this, "text_t2s_single", false);
    }

    public void glyph_ocr(String path, FileRequestBody.Callback callback) {
        String name;
        RequestBean requestBean = new RequestBean();
        File file = new File(path);
        String str2 = "";
        try {
            str2 = URLConnection.guessContentTypeFromName(file.getName());
        } catch (Exception unused) {
        }
        if (TextUtils.isEmpty(str2)) {
            name = "image/*";
        } else {
            name = str2;
        }
        FileRequestBody fileRequestBody = new FileRequestBody(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("p", requestBean.getParams()).addFormDataPart("c", "1003").addFormDataPart("pic", file.getName(), RequestBody.create(MediaType.parse(name), file)).build(), callback);
        // The form is identical to the one in glyph_ocr_all, but it is posted to glyph_ocr with
        // the dialog off.
        this.modelImpl.getDataFromHttp(this.serviceApi.glyph_ocr(fileRequestBody), this, "glyph_ocr", false);
    }
}
