/*
 * Shows and edits the signed-in user's profile: avatar and nickname, links to account security and
 * redemption, and sign-out. On open it paints the stored user, then asks the main presenter for
 * fresh data; pull-to-refresh repeats that request. Each answer is saved into MainApplication's
 * user store and repainted by setUserData. Changes other pages should see are announced with
 * Bus_UserUpdate. Nickname edits go through a second presenter, subscribed in initView and
 * released in onDestroy. A camera or gallery result is written to a cache file, and the main
 * presenter uploads it.
 */
package com.galvator.mbsf.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import app.listener.MyRefreshListener;
import app.util.FastClickChecker;
import app.util.ToastUtils;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.api.presenter.MyPresenterImpl;
import com.galvator.mbsf.api.presenter.NickPresenterImpl;
import com.galvator.mbsf.api.view.MyView;
import com.galvator.mbsf.api.view.NickUpdateView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_LoginOut;
import com.galvator.mbsf.bean.Bus_UserUpdate;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.UserBean;
import com.galvator.mbsf.popupview.PicSelectPopView;
import com.galvator.mbsf.popupview.TipPopView;
import com.galvator.mbsf.utils.GlideUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 个人信息：头像、昵称、账号安全、兑换会员、退出登录
 */
public class MyActivity extends MyBaseActivity<MyView, MyPresenterImpl> implements MyView {
    /**
     * Request codes that onActivityResult uses to tell a camera photo from a gallery pick.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_ALBUM = 2;

    /**
     * Shared by the getinfo and logout calls on this page. No parameters are added to it here.
     */
    public final RequestBean requestBean = new RequestBean();

    public TextView tv_head;
    public ImageView iv_head;
    public TextView tv_nick;
    public SmartRefreshLayout mRefreshLayout;

    // 昵称修改只用到 update_nickname
    private final NickPresenterImpl nickPresenter = new NickPresenterImpl();

    @Override
    public MyPresenterImpl getPresenter() {
        return new MyPresenterImpl();
    }

    @Override
    public int getLayoutId() {
        // 与 onDestroy 的 unregister 成对
        EventBus.getDefault().register(this);
        return R.layout.activity_my;
    }

    @Override
    public void initView() {
        topBar.setTitle("个人信息");
        topBar.setLeftButton(R.drawable.ic_back, v -> finish());
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(new MyRefreshListener(this));
        // Routes the nickname presenter's progress and error callbacks to this page's own dialog
        // and toast handling.
        nickPresenter.subscribe(new NickUpdateView() {
            @Override
            public void loadDataSuccess(String nickname) {
                // 昵称改好后重新取用户信息，其他页面随之更新
                tv_nick.setText(nickname);
                presenter.getinfo(requestBean, false);
                EventBus.getDefault().post(new Bus_UserUpdate());
            }

            @Override
            public void loadDataError(String error) {
                // NickPresenterImpl 不关进度框，被拒时在这里关
                MyActivity.this.disimissProgress();
                MyActivity.this.loadDataError(error);
            }

            @Override
            public void showProgress() {
                MyActivity.this.showProgress();
            }

            @Override
            public void disimissProgress() {
                MyActivity.this.disimissProgress();
            }
        });
        setUserData();
        presenter.getinfo(requestBean, true);
    }

    private void setUserData() {
        UserBean userBean = MainApplication.instance.getUserBean();
        // When no user is stored, nothing is painted and the layout's defaults remain.
        if (userBean == null) return;
        GlideUtils.loadImageWithPlaceholder(userBean.get_avatar(), iv_head, null);
        // A null or empty nickname shows the placeholder text instead.
        tv_nick.setText(TextUtils.isEmpty(userBean.get_nickname()) ? "暂未设置昵称" : userBean.get_nickname());
    }

