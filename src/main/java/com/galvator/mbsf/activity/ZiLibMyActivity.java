/*
 * Lists the libraries of one subset, "my" unless the starting intent names another, in a grid that
 * loads page after page. A tap opens a library's character list. A long press either opens its
 * settings or imports a font file. The import copies the chosen file to the cache and posts it as
 * a multipart form with byte progress. A streamed reply then reports progress one line per
 * character and ends with the finished library. The activity is registered on EventBus between
 * initView and onDestroy, and edit or delete events trigger a reload from the first page.
 */
package com.galvator.mbsf.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.ZiLibChunkListener;
import app.listener.ZiLibMyCloseClickListener;
import app.listener.ZiLibMyProgressListener;
import app.util.ColumnUtils;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;
import app.worker.StreamingResponseCallback;

import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.ZiLibListAdapter;
import com.galvator.mbsf.api.ProgressRequestBody;
import com.galvator.mbsf.api.ServerConfig;
import com.galvator.mbsf.api.presenter.ZiLibListPresenterImpl;
import com.galvator.mbsf.api.view.ZiLibListView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_ZilibDel;
import com.galvator.mbsf.bean.Bus_ZilibEdit;
import com.galvator.mbsf.bean.RequestBean;
import com.galvator.mbsf.bean.ResponseData;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.widget.MultipleStatusView;
import com.galvator.mbsf.common.NetworkClient;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人字库：自己建的字库（subset "my"）。点开看字；长按导入字体文件（上传进度、逐字导入进度）或进入设置；右上角新建字库。
 */
