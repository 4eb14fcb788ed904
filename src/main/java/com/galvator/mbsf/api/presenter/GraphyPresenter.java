/*
 * Loads the lists for demo scenes, backgrounds, filters, papers and frames, uploads and deletes
 * captured scenes, and reports clicks. Each public call builds a RequestBean, hands the matching
 * serviceApi call and a method tag to modelImpl, and the reply comes back through requestSuccess.
 * requestSuccess chooses which GraphyView callback to run by comparing that tag, so every tag must
 * match one of its branches for the view to see the result. Replies for shzb_report_click match no
 * branch, so on success they only dismiss progress.
 */
package com.galvator.mbsf.api.presenter;

import app.outline.request.util.StringBuilders;

import com.galvator.mbsf.api.FileRequestBody;
import com.galvator.mbsf.api.view.GraphyView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.graphy.bean.GraphyCjListBean;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class GraphyPresenter extends BasePresenterImp<GraphyView> {

    @Override
    public void requestSuccess(ResponseData responseData, String method) {
        view.disimissProgress();
        if (responseData.getStat() == 0) {
            // The branches compare the tag strings passed to getDataFromHttp below. The list
            // branches cast the data to a raw List with no element type, so a payload of the wrong
            // type shows up only where the view reads it.
            if (method.equals("sfzb_scene_type")) {
                view.sfzb_scene_type((List) responseData.getData());
            } else if (method.equals("sfzb_scene_list")) {
                view.sfzb_scene_list((List) responseData.getData());
            } else if (method.equals("sfzb_background_list")) {
                view.sfzb_background_list((List) responseData.getData());
            } else if (method.equals("sfzb_filter_list")) {
                view.sfzb_filter_list((List) responseData.getData());
            } else if (method.equals("sfzb_paper_list")) {
                view.sfzb_paper_list((List) responseData.getData());
            } else if (method.equals("sfzb_frame_type")) {
                view.sfzb_frame_type((List) responseData.getData());
            } else if (method.equals("sfzb_frame_list")) {
                view.sfzb_frame_list((List) responseData.getData());
            } else if (method.equals("shzb_scene_upload")) {
                // An upload reply's data is cast to a single GraphyCjListBean, not a List.
                view.shzb_scene_upload((GraphyCjListBean) responseData.getData());
            } else if (method.equals("shzb_scene_delete")) {
                // A delete reports only true, and the response data is not passed on.
                view.shzb_scene_delete(true);
            }
        } else {
            // Any nonzero stat goes to loadDataError, whatever the tag.
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        }
    }


    //示范场景类型
    public void sfzb_scene_type() {
        RequestBean requestBean = new RequestBean();
        modelImpl.getDataFromHttp(serviceApi.sfzb_scene_type(requestBean.getParams()), this, "sfzb_scene_type", false);
    }

    //示范场景列表
    public void sfzb_scene_list(String builderBean) {
        RequestBean requestBean = new RequestBean();
        // String.valueOf turns a null id into the text "null", so the parameter is always added.
        requestBean.addParams("id", String.valueOf(builderBean));
        modelImpl.getDataFromHttp(serviceApi.sfzb_scene_list(requestBean.getParams()), this, "sfzb_scene_list", false);
    }

    //示范背景列表
    public void sfzb_background_list(String builderBean) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("id", String.valueOf(builderBean));
        // The tag "sfzb_background_list" sends this reply to the view's sfzb_background_list
        // callback, whichever service call fetched it.
        modelImpl.getDataFromHttp(serviceApi.sfzb_scene_list(requestBean.getParams()), this, "sfzb_background_list", false);
    }

    //示范滤镜列表
    public void sfzb_filter_list() {
        RequestBean requestBean = new RequestBean();
        modelImpl.getDataFromHttp(serviceApi.sfzb_filter_list(requestBean.getParams()), this, "sfzb_filter_list", false);
    }

    //示范纸张列表
    public void sfzb_paper_list() {
        RequestBean requestBean = new RequestBean();
        modelImpl.getDataFromHttp(serviceApi.sfzb_paper_list(requestBean.getParams()), this, "sfzb_paper_list", false);
    }

    //示范装帧类型
    public void sfzb_frame_type() {
        RequestBean requestBean = new RequestBean();
        modelImpl.getDataFromHttp(serviceApi.sfzb_frame_type(requestBean.getParams()), this, "sfzb_frame_type", false);
    }

    //示范装帧列表
    public void sfzb_frame_list(String builderBean) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("id", String.valueOf(builderBean));
        modelImpl.getDataFromHttp(serviceApi.sfzb_frame_list(requestBean.getParams()), this, "sfzb_frame_list", false);
    }

    // 删除摄制场景
    public void shzb_scene_delete(String sid) {
        RequestBean requestBean = new RequestBean();
        // The scene id is sent under the key "sid". A null value is sent as "null".
        requestBean.addParams("sid", String.valueOf(sid));
        modelImpl.getDataFromHttp(serviceApi.shzb_scene_delete(requestBean.getParams()), this, "shzb_scene_delete", false);
    }

    public void shzb_scene_upload( String fpath, FileRequestBody.Callback callback) {
        // The parameters from StringBuilders.withParam travel as the text field "p" of the
        // multipart form.
        RequestBean requestBean = StringBuilders.withParam("scene","scene");
        File file = new File(fpath);

        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("p", requestBean.getParams())
                .addFormDataPart("c", "1003")
                .addFormDataPart("scene", file.getName(), requestBody)
                .build();
        // The caller's callback goes with the body into FileRequestBody.
        FileRequestBody fileRequestBody = new FileRequestBody(multipartBody, callback);
        modelImpl.getDataFromHttp(serviceApi.shzb_scene_upload(fileRequestBody), this, "shzb_scene_upload", false);
    }

    // 数字摄影接口访问统计
    public void shzb_report_click(String id, String kind) {
        RequestBean requestBean = new RequestBean();
        requestBean.addParams("id", String.valueOf(id));
        requestBean.addParams("kind", String.valueOf(kind));
        // The id and kind are both sent as strings.
        modelImpl.getDataFromHttp(serviceApi.shzb_report_click(requestBean.getParams()), this, "shzb_report_click", false);
    }


}