    public void lay_head(View view) {
        if (FastClickChecker.isFastDoubleClick(view)) return;
        new PicSelectPopView(activity, new PicSelectPopView.OptionOnClick() {
            @Override
            public void onClick1() {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }

            @Override
            public void onClick2() {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
            }
        }).showPopupWindow(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data stops here without touching the cache file.
        if (resultCode != RESULT_OK || data == null) return;
        // 选中的图片先存到缓存目录，再作为头像上传
        File file = new File(getCacheDir(), "avatar.jpg");
        // The same cache file is overwritten on each pick. try-with-resources closes it before its
        // path reaches the presenter.
        try (OutputStream out = new FileOutputStream(file)) {
            if (requestCode == REQUEST_CAMERA) {
                // The capture intent is started without an output location, so the result holds
                // only the small bitmap in the "data" extra. That bitmap is written as JPEG at
                // quality 90.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else if (requestCode == REQUEST_ALBUM) {
                Uri uri = data.getData();
                // Copies the picked content into the file in 8 KB chunks until read returns no
                // more bytes.
                try (InputStream in = getContentResolver().openInputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            } else {
                // Unknown request codes stop here without uploading.
                return;
            }
        } catch (Exception e) {
            ToastUtils.showToast(activity, "图片读取失败");
            return;
        }
        presenter.update_avatar(file.getPath(), true);
    }

    public void lay_nick(View view) {
        if (FastClickChecker.isFastDoubleClick(view)) return;
        // A new EditText is inflated for each dialog and filled with the stored nickname when
        // there is one.
        EditText editText = (EditText) View.inflate(activity, R.layout.edittext_plain_horizontal, null);
        UserBean userBean = MainApplication.instance.getUserBean();
        if (userBean != null && userBean.get_nickname() != null) {
            editText.setText(userBean.get_nickname());
        }
        new AlertDialog.Builder(activity).setTitle("修改昵称").setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> nickPresenter.update_nickname(
                        new RequestBean().addParams("nickname", editText.getText().toString().trim()), true))
                .show();
    }

    public void tv_quit(View view) {
        if (FastClickChecker.isFastDoubleClick(view)) return;
        new TipPopView(activity, "退出登录", "确定退出当前账号吗？", "退出", new TipPopView.TipListener() {
            @Override
            public void ok() {
                // The logout request goes out only after the popup is confirmed. Success and
                // failure both end in logout().
                presenter.logout(requestBean, true);
            }
        }).showPopupWindow(view);
    }

    public void lay_account_safe(View view) {
        if (FastClickChecker.isFastDoubleClick(view)) return;
        AccountActivity.safeStart(activity);
    }

    public void lay_vip_redemption(View view) {
        if (FastClickChecker.isFastDoubleClick(view)) return;
        startActivity(new Intent(activity, RedemptionActivity.class));
    }

    /**
     * Result of getinfo: the user is stored and repainted without posting an update event.
     */
    @Override
    public void loadDataSuccess(UserBean userBean) {
        MainApplication.instance.saveUserBean(userBean);
        setUserData();
    }

    @Override
    public void update_avatarResult(UserBean userBean) {
        // The upload answer is the full updated user. It replaces the stored one and is announced
        // to other pages.
        MainApplication.instance.saveUserBean(userBean);
        setUserData();
        EventBus.getDefault().post(new Bus_UserUpdate());
    }

    @Override
    public void logoutResult(String s) {
        logout();
    }

    @Override
    public void logoutError(String s) {
        // 请求失败时本地同样退出
        logout();
    }

    private void logout() {
        // The stored login is cleared before Bus_LoginOut is posted, so subscribers already see
        // the signed-out state.
        MainApplication.instance.clearLoginInfo();
        EventBus.getDefault().post(new Bus_LoginOut(""));
        finish();
    }

    @Override
    public void unbind_weixinResult(String s) {
    }

    @Override
    public void unbind_phoneResult(String s) {
    }

    @Override
    public void checkinResult(JSONObject jsonObject) {
    }

    @Override
    public void loadDataError(String error) {
        ToastUtils.showToast(activity, error);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void disimissProgress() {
        closeProgressDialog();
        // Whenever the presenter dismisses progress, the pull-to-refresh animation is stopped too.
        mRefreshLayout.finishRefresh(true);
    }

    /**
     * 账号注销（或在别处退出登录）后本页随之关闭
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginOut event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Releases the nickname presenter subscription made in initView, just as the event bus is
        // unregistered.
        nickPresenter.unSubscribe();
        super.onDestroy();
    }
}
