/*
 * Runs the glyph video requests: three paged lists, an upload, a delete, and four visibility or
 * publication changes. None of them shows a progress dialog. Each request builds its RequestBean
 * inline with chained addParams calls. requestSuccess sends the three list flags to
 * loadDataSuccess as a page of Videos and the upload to upload. A non-zero stat for any flag goes
 * to loadDataError with the title and message joined.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.FileRequestBody;
import com.galvator.mbsf.api.view.VideoListView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.Videos;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 单字视频：收藏的视频、我的视频列表；上传；发布 / 撤回、公开 / 私有、取消收藏。
 * 列表里的状态在调用前已经改好，成功时不再通知 view；失败时提示错误。列表经 loadDataSuccess 返回，
 * 上传的视频经 upload 返回。
 */
public class VideoListPresenter extends BasePresenterImp<VideoListView> {

    public void glyph_video_favlist(int loaded) {
        // addParams returns the bean itself, which lets the parameters chain into one expression.
        modelImpl.getDataFromHttp(serviceApi.glyph_video_favlist(new RequestBean().addParams("loaded", loaded).getParams()), this, "glyph_video_favlist", false);
    }

    /**
     * 我的视频：type 为 "zitie" 或 "zilib"
     */
    public void glyph_video_list(String type, int loaded) {
        // type is passed through as given; this flag shares the RowBean path with the other two
        // lists.
        modelImpl.getDataFromHttp(serviceApi.glyph_video_list(new RequestBean().addParams("type", type).addParams("loaded", loaded).getParams()), this, "glyph_video_list", false);
    }

    /**
     * 一个字的视频（gid）
     */
    public void glyph_video_query(String gid, int loaded) {
        modelImpl.getDataFromHttp(serviceApi.glyph_video_query(new RequestBean().addParams("gid", gid).addParams("loaded", loaded).getParams()), this, "glyph_video_query", false);
    }

    public void glyph_video_delete(String vid) {
        modelImpl.getDataFromHttp(serviceApi.glyph_video_delete(new RequestBean().addParams("vid", vid).getParams()), this, "glyph_video_delete", false);
    }

    public void fav_delete(List<String> ids) {
        // The whole list of ids is sent under the single key ids.
        modelImpl.getDataFromHttp(serviceApi.fav_delete(new RequestBean().addParams("ids", ids).getParams()), this, "fav_delete", false);
    }

    public void glyph_video_publish(String vid) {
        modelImpl.getDataFromHttp(serviceApi.glyph_video_publish(new RequestBean().addParams("vid", vid).getParams()), this, "glyph_video_publish", false);
    }

    public void glyph_video_unpublish(String vid) {
        modelImpl.getDataFromHttp(serviceApi.glyph_video_unpublish(new RequestBean().addParams("vid", vid).getParams()), this, "glyph_video_unpublish", false);
    }

    public void glyph_video_public(String vid) {
        modelImpl.getDataFromHttp(serviceApi.glyph_video_public(new RequestBean().addParams("vid", vid).getParams()), this, "glyph_video_public", false);
    }

    public void glyph_video_private(String vid) {
        modelImpl.getDataFromHttp(serviceApi.glyph_video_private(new RequestBean().addParams("vid", vid).getParams()), this, "glyph_video_private", false);
    }

    /**
     * 上传一个字（gid）的书写视频：multipart 的 "video"，上传进度经 callback 报告
     */
    public void glyph_video_upload(String gid, String path, FileRequestBody.Callback callback) {
        File file = new File(path);
        // gid travels inside the p parameter string, not as a form field of its own; c is the
        // fixed value "1003".
        FileRequestBody body = new FileRequestBody(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("p", new RequestBean().addParams("gid", gid).getParams()).addFormDataPart("c", "1003")
                .addFormDataPart("video", file.getName(), RequestBody.create(MediaType.parse("video/mp4"), file)).build(), callback);
        modelImpl.getDataFromHttp(serviceApi.glyph_video_upload(body), this, "glyph_video_upload", false);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        // Called on every reply, even though no request here asks for a dialog.
        view.disimissProgress();
        if (responseData.getStat() != 0) {
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        } else if (flag.equals("glyph_video_favlist") || flag.equals("glyph_video_list") || flag.equals("glyph_video_query")) {
            view.loadDataSuccess((RowBean<Videos>) responseData.getData());
        } else if (flag.equals("glyph_video_upload")) {
            view.upload((Videos) responseData.getData());
        }
    }
}
