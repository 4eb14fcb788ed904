/*
 * Shows the characters of one library, passed as "zilibBean", one server page of 20 at a time with
 * previous, next and jump-to-page controls. Each request also sends a search key and the sort and
 * filter settings that the sort popup stores in preferences. Character count and radical groups
 * are fetched alongside the first page. The page number changes only when a page actually arrives.
 * Libraries the user owns also allow deleting by long press and show the settings entry.
 */
package com.galvator.mbsf.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ZiLibRefreshListener;
import app.listener.ZiLibResetListener;
import app.listener.ZiLibZiLongClickListener;
import app.util.PreferenceStore;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.MyQuickAdapter;
import com.galvator.mbsf.api.presenter.ZiLibZiListPresenterImpl;
import com.galvator.mbsf.api.view.ZiLibZiListView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_ZilibDel;
import com.galvator.mbsf.bean.Bus_ZilibEdit;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZiBean;
import com.galvator.mbsf.bean.ZiLibDetailBean;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.popupview.ZiLibZiListPopView;
import com.galvator.mbsf.widget.MultipleStatusView;
import com.galvator.mbsf.widget.MyLoadingImageView;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.popup.QMUINormalPopup;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Map;

/**
 * 字库单字列表：按页显示一个字库（"zilibBean"）里的字，可按字查找、排序筛选、翻页，长按删除自己字库里的字，
 * 自己的字库有设置按钮。
 */
