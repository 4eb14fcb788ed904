/*
 * Creates and renames favourite folders and collected-character entries through the HTTP model,
 * using this presenter as the callback. In requestSuccess, a successful "jizi_add" reply hands the
 * view a typed JiziBean, and any other successful reply only signals success with an empty string.
 */
package com.galvator.mbsf.api.presenter;

import android.text.TextUtils;

import com.galvator.mbsf.api.view.JiziTitleUpdateView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.JiziBean;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;

/******************************************************************************************************
 * 集字相关动作(创建/修改名称)
 ***************************************************************************************************/
public class JiziTitleUpdatePresenterImpl extends BasePresenterImp<JiziTitleUpdateView> {

    //新建收藏夹
    public void fav_add(String parent,String title){
        RequestBean bean=new RequestBean();
        // TextUtils.isEmpty treats null and "" alike, so either value leaves the parameter out of
        // the request entirely.
        if(!TextUtils.isEmpty(parent)){
            bean.addParams("parent",parent);
        }
        if(!TextUtils.isEmpty(title)){
            bean.addParams("title",title);
        }
        // The flag "fav_add_folder" does not match "jizi_add", so its reply takes the generic
        // success path.
        modelImpl.getDataFromHttp(serviceApi.fav_add(bean.getParams()),this,"fav_add_folder",true);
    }

    //修改收藏夹名称
    public void fav_update_title(String id,String title){
        RequestBean bean=new RequestBean();
        bean.addParams("id",id);
        bean.addParams("title",title);
        modelImpl.getDataFromHttp(serviceApi.fav_update_title(bean.getParams()),this,"fav_update_title",true);
    }


    //保存集字项
    public void jizi_add(String title){
        //(创建)
        RequestBean bean=new RequestBean();
        // The type is sent as the string "1", not as a number.
        bean.addParams("type","1");
        bean.addParams("title",title);
        modelImpl.getDataFromHttp(serviceApi.jizi_add(bean.getParams()),this,"jizi_add",true);
    }

    //更新集字标题
    public void jizi_update_title(RequestBean bean,boolean showProgress){
        modelImpl.getDataFromHttp(serviceApi.jizi_update_title(bean.getParams()),this,"jizi_update_title",showProgress);
    }


    @Override
    public void requestSuccess(ResponseData data, String flag) {
        if (data.getStat() == 0) {
            if(flag.equals("jizi_add")){
                // The cast expects the reply data to be a JiziBean and throws ClassCastException
                // if it is anything else.
                view.set_jizi_add((JiziBean)data.getData());
                return;
            }

            // Folder creation and both title updates end here with the same empty string, so the
            // view cannot tell them apart.
            view.loadDataSuccess("");
        } else {
            // The error title and message are joined with no separator.
            view.loadDataError(data.getError().getTitle()+data.getError().getMessage());
        }
    }

}
