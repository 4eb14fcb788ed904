/*
 * Builds the "mine" tab screen: a header with avatar, display name and membership expiry, a
 * settings menu list, a grid of favorites shortcuts, and a horizontal strip of the 20 newest
 * browse-history rows read from the local greenDAO database. setupData fills the header from
 * MainApplication's login state and user bean. It runs from initView, from the login and logout
 * events, and again when the presenter's getinfo call reports back through getUserInfoSuccess.
 * EventBus registration happens in getLayoutRes and is undone in onDestroy. Many tap handlers pass
 * a fast-double-click guard first, and actions that need an account show a login popup instead
 * when nobody is logged in.
 */
package com.galvator.mbsf.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.core.listener.CustomerServiceTipListener;
import app.listener2.EmptyTipListener;
import app.listener2.PersonItemClickListener;
import app.util.FastClickChecker;
import app.util.PermissionSnackbar;
import app.util.PreferenceStore;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;
import app.permission.core.PermissionCallback;
import app.permission.core.PermissionRequest;
import app.permission.core.PermissionHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.activity.BigZitieActivity;
import com.galvator.mbsf.activity.BrowseHistoryActivity;
import com.galvator.mbsf.activity.CalligraphyActivity;
import com.galvator.mbsf.activity.LoginTypeActivity;
import com.galvator.mbsf.activity.MyActivity;
import com.galvator.mbsf.activity.MyVideosActivity;
import com.galvator.mbsf.activity.RecognizeCropActivity;
import com.galvator.mbsf.activity.VideoFavActivity;
import com.galvator.mbsf.activity.ZiLibMyActivity;
import com.galvator.mbsf.activity.ZiLibZiListActivity;
import com.galvator.mbsf.activity.ZitieActivity;
import com.galvator.mbsf.activity.ZuoPinVideoActivity;
import com.galvator.mbsf.adapter.BrowseHistoryAdapter;
import com.galvator.mbsf.api.presenter.PersionPresenterImpl;
import com.galvator.mbsf.api.view.PersionView;
import com.galvator.mbsf.base.BaseActivity;
import com.galvator.mbsf.base.BaseBean;
import com.galvator.mbsf.base.MyBaseFragment;
import com.galvator.mbsf.bean.BrowseHistory;
import com.galvator.mbsf.bean.BrowseHistoryDao;
import com.galvator.mbsf.bean.Bus_LoginOut;
import com.galvator.mbsf.bean.Bus_LoginSucces;
import com.galvator.mbsf.bean.Bus_TabChange;
import com.galvator.mbsf.bean.Bus_UserUpdate;
import com.galvator.mbsf.bean.LoginRecord;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.UserBean;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.common.DBManager;
import com.galvator.mbsf.dialog.PaymentDialogFragment;
import com.galvator.mbsf.popupview.SharePopView;
import com.galvator.mbsf.popupview.TipPopView;
import com.galvator.mbsf.utils.GlideUtils;
import com.galvator.mbsf.widget.SettingBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import data.convert.HistoryConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 我的-新版
 */
public class PersonFragmentNew extends MyBaseFragment<PersionView, PersionPresenterImpl> implements PersionView {
    /**
     * Parameters shared by every presenter getinfo call; the login-success handler adds an empty
     * "jid" entry before re-rendering.
     */
    private final RequestBean requestBean = new RequestBean();

    /**
     * Copy of the application's user, refreshed by setupData, getUserInfoSuccess and lay_share and
     * read by addLoginRecord.
     */
    private UserBean userBean;
    private MineMenuAdapter mAdapter;
    private FavsAdapter mFavsAdapter;
    /**
     * Filled in onResume from the database; the history click listener looks items up by position
     * here.
     */
    public BrowseHistoryAdapter mHistoryAdapter;