public class ZiLibZiListActivity extends MyBaseActivity<ZiLibZiListView, ZiLibZiListPresenterImpl>
    implements ZiLibZiListView {

  /** 服务器每页的字数 */
  private static final int PAGE_SIZE = 20;

  public TextView tv_order;
  public ImageView iv_change;
  public TextView et_key;
  public TabLayout mTabLayout;
  public MultipleStatusView mStatus_view;
  public MySmartRefreshLayout mRefresh_layout;
  public RecyclerView mRv_zi;
  public RelativeLayout rel_bottom;
  public ImageView iv_prev;
  public TextView tv_page;
  public ImageView iv_next;

  public BaseQuickAdapter<ZiLibDetailBean, BaseViewHolder> mAdapter;

  private ZilibBean zilibBean;
  /** 当前页，从 0 开始 */
  private int page = 0;
  /** 正在请求的页，成功后才成为当前页 */
  private int loadingPage = 0;
  /**
   * Always at least 1, so the pager and the page list never handle zero pages.
   */
  private int pageCount = 1;
  private String key = "";
  /** false：每行 4 个大字；true：每行 6 个小字 */
  private boolean smallMode = false;
  /** 部首分组，font_radicals 送来；没有时排序弹窗不显示部首选择 */
  public List<Map> radicals;

  @Override
  public ZiLibZiListPresenterImpl getPresenter() {
    return new ZiLibZiListPresenterImpl();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_zi_lib_zi_list;
  }

  private boolean isOwn() {
    // An own value of 1 marks the user's library, and that enables deleting, the settings entry,
    // and a different sort-preference key.
    return zilibBean.get_own() == 1;
  }

  @Override
  public void initView() {
    zilibBean = (ZilibBean) getIntent().getSerializableExtra("zilibBean");
    if (zilibBean == null) {
      finish();
      return;
    }
    EventBus.getDefault().register(this);
    // 字库里的字只有一类，不分标签
    mTabLayout.setVisibility(View.GONE);
    et_key.setHint(zilibBean.get_title());
    mAdapter = new MyQuickAdapter<ZiLibDetailBean>(R.layout.item_zilib_zi) {
      @Override
      protected void convert(BaseViewHolder helper, ZiLibDetailBean item) {
        ZiBean zi = item.getGlyph();
        // A glyph that is null shows empty text, and the same placeholder drawable is given for
        // both image arguments.
        helper.setText(R.id.tv_hanzi, zi == null ? "" : zi.get_hanzi());
        MyLoadingImageView image = helper.getView(R.id.iv_zi);
        image.loadImage(activity, zi == null ? null : zi.getUrl(), R.drawable.zilib_zi_placeholder, R.drawable.zilib_zi_placeholder);
      }
    };
    // 只有自己的字库可以删字
    if (isOwn()) {
      mAdapter.setOnItemLongClickListener(new ZiLibZiLongClickListener(this));
    }
    RecyclerLayouts.attachGrid(activity, mRv_zi, 4);
    mRv_zi.setAdapter(mAdapter);
    mRefresh_layout.setEnableLoadMore(false);
    mRefresh_layout.setOnRefreshListener(this::onRefresh);
    mStatus_view.setOnRetryClickListener(new ZiLibRefreshListener(this));
    mStatus_view.showLoading();
    // the loading view's tap stops waiting and shows the list as it is
    mStatus_view.loadingView.setOnClickListener(new ZiLibResetListener(this));
    // The first page, the character count and the radical groups are requested one after another
    // without waiting, and each has its own callback.
    loadPage(0, false);
    presenter.font_charset(zilibBean.get_id());
    presenter.font_radicals(zilibBean.get_id());
    // 设置只对自己的字库
    findViewById(R.id.tv_more).setVisibility(isOwn() ? View.VISIBLE : View.GONE);
    findViewById(R.id.iv_more).setVisibility(isOwn() ? View.VISIBLE : View.GONE);
  }

  private void loadPage(int page, boolean isShowDialog) {
    // Recording the requested page lets a failed load leave the current page unchanged.
    this.loadingPage = page;
    RequestBean requestBean = new RequestBean();
    requestBean.addParams("fid", zilibBean.get_id());
    requestBean.addParams("key", key);
    // 排序与筛选：排序弹窗写入的设置
    boolean isNeedTime = isOwn();
    // Own libraries read their sort order from a separate preference key. Both default to "freq".
    requestBean.addParams("order", PreferenceStore.get(activity, isNeedTime ? "key_zilib_zilist_px_all" : "key_zilib_zilist_px", "freq"));
    requestBean.addParams("sx", PreferenceStore.get(activity, "key_zilib_zilist_sx", ""));
    requestBean.addParams("sxv", PreferenceStore.get(activity, "key_zilib_zilist_sxv", ""));
    requestBean.addParams("fj", PreferenceStore.get(activity, "key_zilib_zilist_fj", ""));
    // The server takes an item offset, so page 2 is sent as 40.
    presenter.font_glyphs(requestBean, page * PAGE_SIZE, isShowDialog);
  }

  /** 下拉刷新与重试：重新读取当前页 */
  public void onRefresh(RefreshLayout refreshLayout) {
    loadPage(page, false);
  }

  public void tv_order(View view) {
    // radicals may still be null if font_radicals has not answered yet.
    ZiLibZiListPopView popView = new ZiLibZiListPopView(tv_order, radicals, isOwn(), isOwn());
    // After the sort or filter changes, the list restarts at the first page with a progress
    // dialog.
    popView.refreshCallback = () -> loadPage(0, true);
    popView.showAt(view);
  }

  /** 大字 / 小字切换 */
  public void iv_change() {
    smallMode = !smallMode;
    ((GridLayoutManager) mRv_zi.getLayoutManager()).setSpanCount(smallMode ? 6 : 4);
    mAdapter.notifyDataSetChanged();
  }

  /** 在本字库中查字 */
  public void onTvSearchClicked() {
    final EditText editText = new EditText(activity);
    editText.setText(key);
    editText.setHint("输入要查的字");
    new AlertDialog.Builder(activity)
        .setTitle(zilibBean.get_title())
        .setView(editText)
        .setNegativeButton("取消", null)
        .setPositiveButton("查找", (dialog, which) -> {
          // A trimmed empty key sends "", and the same empty key is what the first load sent.
          key = editText.getText().toString().trim();
          et_key.setText(key);
          loadPage(0, true);
        })
        .show();
  }

  public void iv_prev() {
    // The bounds checks stop requests for pages that do not exist. On a single page, both buttons
    // do nothing.
    if (page > 0) {
      loadPage(page - 1, true);
    }
  }

  public void iv_next() {
    if (page < pageCount - 1) {
      loadPage(page + 1, true);
    }
  }

  /** 跳到某一页 */
  public void tv_page() {
    String[] pages = new String[pageCount];
    for (int i = 0; i < pageCount; i++) {
      pages[i] = "第" + (i + 1) + "页";
    }
    new AlertDialog.Builder(activity)
        .setSingleChoiceItems(pages, page, (dialog, which) -> {
          dialog.dismiss();
          loadPage(which, true);
        })
        .show();
  }

  public void onTvBackClicked() {
    finish();
  }

  /** 字库设置 */
  public void onTvMoreClicked(View view) {
    ZiLibSetActivity.safeStart(activity, zilibBean);
  }

  /** 长按弹出的“删除” */
  public void onDeletePopupClick(QMUINormalPopup popup, ZiBean glyph, View anchor, View clicked) {
    popup.dismiss();
    presenter.font_glyph_delete(zilibBean.get_id(), glyph.get_id());
  }

  @Override
  public void loadDataSuccess(RowBean<ZiLibDetailBean> data) {
    mRefresh_layout.finishRefresh();
    // The requested page becomes the current one only here, after its data arrived.
    page = loadingPage;
    // Page count is the total rounded up. A total of 41 gives (41+19)/20 = 3 pages, and 0 gives 1.
    pageCount = Math.max(1, (data.getTotal() + PAGE_SIZE - 1) / PAGE_SIZE);
    mAdapter.setNewData(data.getList());
    // A new page replaces the old content, so the grid returns to the top.
    mRv_zi.scrollToPosition(0);
    tv_page.setText((page + 1) + "/" + pageCount);
    // The pager bar is shown only when there is more than one page.
    rel_bottom.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
    iv_prev.setEnabled(page > 0);
    iv_next.setEnabled(page < pageCount - 1);
    if (data.getList() == null || data.getList().isEmpty()) {
      mStatus_view.showEmpty();
    } else {
      mStatus_view.showContent();
    }
  }

  @Override
  public void getfont_charsetSuccess(List<String> list) {
    // For example, 350 characters shows the title followed by "（350字）".
    et_key.setHint(zilibBean.get_title() + "（" + list.size() + "字）");
  }

  @Override
  public void getfont_charsetFail(String msg) {
    ToastUtils.showToast(activity, msg);
  }

  @Override
  public void deleteSuccess(String msg) {
    // 删后重读本页，页数随之更新
    EventBus.getDefault().post(new Bus_ZilibEdit());
    // If the deleted glyph was the last one on a later page, the page before it is loaded. With 41
    // items, deleting the one on page 3 loads page 2.
    loadPage(page > 0 && mAdapter.getData().size() <= 1 ? page - 1 : page, false);
  }

  @Override
  public void font_radicals(List<Map> list) {
    // Kept for the sort popup, which receives it when it opens.
    radicals = list;
  }

  @Override
  public void loadDataError(String msg) {
    mRefresh_layout.finishRefresh();
    // An error keeps the current page on screen and shows the error view only when the grid is
    // empty.
    if (mAdapter.getData().isEmpty()) {
      mStatus_view.showError();
    }
    // Empty messages are not shown as a toast.
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.showToast(activity, msg);
    }
  }

  @Override
  public void showProgress() {
    showProgressDialog("");
  }

  @Override
  public void disimissProgress() {
    closeProgressDialog();
  }

  /** 字库在设置里被删除后，本页随之关闭 */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onZilibDel(Bus_ZilibDel event) {
    finish();
  }

  @Override
  public void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
