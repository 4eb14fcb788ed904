/*
 * Sends glyph images to the server for font import and recognition, and reports each reply to the
 * view. font_glyphs_upload compresses a bitmap to JPEG and sends it Base64-encoded with the font
 * id and character. glyph_ocr and glyph_ocr_all send the image as a multipart part instead, built
 * from a bitmap or from a file on disk. Every request passes a method tag to modelImpl, and
 * requestSuccess gets that tag back and stores it on the response so the view can tell the replies
 * apart.
 */
package com.galvator.mbsf.api.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.galvator.mbsf.api.FileRequestBody;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.base.IBaseView;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FontImportPresenter extends BasePresenterImp<IBaseView> {

    // 字模导入
    public void font_glyphs_upload(String fid, String character, Bitmap bm) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("char", character);
        requestBean.addParams("fid", fid);
        String bitmapString = "";
        // A null bitmap is not an error: the request still goes out, with "img" set to an empty
        // string.
        if (bm!=null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            //可选择修改JPEG的压缩比（0-100）
            int options = 80;

            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // Quality drops by 10 while the JPEG is over 800 KB, using integer KB, so 820,224
            // bytes or more counts as too big. The qualities tried are 80, 70, …, 10, 0, at most
            // nine encodes, and the loop ends at quality 0 even if the data is still large.
            while (baos.size() / 1024 > 800 && options > 5) {
                // The stream is cleared first, or the next compress would append a second JPEG
                // after the first one.
                baos.reset();//清空baos

                options -= 10;//每次都减少10
                bm.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            }

            byte[] bytes = baos.toByteArray();
            try {
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // NO_WRAP leaves out line breaks, so the image goes out as one unbroken Base64 value.
            bitmapString = Base64.encodeToString(bytes, Base64.NO_WRAP);
        }
        requestBean.addParams("img", bitmapString);

        // The tag "font_glyphs_upload" comes back as the method argument of requestSuccess.
        modelImpl.getDataFromHttp(serviceApi.font_glyphs_upload(requestBean.getParams()), this, "font_glyphs_upload", false);
    }

    // 字模导入
    public void glyph_ocr( Bitmap bitmap,FileRequestBody.Callback callback) {
        RequestBean requestBean = new RequestBean();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //可选择修改JPEG的压缩比（0-100）
        int options = 100;
        Bitmap.CompressFormat pNG = Bitmap.CompressFormat.JPEG;
        bitmap.compress(pNG, options, baos);
        // This starts at quality 100 with a 300 KB limit and stops once quality reaches 10. For
        // example, a bitmap still over 300 KB is encoded at 100, 90, …, 20, 10, ten times in all.
        while (baos.toByteArray().length / 1024 > 300 && options > 10) {
            baos.reset();//清空baos
            options -= 10;//每次都减少10
            pNG = Bitmap.CompressFormat.JPEG;
            bitmap.compress(pNG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
        }

        byte[] bytes = baos.toByteArray();
        // The raw JPEG bytes are sent as a file part named crop.jpg, not as Base64.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpeg"), bytes);
        MultipartBody multipartBody =  new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("p", requestBean.getParams())
                .addFormDataPart("c", "1003")
                .addFormDataPart("pic", "crop.jpg", requestBody)
                .build();

        // The multipart body is wrapped together with the caller's callback before it goes to
        // serviceApi.
        FileRequestBody fileRequestBody = new FileRequestBody(multipartBody, callback);

        modelImpl.getDataFromHttp(serviceApi.glyph_ocr(fileRequestBody), this, "glyph_ocr0", false);
    }

    // 字模导入
    public void glyph_ocr_all( String fpath,FileRequestBody.Callback callback) {
        RequestBean requestBean = new RequestBean();
        File file = new File(fpath);

        //文件mime type
        String fileType = "";
        try {
            // This guesses the type from the file name only. It can return null, and any exception
            // is ignored, so fileType may stay empty.
            fileType = URLConnection.guessContentTypeFromName(file.getName());
        } catch (Exception ex) {

        }
        RequestBody requestBody = RequestBody.create(MediaType.parse(TextUtils.isEmpty(fileType) ? "image/*" : fileType), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("p", requestBean.getParams())
                .addFormDataPart("c", "1003")
                .addFormDataPart("pic", file.getName(), requestBody)
                .build();

        FileRequestBody fileRequestBody = new FileRequestBody(multipartBody, callback);
        modelImpl.getDataFromHttp(serviceApi.glyph_ocr_all(fileRequestBody), this, "glyph_ocr_all", true);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String method) {
        view.disimissProgress();
        // A stat of 0 means success. The method tag goes into responseData.flag because all three
        // requests report through the same loadDataSuccess call.
        if (responseData.getStat() == 0) {
            responseData.flag=method;
            view.loadDataSuccess(responseData);
        } else {
            // On failure the error title and message are joined with no separator.
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        }
    }
}
