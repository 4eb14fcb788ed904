/*
 * Handles the user's profile: fetching info, binding and unbinding weixin, uploading an avatar,
 * and logging out. Logout has its own error path in both callbacks: a thrown error or a non-zero
 * stat on logout goes to logoutError. Errors from the other requests go to loadDataError or to the
 * base requestError. Successful getinfo and login_weixin replies both return a UserBean through
 * loadDataSuccess, and an avatar upload returns the user through update_avatarResult.
 */
package com.galvator.mbsf.api.presenter;

import android.text.TextUtils;

import com.galvator.mbsf.api.FileRequestBody;
import com.galvator.mbsf.api.view.MyView;
import com.galvator.mbsf.base.BasePresenterImp;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.UserBean;

import java.io.File;
import java.net.URLConnection;

import app.util.ErrorMessages;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 账号：用户信息、绑定 / 解绑微信
 */
public class MyPresenterImpl extends BasePresenterImp<MyView> {

    public void getinfo(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.getinfo(requestBean.getParams()), this, "getinfo", isShowDialog);
    }

    /**
     * 绑定微信（code 是微信授权返回的）
     */
    public void login_weixin(RequestBean requestBean, boolean isShowDialog) {
        // Shares its success path with getinfo, so the reply must be a UserBean.
        modelImpl.getDataFromHttp(serviceApi.login_weixin(requestBean.getParams()), this, "login_weixin", isShowDialog);
    }

    public void unbind_weixin(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.unbind_weixin(requestBean.getParams()), this, "unbind_weixin", isShowDialog);
    }

    /**
     * 上传头像：图片文件作为 multipart 的 "avatar"
     */
    public void update_avatar(String path, boolean isShowDialog) {
        File file = new File(path);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        // Uses the same form layout as the other uploads (p plus c set to "1003"), with the file
        // under avatar and no progress callback.
        FileRequestBody body = new FileRequestBody(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("p", new RequestBean().getParams()).addFormDataPart("c", "1003")
                .addFormDataPart("avatar", file.getName(), RequestBody.create(MediaType.parse(TextUtils.isEmpty(type) ? "image/*" : type), file)).build(), null);
        modelImpl.getDataFromHttp(serviceApi.update_avatar(body), this, "update_avatar", isShowDialog);
    }

    public void logout(RequestBean requestBean, boolean isShowDialog) {
        modelImpl.getDataFromHttp(serviceApi.logout(requestBean.getParams()), this, "logout", isShowDialog);
    }

    @Override
    public void requestError(Throwable e, String flag) {
        // Only logout errors are handled here, and only while a view exists. Every other error,
        // and a logout error with no view, goes to the base class.
        if (view != null && flag.equals("logout")) {
            view.disimissProgress();
            view.logoutError(ErrorMessages.getErrorMessage(e));
            return;
        }
        super.requestError(e, flag);
    }

    @Override
    public void requestSuccess(ResponseData responseData, String flag) {
        view.disimissProgress();
        // Checked first so a failed logout never reaches the generic loadDataError.
        if (responseData.getStat() != 0 && flag.equals("logout")) {
            view.logoutError(responseData.getError().getTitle() + responseData.getError().getMessage());
        } else if (responseData.getStat() != 0) {
            view.loadDataError(responseData.getError().getTitle() + responseData.getError().getMessage());
        } else if (flag.equals("getinfo") || flag.equals("login_weixin")) {
            view.loadDataSuccess((UserBean) responseData.getData());
        } else if (flag.equals("unbind_weixin")) {
            view.unbind_weixinResult((String) responseData.getData());
        } else if (flag.equals("update_avatar")) {
            view.update_avatarResult((UserBean) responseData.getData());
        } else if (flag.equals("logout")) {
            view.logoutResult((String) responseData.getData());
        }
    }
}
