/*
 * Creates a collage work, edits its text, and converts text between simplified and traditional
 * forms, each with a progress dialog. Replies are routed by flag, and both conversion flags fall
 * into the default branch, which hands the converted string to setUp. A reply after the view is
 * gone is dropped; a non-zero stat shows the error title and message.
 */
package com.galvator.mbsf.api.presenter;

import com.galvator.mbsf.api.view.JiziNewView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

/******************************************************************************************************
 * 新建集字：保存文字、简繁转换
 ***************************************************************************************************/
public class JiziNewPresenterImpl extends BasePresenterImp<JiziNewView> {

    //新建集字作品(type 2)
    public void jizi_add(String title, String text) {
        RequestBean bean = new RequestBean();
        // type is sent as the string "2", whereas the list requests send type as an int.
        bean.addParams("type", "2");
        bean.addParams("title", title);
        bean.addParams("text", text);
        modelImpl.getDataFromHttp(serviceApi.jizi_add(bean.getParams()), this, "jizi_add", true);
    }

    //修改集字的文字
    public void jizi_update(String jid, String text) {
        RequestBean bean = new RequestBean();
        bean.addParams("jid", jid);
        bean.addParams("text", text);
        // Uses the same endpoint as the editor's jizi_update, but under this presenter the reply
        // is expected to be a JiziBean and a dialog is shown.
        modelImpl.getDataFromHttp(serviceApi.jizi_update(bean.getParams()), this, "jizi_update", true);
    }

    //简体转繁体
    public void text_s2t(String text) {
        RequestBean bean = new RequestBean();
        bean.addParams("text", text);
        modelImpl.getDataFromHttp(serviceApi.text_s2t(bean.getParams()), this, "text_s2t", true);
    }

    //繁体转简体
    public void text_t2s(String text) {
        RequestBean bean = new RequestBean();
        bean.addParams("text", text);
        modelImpl.getDataFromHttp(serviceApi.text_t2s(bean.getParams()), this, "text_t2s", true);
    }

    @Override
    public void requestSuccess(ResponseData data, String flag) {
        if (view == null) {
            return;
        }
        view.disimissProgress();
        if (data.getStat() != 0) {
            view.loadDataError(data.getError().getTitle() + data.getError().getMessage());
            return;
        }
        switch (flag) {
            case "jizi_add":
                view.loadDataSuccess((JiziBean) data.getData());
                break;
            case "jizi_update":
                view.jizi_updateResult((JiziBean) data.getData());
                break;
            // Every flag not named above lands here, so a new request type needs its own case or
            // its reply will be cast to String.
            default:
                // text_s2t / text_t2s: the converted text
                view.setUp((String) data.getData());
                break;
        }
    }
}
