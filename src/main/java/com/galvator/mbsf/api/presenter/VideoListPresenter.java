package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.VideoListView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

/**
 * 单字视频：发布 / 撤回、公开 / 私有。
 * 列表里的状态在调用前已经改好，成功时不再通知 view；失败时提示错误。
 */
public class VideoListPresenter extends BasePresenterImp<VideoListView> {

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

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        view.disimissProgress();
        if (responseData.getStat() != 0) {
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        }
    }
}
