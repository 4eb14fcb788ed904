/*
 * Builds a bottom share popup whose five options send the data stored by setData. Three options go
 * to WeChat through the application's shared wxApi, each with a different scene; one copies the
 * link to the clipboard; one opens the system share chooser. setData must be called before any
 * option is tapped, otherwise title, description, type and url are still null. Showing the popup
 * dims the activity to half alpha and the dismiss listener restores it, and every option closes
 * the popup before doing its work.
 */
package com.galvator.mbsf.popupview;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util.ToastUtils;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import butterknife.ButterKnife;

/**
 * 分享弹窗：微信好友、朋友圈、微信收藏、复制链接、系统分享。setData 给出分享的标题、描述和链接。
 */
public class SharePopView {
    public TextView tv_title_popview;
    public TextView tv_0_popview;
    public TextView tv_1_popview;
    public TextView tv_2_popview;
    public TextView tv_3_popview;
    public TextView tv_4_popview;
    public TextView tv_cannel;

    public Activity activity;
    public PopupWindow popupWindow;

    private String title;
    private String description;
    private String type;
    private String url;

    public SharePopView(Activity activity, String popTitle) {
        this.activity = activity;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_share, null);
        ButterKnife.bind(this, contentView);
        // popTitle is the heading at the top of the popup, set once here; the content to share
        // arrives later through setData.
        tv_title_popview.setText(popTitle);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> setBackgroundAlpha(1f));
    }

    /**
     * type "webpage" shares url as a web page; the image is not sent (WeChat shows its default
     * thumbnail).
     */
    public void setData(String title, String description, String type, String imageUrl, String url) {
        this.title = title;
        this.description = description;
        this.type = type;
        this.url = url;
    }

    private void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    public void showPopupWindow(View anchor) {
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        setBackgroundAlpha(0.5f);
    }

    // 分享到微信：scene 为会话、朋友圈或收藏
    private void shareToWechat(int scene) {
        // The popup closes even when WeChat is missing, so the toast appears over the undimmed
        // activity.
        popupWindow.dismiss();
        // MainApplication.instance and its wxApi must be set up before any WeChat option is
        // tapped.
        if (!MainApplication.instance.wxApi.isWXAppInstalled()) {
            ToastUtils.showToast(activity, "您的手机未安装微信App");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage();
        // For any type other than "webpage", a null type included, no media object is attached and
        // only title and description go into the message.
        if ("webpage".equals(type)) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;
            msg.mediaObject = webpage;
        }
        msg.title = title;
        msg.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is the type followed by the current time in milliseconds, so each request gets a
        // different tag; a null type turns into the text "null" in front of the time.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // scene is one of WXSceneSession, WXSceneTimeline or WXSceneFavorite, chosen by the three
        // handlers below.
        req.scene = scene;
        MainApplication.instance.wxApi.sendReq(req);
    }

    public void tv_0_popview(View v) {
        shareToWechat(SendMessageToWX.Req.WXSceneSession);
    }

    public void tv_1_popview(View v) {
        shareToWechat(SendMessageToWX.Req.WXSceneTimeline);
    }

    public void tv_2_popview(View v) {
        shareToWechat(SendMessageToWX.Req.WXSceneFavorite);
    }

    public void tv_3_popview(View v) {
        popupWindow.dismiss();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // title is the clip's label and url is the copied text; the description is not copied.
        clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
        ToastUtils.showToast(activity, "链接已复制");
    }

    public void tv_4_popview(View v) {
        popupWindow.dismiss();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The text is three lines (title, description, url); string concatenation turns any null
        // field into the word null.
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + description + "\n" + url);
        // createChooser shows the app picker on every share instead of reusing a default app.
        activity.startActivity(Intent.createChooser(intent, "分享到"));
    }

    public void tv_cannel(View v) {
        popupWindow.dismiss();
    }
}