public class ZiLibMyActivity extends MyBaseActivity<ZiLibListView, ZiLibListPresenterImpl>
    implements ZiLibListView, ZiLibListAdapter.CallBack {

  public RecyclerView mRecyclerView;
  public MySmartRefreshLayout mRefreshLayout;
  public MultipleStatusView mMultipleStatusView;

  private static final int REQUEST_FONT_FILE = 1;

  /**
   * Can be replaced by the "subset" extra, and every font_query in this class sends it.
   */
  private String subset = "my";
  /** 正在导入字体文件的字库 */
  private String importFid;
  private ZiLibListAdapter mAdapter;

  public static void safeStart(Activity activity, String subset) {
    Intent intent = new Intent(activity, ZiLibMyActivity.class);
    intent.putExtra("subset", subset);
    activity.startActivity(intent);
  }

  @Override
  public ZiLibListPresenterImpl getPresenter() {
    return new ZiLibListPresenterImpl();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_zi_lib_my;
  }

  @Override
  public void initView() {
    if (getIntent().getStringExtra("subset") != null) {
      subset = getIntent().getStringExtra("subset");
    }
    // Registration here is paired with unregister in onDestroy, and the @Subscribe methods below
    // rely on it.
    EventBus.getDefault().register(this);
    topBar.setTitle("个人字库");
    topBar.setLeftButton("返回", new ZiLibMyCloseClickListener(this));
    topBar.setRightButton("新建", v -> startActivity(new Intent(activity, ZiLibAddActivity.class)));
    mAdapter = new ZiLibListAdapter(activity, this);
    RecyclerLayouts.attachGrid(activity, mRecyclerView, ColumnUtils.getColumnCount(activity));
    mRecyclerView.setAdapter(mAdapter);
    mRefreshLayout.setOnRefreshListener(refreshLayout -> presenter.font_query(subset, 0, false));
    // 上拉加载：从已有的条数接着读
    mRefreshLayout.setRunnable(() -> presenter.font_query(subset, mAdapter.list.size(), false));
    // Retry is the one query in this class that passes true as its last argument.
    mMultipleStatusView.setOnRetryClickListener(v -> presenter.font_query(subset, 0, true));
    mMultipleStatusView.showLoading();
    // Offset 0 marks a fresh list, which makes loadDataSuccess clear the old items.
    presenter.font_query(subset, 0, false);
  }

  @Override
  public void onItemClick(ZilibBean bean) {
    // isCanOpen decides from the bean's free value whether the library may be opened, and a
    // refused tap does nothing here.
    if (isCanOpen(bean.free)) {
      Intent intent = new Intent(activity, ZiLibZiListActivity.class);
      // ZiLibZiListActivity reads the library back under the "zilibBean" key and closes if it is
      // missing.
      intent.putExtra("zilibBean", bean);
      startActivity(intent);
    }
  }

  /** 长按：导入字体文件，或进入字库设置 */
  @Override
  public void onItemLongClick(View view, ZilibBean bean, int position) {
    new AlertDialog.Builder(activity)
        .setTitle(bean.get_title())
        .setItems(new String[]{"导入字体文件", "字库设置"}, (dialog, which) -> {
          // Index 0 is "导入字体文件" (import a font file), and any other index opens the settings page.
          if (which == 0) {
            importFid = bean.get_id();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // Any MIME type is allowed, so the user is not stopped by how a provider labels font
            // files.
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_FONT_FILE);
          } else {
            ZiLibSetActivity.safeStart(activity, bean);
          }
        })
        .show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a completed font pick with a Uri continues, and every other result is ignored.
    if (requestCode != REQUEST_FONT_FILE || resultCode != RESULT_OK || data == null || data.getData() == null) {
      return;
    }
    // 复制到缓存文件，上传时按字节报告进度
    File fontFile = new File(getCacheDir(), "font_import.ttf");
    try (InputStream in = getContentResolver().openInputStream(data.getData());
         OutputStream out = new FileOutputStream(fontFile)) {
      byte[] buffer = new byte[8192];
      int len;
      while ((len = in.read(buffer)) != -1) {
        out.write(buffer, 0, len);
      }
    } catch (Exception e) {
      ToastUtils.showToast(activity, "文件无法读取");
      return;
    }
    RequestBean requestBean = new RequestBean();
    requestBean.addParams("fid", importFid);
    // The form sends the library id through RequestBean's "p" part, the fixed "c" value, and the
    // file as "font" wrapped in a ProgressRequestBody whose listener receives this activity.
    MultipartBody body = new MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("p", requestBean.getParams())
        .addFormDataPart("c", "1003")
        .addFormDataPart("font", fontFile.getName(), new ProgressRequestBody(fontFile,
            MediaType.parse("application/octet-stream"), new ZiLibMyProgressListener(this)))
        .build();
    Request request = new Request.Builder().url(ServerConfig.baseUrl + "font_import").post(body).build();
    // The dialog starts at 0%. Upload percentages, and later the per-character counts, replace its
    // text.
    showProgressDialog("上传字体 0%");
    // 服务器每导入一个字回一行
    NetworkClient.instance.httpClient.newCall(request)
        .enqueue(new StreamingResponseCallback(NetworkClient.instance, new ZiLibChunkListener(this)));
  }

  /**
   * Rewrites the dialog text with a percentage. For example, 37 gives "上传字体 37%".
   */
  public void updateUploadProgress(int progress) {
    showProgressDialog("上传字体 " + progress + "%");
  }

  /** One line of the import: a character done, the library at the end, or an error. */
  public void handleChunk(String chunk) {
    // The anonymous TypeToken subclass keeps the generic type ResponseData<JsonObject> at runtime,
    // so Gson can build the nested data object.
    ResponseData<JsonObject> line = new Gson().fromJson(chunk, new TypeToken<ResponseData<JsonObject>>() {
    }.getType());
    // A non-zero stat ends the import. The dialog closes and the server's error title and message
    // are shown together.
    if (line.getStat() != 0) {
      closeProgressDialog();
      ToastUtils.showToast(activity, line.getError().getTitle() + line.getError().getMessage());
      return;
    }
    JsonObject data = line.getData();
    // A line whose data has "_font" is the final one, and the list is then reloaded from offset 0
    // to show the updated library.
    if (data.has("_font")) {
      closeProgressDialog();
      ToastUtils.showToast(activity, "导入完成");
      presenter.font_query(subset, 0, false);
    } else {
      // Progress lines carry done and total counts. For example, {"_done":12,"_total":300} shows
      // "导入 12/300".
      showProgressDialog("导入 " + data.get("_done").getAsInt() + "/" + data.get("_total").getAsInt());
    }
  }

  @Override
  public void loadDataSuccess(RowBean<ZilibBean> data) {
    mRefreshLayout.finishRefresh();
    mRefreshLayout.finishLoadMore();
    if (data.getCur() == 0) {
      // Offset 0 replaces the list, and later pages are appended to the items already held.
      mAdapter.list.clear();
    }
    // A null page list adds nothing, but the counts, load-more state and status view are still
    // updated.
    if (data.getList() != null) {
      mAdapter.list.addAll(data.getList());
    }
    // The adapter's list is changed directly, so the adapter must be told to redraw.
    mAdapter.notifyDataSetChanged();
    mRefreshLayout.setTotal(data.getTotal());
    // For example, with a total of 25 and 20 shown, load-more stays on. At 25 shown it turns off.
    mRefreshLayout.setEnableLoadMore(mAdapter.list.size() < data.getTotal());
    if (mAdapter.list.isEmpty()) {
      mMultipleStatusView.showEmpty();
    } else {
      mMultipleStatusView.showContent();
    }
  }

  @Override
  public void loadDataError(String msg) {
    mRefreshLayout.finishRefresh();
    mRefreshLayout.finishLoadMore();
    if (mAdapter.list.isEmpty()) {
      mMultipleStatusView.showError();
    }
    ToastUtils.showToast(activity, msg);
  }

  @Override
  public void showProgress() {
    showProgressDialog("");
  }

  @Override
  public void disimissProgress() {
    closeProgressDialog();
  }

  /** 新建、修改、上传单字或删除后重读列表 */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onZilibEdit(Bus_ZilibEdit event) {
    presenter.font_query(subset, 0, false);
  }

  /**
   * When a library is deleted from its settings page, the list is read again from the first page.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onZilibDel(Bus_ZilibDel event) {
    presenter.font_query(subset, 0, false);
  }

  @Override
  public void onDestroy() {
    // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }
}
