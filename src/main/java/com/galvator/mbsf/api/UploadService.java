/*
 * Retrofit endpoint that posts a multipart request to upload_file. Each map entry becomes one
 * part, named by its key. The reply is an RxJava Observable of the wrapped file result.
 */
package com.galvator.mbsf.api;

import com.galvator.mbsf.bean.FileBean;
import com.galvator.mbsf.bean.ResponseData;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

public interface UploadService {

    @Multipart
        //上传多个文件
    @POST("upload_file") // 自定义路径
    Observable<ResponseData<FileBean>> uploadFile(@PartMap() Map<String, RequestBody> params);
}
