/*
 * Lists, deletes and moves a user's collage works and folders. getList and getFolders call the
 * same jizi_list endpoint under different flags, jizi_list and jizi_fold. The reply therefore
 * reaches either loadDataSuccess or set_jizi_list, and getFolders always asks for type 3. A delete
 * returns the server's data as a string, while a move only tells the view to refresh. Replies
 * after the view is gone are dropped, and a non-zero stat stops routing with an error message.
 */
package com.galvator.mbsf.api.presenter;

import android.text.TextUtils;

import com.galvator.mbsf.api.view.JiziListView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;

import java.util.List;

/******************************************************************************************************
 * 我的集字列表(列表/文件夹/删除/移动)
 ***************************************************************************************************/
public class JiziListPresenterImpl extends BasePresenterImp<JiziListView> {

    //集字列表: type 2 为 parent 目录下的内容, type 3 为所有文件夹
    public void getList(int loaded, int type, String parent, boolean showProgress) {
        RequestBean bean = new RequestBean();
        bean.addParams("loaded", loaded);
        bean.addParams("type", type);
        // A null or empty parent is left out of the request entirely rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(parent)) {
            bean.addParams("parent", parent);
        }
        modelImpl.getDataFromHttp(serviceApi.jizi_list(bean.getParams()), this, "jizi_list", showProgress);
    }

    //所有文件夹(标题下拉与移动面板)
    public void getFolders(int loaded) {
        RequestBean bean = new RequestBean();
        bean.addParams("loaded", loaded);
        bean.addParams("type", 3);
        // Same endpoint as getList, but the jizi_fold flag sends the reply to set_jizi_list
        // instead of loadDataSuccess.
        modelImpl.getDataFromHttp(serviceApi.jizi_list(bean.getParams()), this, "jizi_fold", false);
    }

    //按id删除
    public void jizi_delete(List<String> ids) {
        RequestBean bean = new RequestBean();
        bean.addParams("ids", ids);
        modelImpl.getDataFromHttp(serviceApi.jizi_delete(bean.getParams()), this, "jizi_delete", true);
    }

    //按id移动到文件夹(parent 为空即根目录)
    public void jizi_move(List<String> ids, String parent) {
        RequestBean bean = new RequestBean();
        bean.addParams("ids", ids);
        // Unlike getList, parent is always sent here, even when it is empty.
        bean.addParams("parent", parent);
        modelImpl.getDataFromHttp(serviceApi.jizi_move(bean.getParams()), this, "jizi_move", true);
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
            case "jizi_list":
                view.loadDataSuccess((RowBean<JiziBean>) data.getData());
                break;
            case "jizi_fold":
                view.set_jizi_list((RowBean<JiziBean>) data.getData());
                break;
            case "jizi_delete":
                // String.valueOf turns null data into the text "null" rather than throwing.
                view.jizi_deleteResult(String.valueOf(data.getData()));
                break;
            case "jizi_move":
                // No data is passed; the view reloads its list itself.
                view.update_jizi_list();
                break;
        }
    }
}
