/*
 * Account-security screen that shows whether a phone number, WeChat and a password are linked to
 * the account, and lets the user bind, unbind, set them or delete the account. The display is
 * driven from the user bean cached in MainApplication: presenter callbacks such as loadDataSuccess
 * and the unbind results update that cache, then setUserData or a direct text update repaints the
 * rows. Every presenter call except the WeChat login reuses the shared requestBean. EventBus
 * events trigger a refetch, a WeChat code submission, a repaint, or closing the screen on logout,
 * so the registration in getLayoutId must stay paired with the unregister in onDestroy.
 */
package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.listener.AccountFinishListener;
import app.util.ActivityStack;
import app.util.FastClickChecker;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.api.presenter.MyPresenterImpl;
import com.galvator.mbsf.api.view.MyView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_LoginOut;
import com.galvator.mbsf.bean.Bus_LoginSucces;
import com.galvator.mbsf.bean.Bus_UserUpdate;
import com.galvator.mbsf.bean.Bus_wechatLogin;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.UserBean;
import com.galvator.mbsf.popupview.PhoneBindSelectPopView;
import com.galvator.mbsf.popupview.TipPopView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 作用：账户管理
 */
public class AccountActivity extends MyBaseActivity<MyView, MyPresenterImpl> implements
		MyView {

	/**
	 * Shared by every request from this screen, so a parameter added to it stays in place for
	 * later calls.
	 */
	private final RequestBean requestBean = new RequestBean();
	/**
	 * Last WeChat authorization code sent to login_weixin; starts null, so the first code always
	 * differs from it.
	 */
	private String lastWxCode;
	@BindView(2131297394)
	public TextView tv_phone;
	@BindView(2131297428)
	public TextView tv_wechat;
	@BindView(2131297404)
	public TextView tv_pwd;
	@BindView(2131297110)
	public SmartRefreshLayout mRefreshLayout;

	/**
	 * Pull-to-refresh only (load-more is off); each pull refetches the user info through the same
	 * path as initView.
	 */
	private void initRefreshLayout() {
		mRefreshLayout.setEnableLoadMore(false);
		mRefreshLayout.setEnableOverScrollBounce(true);
		mRefreshLayout.setEnableOverScrollDrag(true);

		//刷新的监听事件
		mRefreshLayout.setOnRefreshListener(refreshLayout -> {
			// The header is closed at once rather than after the request returns, so the refresh
			// indicator never waits on the network.
			mRefreshLayout.finishRefresh(0);
			presenter.getinfo(requestBean, true);
		});
	}

	/**
	 * Success and failure both end in the same local logout, so the cached login is cleared even
	 * when the server call fails.
	 */
	@Override
	public void logoutResult(String result) {
		logout();
	}

	@Override
	public void logoutError(String error) {
		logout();
	}

	/**
	 * Order matters: this activity is itself subscribed to Bus_LoginOut, so its own handler runs
	 * first; with this screen on top of ActivityStack it does not finish there, and the finish()
	 * here closes it.
	 */
	private void logout() {
		MainApplication.instance.clearLoginInfo();
		EventBus.getDefault().post(new Bus_LoginOut(""));
		finish();
	}

	@Override
	public void showProgress() {
		showProgressDialog("");
	}

	@Override
	public void disimissProgress() {
		closeProgressDialog();
	}

	/**
	 * Caches the fetched user before repainting, because setUserData reads only the cache and
	 * never the argument.
	 */
	@Override
	public void loadDataSuccess(UserBean userBean) {
		MainApplication.instance.saveUserBean(userBean);
		setUserData();
	}

	/**
	 * Repaints all three rows from the cached bean; used at start-up, after a fetch and on
	 * Bus_UserUpdate.
	 */
	private void setUserData() {
		UserBean userBean = MainApplication.instance.getUserBean();
		// Null and "" both count as no phone and show the not-bound text.
		if (userBean.get_phone() != null && !userBean.get_phone().equals("")) {
			tv_phone.setText(userBean.get_phone());
		} else {
			tv_phone.setText("未绑定");
		}
		// Only a wx_bind of 1 counts as bound; 0, which unbind_weixinResult stores, or any other
		// value shows not-bound.
		tv_wechat.setText((userBean.get_wx_bind() != 1) ? "未绑定" : "已绑定");
		// The password row goes by whether the name is empty: empty shows the set prompt in one
		// colour, otherwise the already-set text in another.
		if (TextUtils.isEmpty(userBean.get_name())) {
			tv_pwd.setText("设置");
			tv_pwd.setTextColor(getResources().getColor(2131099713));
		} else {
			tv_pwd.setText("已设置");
			tv_pwd.setTextColor(getResources().getColor(2131099924));
		}
	}

	@Override
	public void loadDataError(String error) {
		ToastUtils.showToast(activity, error);
	}

	@Override
	public void update_avatarResult(UserBean temp) {
	}

	/**
	 * Updates the cache locally instead of refetching: the phone becomes "", which lay_phone and
	 * setUserData then treat as unbound.
	 */
	@Override
	public void unbind_phoneResult(String result) {
		ToastUtils.showToast(activity, "解绑成功！");

		UserBean userBean = MainApplication.instance.getUserBean();
		userBean.set_phone("");
		MainApplication.instance.saveUserBean(userBean);
		tv_phone.setText("未绑定");
	}

	@Override
	public void unbind_weixinResult(String result) {
		ToastUtils.showToast(activity, "解绑成功！");

		UserBean userBean = MainApplication.instance.getUserBean();
		userBean.set_wx_bind(0);
		MainApplication.instance.saveUserBean(userBean);
		tv_wechat.setText("未绑定");
	}

	@Override
	public void checkinResult(JSONObject result) {
	}

	/**
	 * With no phone it goes straight to the code screen; with a phone it offers a popup whose two
	 * choices open that screen in different modes.
	 */
	@OnClick(2131296799)
	public void lay_phone(View view) {
		if (FastClickChecker.isFastDoubleClick(view)) return;
		UserBean userBean = MainApplication.instance.getUserBean();
		if (userBean.get_phone() == null || userBean.get_phone().equals("")) {
			LoginByCodeActivity.safeStart(activity, true);
		} else {
			// The popup uses the userBean read at click time, so a cache change while it is open
			// is not seen by the checks below.
			new PhoneBindSelectPopView(activity, new PhoneBindSelectPopView.OptionOnClick() {
				@Override
				public void onClick1() {
					// 没有其他登录方式（密码或微信）时不允许解绑手机号
					if (userBean.get_name() == null || userBean.get_name().equals("")) {
						// Unbinding is refused only when both the name is empty and wx_bind is not
						// 1; for example name "" and wx_bind 0 shows the toast and returns.
						if (userBean.get_wx_bind() != 1) {
							ToastUtils.showToast(activity, "手机号是该账号唯一登录方式，无法解绑，如果该账号不再使用，您可以选择注销账号。");
							return;
						}
					}
					LoginByCodeActivity.safeStart(activity,true,true);
				}

				@Override
				public void onClick2() {
					LoginByCodeActivity.safeStart(activity, true);
				}
			}).showPopupWindow(view);
		}
	}

	@OnClick(2131296800)
	public void lay_pwd(View view) {
		if (FastClickChecker.isFastDoubleClick(view)) return;
		startActivity(new Intent(activity, LoginByPwdActivity.class).putExtra("isSetting", true));
	}

	@OnClick(2131296810)
	public void lay_zhuxiao(View view) {
		if (FastClickChecker.isFastDoubleClick(view)) return;
		startActivity(new Intent(activity, UserDelActivity.class));
	}

	/**
	 * Paints the cached user first so the rows are filled before the fetch below replaces them.
	 */
	@Override
	public void initView() {
		topBar.setTitle("账号安全");
		topBar.setLeftButton(2131558402, new AccountFinishListener(this));
		setUserData();
		initRefreshLayout();
		presenter.getinfo(requestBean, true);
	}

	@Override
	public MyPresenterImpl getPresenter() {
		return new MyPresenterImpl();
	}

	/**
	 * Registering here means this method must run once per instance, as EventBus rejects a second
	 * registration of the same subscriber.
	 */
	@Override
	public int getLayoutId() {
		EventBus.getDefault().register(this);
		return 2131492892;
	}

	@OnClick(2131296809)
	public void lay_wechat(View view) {
		if (FastClickChecker.isFastDoubleClick(view)) return;
		TipPopView tipPopView;
		// Reads the row text rather than the bean, so it relies on setUserData or
		// unbind_weixinResult having written exactly the bound text when wx_bind is 1.
		if (tv_wechat.getText().equals("已绑定")) {
			// 微信是唯一登录方式时不允许解绑
			if ((MainApplication.instance.getUserBean().get_phone() == null || MainApplication.instance.getUserBean().get_phone().equals("")) && (MainApplication.instance.getUserBean().get_name() == null || MainApplication.instance.getUserBean().get_name().equals(""))) {
				ToastUtils.showToast(activity, "微信是该账号唯一登录方式，无法解绑，如果该账号不再使用，您可以选择注销账号。");
				return;
			}
			tipPopView = new TipPopView(activity, "解绑微信", "解绑后无法通过微信登录该账号。", "解绑", new TipPopView.TipListener() {
				@Override
				public void ok() {
					// The result arrives in unbind_weixinResult, which marks the cache as unbound.
					presenter.unbind_weixin(requestBean, true);
				}
			});
		} else {
			tipPopView = new TipPopView(activity, "绑定微信", "绑定微信后可通过微信登录该账号。", "绑定", new TipPopView.TipListener() {
				@Override
				public void ok() {
					// Any exception while building or sending the auth request is reported as the
					// WeChat client not being installed.
					try {
						// send oauth request
						final SendAuth.Req req = new SendAuth.Req();
						req.scope = "snsapi_userinfo";
						req.state = "mbsf_wx_login";
						MainApplication.instance.wxApi.sendReq(req);
					} catch (Exception e) {
						ToastUtils.showToast(activity, "您还未安装微信客户端");
					}
				}
			});
		}
		tipPopView.showPopupWindow(topBar);
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * A login elsewhere refetches the user so the rows reflect the new account state.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShowMessageEvent(Bus_LoginSucces event) {
		presenter.getinfo(requestBean, true);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShowMessageEvent(Bus_wechatLogin event) {
		// Only codes that differ from the last one reach login_weixin: codes "a", "a", "b" in turn
		// submit "a" once and then "b".
		synchronized (this) {
			// 同一授权码只提交一次
			if (!TextUtils.equals(lastWxCode, event.getCode())) {
				lastWxCode = event.getCode();
				// A fresh RequestBean keeps the code parameter out of the shared requestBean used
				// by the other calls.
				RequestBean wxRequestBean = new RequestBean();
				wxRequestBean.addParams("code", event.getCode());
				presenter.login_weixin(wxRequestBean, true);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShowMessageEvent(Bus_UserUpdate event) {
		setUserData();
	}

	/**
	 * Reads the last entry of ActivityStack.activityList as the top screen.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onShowMessageEvent(Bus_LoginOut event) {
		// 当前页面不在栈顶时直接关闭
		List<Activity> activityList = ActivityStack.activityList;
		// If another class is on top this screen closes itself; if it is on top it stays, leaving
		// the close to the code that posted the event, as logout() does.
		if (!activityList.get(activityList.size() - 1).getClass().equals(getClass())) {
			finish();
		}
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context such as the application.
	 */
	public static void safeStart(Context context) {
		Intent intent = new Intent(context, AccountActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