    @BindView(R.id.rv_history)
    public RecyclerView rv_history;
    @BindView(R.id.tv_my)
    public TextView tv_my;
    @BindView(R.id.my_vip_status)
    public TextView my_vip_status;
    @BindView(R.id.my_vip_expire)
    public TextView my_vip_expire;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.rec_fav)
    public RecyclerView rec_fav;
    @BindView(R.id.my_layout_history)
    public View my_layout_history;

    /**
     * Vertical settings menu, bound to MineMenuAdapter in initView.
     */
    @BindView(R.id.swipe_target)
    public RecyclerView recyclerView;
    /**
     * Pull-to-refresh container; load-more is turned off in initView, so only refresh triggers a
     * request.
     */
    @BindView(R.id.swipeToLoadLayout)
    public SmartRefreshLayout swipeToLoadLayout;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Created at field initialization, before initView attaches it to the menu adapter.
     */
    private OnItemClickListener mItemsListener = new PersonItemClickListener(this);

    /**
     * Positions follow the title order from FavsAdapter.setupItems. A logged-out tap shows the
     * login popup and goes nowhere.
     */
    private OnItemClickListener mFavsListener = (adapter, view, position) -> {
        if (!FastClickChecker.isFastDoubleClick(view)) {
            if (!MainApplication.instance.isLogin()) {
                tipLogin("请先登录！");
                return;
            }
            // Position 3 exists only when the user's role is positive, because setupItems appends
            // a fourth title only in that case.
            switch (position){
                case 0:
                // The static flag is set before the event is posted, so it is already in place
                // when the event is handled.
                FavListFragment.isEnabled = false;
                EventBus.getDefault().post(new Bus_TabChange());
                    break;
                case 1:
                    VideoFavActivity.safeStart(activity);
                    break;
                case 2:
                    // Same pattern as case 0: the static field is written first, then a tab-change
                    // event carrying index 1 is posted.
                    ZuoPinAuthorFragment.position = 1;
                    EventBus.getDefault().post(new Bus_TabChange(1));
                    break;
                case 3:
                    MyVideosActivity.safeStart(activity);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Resolves the clicked BrowseHistory by adapter position and stops when isCanOpen rejects its
     * free flag. It then routes by itemType: 0 opens a copybook viewer, 1 opens a font-library
     * character list, 2 opens a work's video, and any other value is ignored.
     */
    @SuppressWarnings("unchecked")
    private final OnItemClickListener mHistoryListener = (adapter, view, position) -> {
        // 历史记录item点击监听---用于历史记录的跳转
        if (FastClickChecker.isFastDoubleClick(view)) return;
        if (!MainApplication.instance.isLogin()) { tipLogin("请先登录！"); return; }

        BrowseHistory item = mHistoryAdapter.getItem(position);
        if (!isCanOpen(item.free)) { return; }

        switch (item.itemType){
            case 0: // 字帖
                String zitie_hd = item.zitie_hd;
                // Only the exact string "1" picks the high-definition viewer; null or any other
                // value, such as "0", falls through to ZitieActivity.
                if (zitie_hd!=null && zitie_hd.equals("1")){
                    // 高清字帖
                    startActivityFromBottom(new Intent(activity, BigZitieActivity.class).putExtra("zid", item.get_id()));
                }else{
                    // Passes the record's id and saved focus_page; the remaining arguments are
                    // fixed constants.
                    ZitieActivity.safeStart((BaseActivity) activity, item.getId(), null, item.focus_page, true, false, 2);
                }
                break;
            case 1: // 字库 -> 字列表
                // The history row is converted into the bean the list screen reads from the
                // "zilibBean" extra.
                ZilibBean bean = HistoryConverter.toZilibBean(item);
                Intent intent = new Intent(activity, ZiLibZiListActivity.class);
                intent.putExtra("zilibBean", bean);
                activity.startActivity(intent);
                break;
            case 2: // 作品 -> 视频
                // The history row is converted into the bean ZuoPinVideoActivity.safeStart takes.
                ZuoPinVideoActivity.safeStart(activity, HistoryConverter.toZuoPinBean(item));
                break;
            default:break;
        }
    };

    /**
     * Stores one LoginRecord for the cached user and does nothing when userBean is null.
     * insertOrReplace overwrites a stored row with the same key instead of failing.
     */
    private void addLoginRecord() {
        if (userBean == null) return;

        LoginRecord record = new LoginRecord();
        record.setUsername(userBean.get_name());
        record.setNickname(userBean.get_nickname());
        record.setUserId(userBean.get_id());
        record.setPhone(userBean.get_phone());

        // 登录方式
        StringBuilder sbLoginMethod = new StringBuilder();
        boolean isFirst = true;
        if (userBean.get_wx_bind() == 1) {
            sbLoginMethod.append("微信");
            isFirst = false;
        }
        if (!TextUtils.isEmpty(userBean.get_phone())) {
            if (!isFirst) sbLoginMethod.append(" | ");
            sbLoginMethod.append("手机验证码");
            isFirst = false;
        }
        if (!TextUtils.isEmpty(userBean.get_name())) {
            if (!isFirst) sbLoginMethod.append(" | ");
            sbLoginMethod.append("用户名密码");
        }
        record.setLoginMethod(sbLoginMethod.toString());

        record.setAvatarUrl(userBean.get_avatar());
        // The timestamp is the moment of saving. Any exception from the database write is
        // swallowed, so a failed save leaves the screen unaffected.
        try {
            record.setLoginTime(new Date());
            DBManager.getDaoSession().getLoginRecordDao().insertOrReplace(record);
        } catch (Exception e) {
            // 保存登录记录失败时忽略
        }
    }

    /**
     * In the logged-out branch it shows the default avatar and a login/register label and passes
     * -1, which renders as "not purchased". In the logged-in branch a null user bean returns
     * before any view changes. Otherwise the display name falls back from nickname to name to
     * phone to a placeholder, with null and "" treated alike.
     */
    private void setupData() {
        long vipExpire = -1L;
        if (!MainApplication.instance.isLogin()) {
            iv_head.setImageResource(R.mipmap.member_avatar_default_icon);
            tv_my.setText("登录/注册");
            vipExpire = -1L;
        } else {
            userBean = MainApplication.instance.getUserBean();
            if (userBean == null){
                return;
            }
            GlideUtils.loadImageWithPlaceholder(userBean.get_avatar(), iv_head, null);
            // The favorites grid is rebuilt only in the logged-in branch, so its entries follow
            // the current user's role.
            mFavsAdapter.setupItems();

            if (userBean.get_nickname() == null || "".equals(userBean.get_nickname())) {
                if (userBean.get_name() == null || "".equals(userBean.get_name())) {
                    if (userBean.get_phone() == null || "".equals(userBean.get_phone())) {
                        tv_my.setText("暂未设置昵称");
                    } else {
                        tv_my.setText("" + userBean.get_phone());
                    }
                } else {
                    tv_my.setText("" + userBean.get_name());
                }
            } else {
                tv_my.setText("" + userBean.get_nickname());
            }
            // Converts the expiry from seconds to milliseconds; 1000L keeps the product in long
            // arithmetic. For example, 1,700,000,000 becomes 1,700,000,000,000.
            vipExpire = userBean.get_expire() * 1000L;
        }

        renderVipExpireView(my_vip_expire, my_vip_status, vipExpire);
    }

    /**
     * Returns a new presenter instance on every call.
     */
    @Override
    public PersionPresenterImpl getPresenter() {
        return new PersionPresenterImpl();
    }

    /**
     * Registers with EventBus as a side effect of supplying the layout; the matching unregister is
     * in onDestroy.
     */
    @Override
    public int getLayoutRes() {
        EventBus.getDefault().register(this);
        return R.layout.fragment_person_new;
    }

    /**
     * Wires three lists: the vertical menu, the favorites grid and the horizontal history strip.
     * The grid starts at 3 columns, but the FavsAdapter constructor calls setupItems, which
     * re-attaches the grid with one column per entry.
     */
    @Override
    public void initView(View view_) {

        RecyclerLayouts.attachVerticalList(activity, recyclerView);
        mAdapter = new MineMenuAdapter();
        mAdapter.setOnItemClickListener(mItemsListener);
        recyclerView.setAdapter(mAdapter);

        setRVLayoutManager(3);
        mFavsAdapter = new FavsAdapter();
        rec_fav.setAdapter(mFavsAdapter);
        mFavsAdapter.setOnItemClickListener(mFavsListener);

        RecyclerLayouts.attachHorizontalList(activity, rv_history);
        mHistoryAdapter = new BrowseHistoryAdapter(false, 0);
        mHistoryAdapter.setOnItemClickListener(mHistoryListener);
        rv_history.setAdapter(mHistoryAdapter);

        swipeToLoadLayout.setEnableLoadMore(false);
        swipeToLoadLayout.setOnRefreshListener(refreshLayout -> {
            // The refresh indicator is closed at once with no delay, and the user info is
            // requested afterwards.
            swipeToLoadLayout.finishRefresh(0);
            presenter.getinfo(requestBean, false);
        });
        setupData();
    }

    /**
     * Stores the fresh user in both the application and this fragment before re-rendering, so
     * later reads of either see the same bean.
     */
    @Override
    public void getUserInfoSuccess(UserBean userBean) {
        MainApplication.instance.setUserBean(userBean);
        this.userBean = userBean;
        setupData();
    }

    /**
     * Builds a share popup titled with the app name, a three-line description and the "webpage"
     * type, anchored on the avatar view.
     */
    public void lay_share() {
        userBean = MainApplication.instance.getUserBean();
        SharePopView popView = new SharePopView(activity, "分享『" + getResources().getString(R.string.app_name) + "』给您的朋友");
        String des = "1、查询书法字典\n2、欣赏经典名帖\n3、辅助集字创作";
        popView.setData("『" + getResources().getString(R.string.app_name) + "』 - 发现汉字之美", des, "webpage", "", "https://share.app.example");
        popView.showPopupWindow(iv_head);
    }

    /**
     * Logged-in users go to MyActivity and others to LoginTypeActivity; rl_user_info routes the
     * same way.
     */
    @OnClick(R.id.iv_head)
    public void my_avatar(View v) {
        if (FastClickChecker.isFastDoubleClick(v)) return;
        Intent intent;
        if (MainApplication.instance.isLogin()) {
            intent = new Intent(activity, MyActivity.class);
        } else {
            intent = new Intent(activity, LoginTypeActivity.class);
        }
        startActivity(intent);
    }

    /**
     * The login check runs before the double-click guard, and the guard is keyed on iv_head rather
     * than on the tapped view.
     */
    @OnClick(R.id.my_vip_open)
    public void my_vip_open() {
        if (!MainApplication.instance.isLogin()) {
            tipLogin("请先登录！");
            return;
        }
        if (FastClickChecker.isFastDoubleClick(iv_head)) return;
        PaymentDialogFragment.showDialog((FragmentActivity) activity, 0);
    }

    /**
     * Notifying the menu adapter rebinds every row, so convert re-reads the red-dot preferences
     * each time the screen resumes.
     */
    @Override
    public void onResume() {
        if (mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();

        List<BrowseHistory> histories;
        try {
            // 按浏览时间倒序取前20条
            QueryBuilder<BrowseHistory> builder = DBManager.getDaoSession().getBrowseHistoryDao().queryBuilder();
            builder.orderDesc(BrowseHistoryDao.Properties.Date);
            builder.offset(0);
            builder.limit(20);
            histories = builder.list();
        } catch (Exception e) {
            histories = new ArrayList<>();
        }
        mHistoryAdapter.setNewData(histories);
        my_layout_history.setVisibility(histories.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.rl_user_info)
    public void rl_user_info(View v) {
        if (FastClickChecker.isFastDoubleClick(v)) return;
        Intent intent = null;
        if (MainApplication.instance.isLogin()) {
            intent = new Intent(activity, MyActivity.class);
        } else {
            intent = new Intent(activity, LoginTypeActivity.class);
        }
        startActivity(intent);
    }

    @OnClick(R.id.my_history_more)//历史记录
    public void my_history_more(View v) {
        if (FastClickChecker.isFastDoubleClick(v)) return;
        BrowseHistoryActivity.safeStart(activity);
    }

    /**
     * Opens the personal font library with the "my" argument; it requires login.
     */
    @OnClick(R.id.my_layout_fontlib)//个人字库
    public void my_fontlib(View v) {
        if (FastClickChecker.isFastDoubleClick(v)) return;
        if (!MainApplication.instance.isLogin()) { tipLogin("请先登录！"); return; }
        ZiLibMyActivity.safeStart(activity, "my");
    }

    @OnClick(R.id.my_layout_graphy)//书法
    public void my_graphy(View v) {
        if (FastClickChecker.isFastDoubleClick(v)) return;
        CalligraphyActivity.safeStart(activity);
    }

    /**
     * Has no double-click guard. The confirm button's handling is delegated to
     * CustomerServiceTipListener, which receives this fragment.
     */
    @OnClick(R.id.my_layout_kefu)
    public void my_kefu(View view) {
        TipPopView tipPopView = new TipPopView(activity, "咨询客服","是否打开微信，向墨云客服进行咨询。", "去咨询", new CustomerServiceTipListener(this));
        tipPopView.showPopupWindow(view);
    }

    // 设置收藏栏列数
    private void setRVLayoutManager(int column) {
        RecyclerLayouts.attachGrid(activity, rec_fav, column);
    }

    /**
     * expire is in milliseconds. A value of 0 or less shows "not purchased", one before now shows
     * "expired", one up to 200 years ahead shows a date, and anything later shows "unlimited". The
     * two red-styled states set a background color, and the others set a drawable.
     */
    private void renderVipExpireView(TextView tvVipExpire, TextView tvVipStatus, long expire) {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        // 200 years is 200 * 31,536,000,000 ms = 6,307,200,000,000 ms. The 200L literal keeps this
        // in long arithmetic, where int would overflow.
        long maxTime = nowTime + 200L * 365 * 24 * 60 * 60 * 1000; // 到期时间在200年以内则展示到期日期
        String vipExpire = "";
        if (expire > 0) {
            if (expire < nowTime) {
                tvVipExpire.setText("已过期");
                tvVipExpire.setTextColor(ContextCompat.getColor(activity, R.color.color_C10518));
                tvVipExpire.setBackgroundColor(getResources().getColor(R.color.color_FFDEDF));
                tvVipStatus.setText("会员续费");
            } else if (expire <= maxTime) {
                // Reached only when expire equals now exactly. The method then returns and leaves
                // both views as they were.
                if (expire <= nowTime) return;
                // Formats in the device's default locale and time zone, e.g. "2030.01.05" followed
                // by the expiry suffix.
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                vipExpire = format.format(new Date(expire)) + "到期";
                tvVipExpire.setText(vipExpire);
                tvVipExpire.setTextColor(ContextCompat.getColor(activity, R.color.mainBgColor));
                tvVipExpire.setBackgroundResource(R.drawable.yz_vip_expire_bg);
                tvVipStatus.setText("会员续费");
            } else {
                tvVipExpire.setText("无限期");
                tvVipExpire.setTextColor(ContextCompat.getColor(activity, R.color.mainBgColor));
                tvVipExpire.setBackgroundResource(R.drawable.yz_vip_expire_bg);
                tvVipStatus.setText("立即查看");
            }
        } else {
            tvVipExpire.setText("未购买");
            tvVipExpire.setTextColor(ContextCompat.getColor(activity, R.color.color_C10518));
            tvVipExpire.setBackgroundColor(getResources().getColor(R.color.color_FFDEDF));
            tvVipStatus.setText("立即开通");
        }
    }

    // 显示登录提示框
    private void tipLogin(String msg) {
        TipPopView tipPopView = new TipPopView(activity, "请登录", msg, "登录", new TipPopView.TipListener() {
            @Override
            public void ok() {
                startActivity(new Intent(activity, LoginTypeActivity.class));
            }
        });
        tipPopView.showPopupWindow(iv_head);
    }

    /**
     * Closes the progress dialog and any running pull-refresh along with the base cancel.
     */
    @Override
    public void cancel() {
        super.cancel();
        disimissProgress();
    }

    //Eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginOut event) {
        setupData();
    }

    //Eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_LoginSucces event) {
        requestBean.addParams("jid", "");
        setupData();
        addLoginRecord();
    }

    //Eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMessageEvent(Bus_UserUpdate event) {
        requestData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    /**
     * Ends both the progress dialog and the pull-refresh, so an error path through loadDataError
     * also stops the refresh spinner.
     */
    @Override
    public void disimissProgress() {
        closeProgressDialog();
        swipeToLoadLayout.finishRefresh(true);
    }

    @Override
    public void loadDataError(String errorCode) {
        disimissProgress();
    }

    @Override
    public void loadDataSuccess(BaseBean baseBean) {
    }

    /**
     * Shows a rating prompt whose left button does nothing. The right button opens the app-store
     * details page for this package.
     */
    public void lay_common_bg(SettingBarView v_beiying) {
        TipPopView tipPopView = new TipPopView(activity, "为『" + getResources().getString(R.string.app_name) + "』评分", "如果您觉得『" + getResources().getString(R.string.app_name) + "』很好用，可否为其评一个分数？评分过程只需花费很少时间，非常感谢您的支持！", null, "以后再说", "现在评分", EmptyTipListener.INSTANCE, () -> {
            try {
                Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The preference write and red-dot update run only if startActivity returns
                // normally. When no store app can handle the URI, it throws, and a toast is shown
                // instead.
                startActivity(intent);

                PreferenceStore.put(activity, "common_rate_app", true);
                v_beiying.setRedDotState(true);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                ToastUtils.showToast(activity, "未发现安装的应用市场应用");
            }
        });
        tipPopView.showPopupWindow(tv_my);
    }

    @OnClick(R.id.my_layout_literacy)//识别认字
    public void my_literacy(View v) {
        if (FastClickChecker.isFastDoubleClick(v)) return;
        photo_literacy(activity);
    }

    //权限
    public void photo_literacy(final Context context) {
        String msg_title = "相机权限使用说明:";
        String msg_content = "用于拍照图片";
        String msg_tag = "android.permission.CAMERA";
        PermissionSnackbar.showPermissionSnackbar(activity, iv_head, msg_title, msg_content, msg_tag);
        PermissionHelper requester = PermissionHelper.with(context);
        PermissionRequest.Builder builder = new PermissionRequest.Builder();
        builder.permissions = new String[]{"android.permission.CAMERA"};
        requester.request(builder.build(), new PermissionCallback() {
            @Override
            public void onGranted() {//允许权限
                if (FastClickChecker.isFastDoubleClick(iv_head)) return;
                RecognizeCropActivity.safeStart(context, 0);
            }

            @Override
            public void onDenied(List<String> list) {//拒绝权限
                ToastUtils.showToastText("没有相机权限！");
            }
        });
    }

    /**
     * Calls getinfo only when the application holds a non-empty token, so a logged-out screen
     * sends no user-info request.
     */
    @Override
    public void requestData() {
        super.requestData();
        if (!TextUtils.isEmpty(MainApplication.instance.getToken())) {
            presenter.getinfo(requestBean, false);
        }
    }

    /**
     * Three fixed menu rows, plus a complaint row when MainApplication.channel equals one specific
     * channel string. The titles double as keys in convert, so renaming a title changes which
     * preference drives its red dot.
     */
    public static class MineMenuAdapter extends BaseQuickAdapter<MineMenuAdapter.MenuItem, BaseViewHolder> {
        public MineMenuAdapter() {
            super(R.layout.bar_info_center_item);
            menuItems = new ArrayList<>();
            menuItems.clear();
            menuItems.add(MenuItem.of("系统设置", "", R.mipmap.bar_system_set));
            menuItems.add(MenuItem.of("给应用评分", "您的评价非常重要！", R.mipmap.bar_give_score));
            menuItems.add(MenuItem.of("分享给好友", "", R.mipmap.bar_share_friend));
            if ("huawei".equals(MainApplication.channel)) {
                menuItems.add(MenuItem.of("投诉举报", "", R.mipmap.bar_complaint_icon));
            }
            setNewData(menuItems);
        }

        public List<MenuItem> menuItems;

        @Override
        public void convert(BaseViewHolder helper, MenuItem item) {
            SettingBarView settingBarView = helper.getView(R.id.item_bar);
            settingBarView.setTitle(item.title);
            settingBarView.setTitleRight(item.rightText);
            settingBarView.setLeftIcon(item.iconRes);
            boolean istip = false;
            // The settings row reads "common_app_upgrade", the rating row reads "common_rate_app",
            // and every other row always gets true.
            if ("系统设置".equals(item.title)) {
                istip = (boolean) PreferenceStore.get(settingBarView.getContext(), "common_app_upgrade", false);
            } else if("给应用评分".equals(item.title)){
                istip = (boolean) PreferenceStore.get(settingBarView.getContext(), "common_rate_app", false);
            }else{
                istip = true;
            }
            settingBarView.setRedDotState(istip);
        }

        /**
         * Plain holder for one menu row, created through the of factory.
         */
        public static class MenuItem {
            public String title;
            public String rightText;
            public int iconRes;

            public static MenuItem of(String title, String rightText, int iconRes) {
                MenuItem item = new MenuItem();
                item.title = title;
                item.rightText = rightText;
                item.iconRes = iconRes;
                return item;
            }
        }
    }

    /**
     * Declared non-static because setupItems calls the fragment's setRVLayoutManager, which uses
     * rec_fav. It must therefore be constructed after view binding, as initView does.
     */
    public class FavsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public String[] titles = {"作品", "临摹", "作者"};
        public int[] indexs = {R.mipmap.fav_1, R.mipmap.fav_2, R.mipmap.fav_3, R.mipmap.fav_4};

        public FavsAdapter() {
            super(R.layout.moemnt_person_item);
            setupItems();
        }

        /**
         * The role comes from the application's user bean and counts as 0 when that bean is null.
         * A positive role appends a fourth title; for example, role 2 gives 4 entries in 4
         * columns, and role 0 gives 3 entries in 3 columns.
         */
        public final void setupItems() {
            List<String> listT;
            // Not logged in: no user bean, the plain three entries.
            int user = MainApplication.instance.getUserBean() == null ? 0 : MainApplication.instance.getUserBean().get_role();
            List<String> list;
            if (user>0){
                list = new ArrayList<>();
                listT = new ArrayList<>(Arrays.asList(titles));
                listT.add("我的视频");
                list.addAll(listT);
                setRVLayoutManager(list.size());
                setNewData(list);
            }else {
                list = new ArrayList<>();
                listT = new ArrayList<>(Arrays.asList(titles));
                list.addAll(listT);
                setRVLayoutManager(list.size());
                setNewData(list);
            }
        }

        /**
         * The layout position indexes both the title and the icon array. indexs holds four icons,
         * which covers the longest list setupItems builds.
         */
        @Override
        public void convert(BaseViewHolder helper, String item) {
            int indexT = helper.getLayoutPosition();
            helper.setText(R.id.title, getItem(indexT));
            helper.setImageResource(R.id.icon, indexs[indexT]);
        }
    }

}
