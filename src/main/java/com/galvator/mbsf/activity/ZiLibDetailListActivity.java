/*
 * Lets the owner manage the characters in one of their own libraries, which arrives as the "bean"
 * extra. The screen lists the uploaded characters in pages, takes a single-character image from
 * the album or the camera, asks which character it shows, and uploads it. A long press deletes a
 * character. Presenter callbacks refill the grid, and each upload or delete posts Bus_ZilibEdit so
 * that other open screens reload.
 */
package com.galvator.mbsf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.ZiLibDetailItemLongClickListener;
import app.listener.ZiLibDetailRefreshListener;
import app.listener.ZiLibReloadClickListener;
import app.util.RecyclerLayouts;
import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galvator.mbsf.R;
import com.galvator.mbsf.adapter.ZiLibDetailListAdapter;
import com.galvator.mbsf.api.presenter.ZiLibDetailListPresenterImpl;
import com.galvator.mbsf.api.view.ZiLibDetailListView;
import com.galvator.mbsf.base.MyBaseActivity;
import com.galvator.mbsf.bean.Bus_ZilibEdit;
import com.galvator.mbsf.bean.RowBean;
import com.galvator.mbsf.bean.ZiBean;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.widget.MultipleStatusView;
import com.galvator.mbsf.widget.MySmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑自己的字库：列出已上传的字；从相册或相机取一张单字图片，填上是哪个字后上传；长按删字。
 */
public class ZiLibDetailListActivity extends MyBaseActivity<ZiLibDetailListView, ZiLibDetailListPresenterImpl>
    implements ZiLibDetailListView {

  /**
   * Request codes that tell the two image sources apart when their results arrive in
   * onActivityResult.
   */
  private static final int REQUEST_ALBUM = 1;
  private static final int REQUEST_CAMERA = 2;

  public MultipleStatusView mStatus_view;
  public MySmartRefreshLayout mRefresh_layout;
  public LinearLayout lay_bottom;
  public RecyclerView mRv_zi;
  public ImageView iv_hanzi_image;
  public ImageView iv_font;
  public TextView mTitle;
  public TextView mTvLeft;
  public TextView mTvRight;

  private ZilibBean bean;
  private ZiLibDetailListAdapter mAdapter;
  /** 取来待上传的图片 */
  private Bitmap pickedBitmap;

  /**
   * The library travels as a Serializable extra under "bean", and initView reads it back under the
   * same key.
   */
  public static void safeStart(Context activity, ZilibBean bean) {
    Intent intent = new Intent(activity, ZiLibDetailListActivity.class);
    intent.putExtra("bean", bean);
    activity.startActivity(intent);
  }

  @Override
  public ZiLibDetailListPresenterImpl getPresenter() {
    return new ZiLibDetailListPresenterImpl();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_zi_lib_detail_list;
  }

  @Override
  public void initView() {
    bean = (ZilibBean) getIntent().getSerializableExtra("bean");
    // Without a library there is no id to query, so the screen closes and sets up nothing else.
    if (bean == null) {
      finish();
      return;
    }
    mTitle.setText(bean.get_title());
    mAdapter = new ZiLibDetailListAdapter(activity);
    mAdapter.setOnItemLongClickListener(new ZiLibDetailItemLongClickListener(this));
    RecyclerLayouts.attachGrid(activity, mRv_zi, 4);
    mRv_zi.setAdapter(mAdapter);
    mRefresh_layout.setOnRefreshListener(this::onRefresh);
    // Loading more asks for glyphs from an offset equal to the number already shown. With 40
    // shown, the next request starts at 40.
    mRefresh_layout.setRunnable(() -> presenter.font_glyphs(bean.get_id(), mAdapter.getData().size(), false));
    mStatus_view.setOnRetryClickListener(new ZiLibDetailRefreshListener(this));
    mStatus_view.showLoading();
    // the loading view's tap stops waiting and shows the list as it is
    mStatus_view.loadingView.setOnClickListener(new ZiLibReloadClickListener(this));
    // The first load uses the same path as pull-to-refresh, which is offset 0, so the result
    // replaces the list.
    onRefresh(null);
  }

  public void onRefresh(RefreshLayout refreshLayout) {
    presenter.font_glyphs(bean.get_id(), 0, false);
  }

  /** 长按删字 */
  public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    ZiBean zi = mAdapter.getItem(position);
    // The glyph is captured when the dialog opens, so the delete request uses that glyph's id even
    // if the list reloads in the meantime.
    new AlertDialog.Builder(activity)
        .setMessage("删除“" + zi.get_hanzi() + "”？")
        .setNegativeButton("取消", null)
        .setPositiveButton("删除", (dialog, which) -> presenter.font_glyph_delete(bean.get_id(), zi.get_id()))
        .show();
  }

  public void iv_sdcard(View view) {
    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM);
  }

  public void iv_camera(View view) {
    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled picker or camera comes back without RESULT_OK, and the screen then keeps any
    // image it already had.
    if (resultCode != RESULT_OK || data == null) {
      return;
    }
    Bitmap bitmap = null;
    if (requestCode == REQUEST_ALBUM && data.getData() != null) {
      // The album returns a content Uri, so the bytes are read through the ContentResolver and the
      // stream is closed after decoding.
      try (InputStream in = getContentResolver().openInputStream(data.getData())) {
        bitmap = BitmapFactory.decodeStream(in);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (requestCode == REQUEST_CAMERA && data.getExtras() != null) {
      // Without an output Uri, ACTION_IMAGE_CAPTURE returns only a small thumbnail Bitmap in the
      // "data" extra.
      bitmap = (Bitmap) data.getExtras().get("data");
    }
    if (bitmap == null) {
      ToastUtils.showToast(activity, "图片无法读取");
      return;
    }
    pickedBitmap = bitmap;
    iv_hanzi_image.setImageBitmap(bitmap);
    // The character dialog opens straight away, so one pick leads directly to the upload question.
    iv_font(iv_font);
  }

  /** 上传取来的图片：先填是哪个字 */
  public void iv_font(View view) {
    if (pickedBitmap == null) {
      ToastUtils.showToast(activity, "请先从相册或相机取一张单字图片");
      return;
    }
    final EditText editText = new EditText(activity);
    editText.setHint("这张图是哪个字");
    new AlertDialog.Builder(activity)
        .setView(editText)
        .setNegativeButton("取消", null)
        .setPositiveButton("上传", (dialog, which) -> {
          String ch = editText.getText().toString().trim();
          // Counting code points instead of chars means a character stored as a surrogate pair
          // still counts as one. "永" passes, while "" and "永字" are rejected.
          if (ch.codePointCount(0, ch.length()) != 1) {
            ToastUtils.showToast(activity, "请填一个字");
            return;
          }
          // pickedBitmap is kept until the upload succeeds, so after a rejected entry or a failed
          // upload the user can open this dialog again without picking a new image.
          presenter.upload(bean.get_id(), ch, pickedBitmap);
        })
        .show();
  }

  public void left_button_(View view) {
    finish();
  }

  public void left_txt_(View view) {
    finish();
  }

  /** 字库设置 */
  public void right_button_(View view) {
    ZiLibSetActivity.safeStart(activity, bean);
  }

  public void right_txt_(View view) {
    ZiLibSetActivity.safeStart(activity, bean);
  }

  @Override
  public void loadDataSuccess(RowBean<ZiBean> data) {
    mRefresh_layout.finishRefresh();
    mRefresh_layout.finishLoadMore();
    // Cur 0 marks a first page, which replaces the list. Any other offset appends to it.
    if (data.getCur() == 0) {
      mAdapter.setNewData(data.getList());
    } else {
      mAdapter.addData(data.getList());
    }
    // Load-more stays on while fewer items are shown than the total. With a total of 45, 40 shown
    // keeps it on and 45 shown turns it off.
    mRefresh_layout.setEnableLoadMore(mAdapter.getData().size() < data.getTotal());
    if (mAdapter.getData().isEmpty()) {
      mStatus_view.showEmpty();
    } else {
      mStatus_view.showContent();
    }
  }

  @Override
  public void loadDataError(String msg) {
    mRefresh_layout.finishRefresh();
    mRefresh_layout.finishLoadMore();
    // The error page appears only when nothing is on screen. Otherwise the current list stays and
    // only the message is shown.
    if (mAdapter.getData().isEmpty()) {
      mStatus_view.showError();
    }
    ToastUtils.showToast(activity, msg);
  }

  @Override
  public void uploadSuccess(ZiBean ziBean) {
    ToastUtils.showToast(activity, "“" + ziBean.get_hanzi() + "”已上传");
    // Clearing the picked image makes the next upload require a fresh pick.
    pickedBitmap = null;
    iv_hanzi_image.setImageDrawable(null);
    // Other open screens that subscribe to Bus_ZilibEdit, such as the library list and the
    // settings page, reload when this is posted.
    EventBus.getDefault().post(new Bus_ZilibEdit());
    onRefresh(null);
  }

  @Override
  public void uploadFail(String fail) {
    ToastUtils.showToast(activity, fail);
  }

  @Override
  public void deleteSuccess(String success) {
    EventBus.getDefault().post(new Bus_ZilibEdit());
    onRefresh(null);
  }

  @Override
  public void deleteFail(String fail) {
    ToastUtils.showToast(activity, fail);
  }

  @Override
  public void addSuccess(String success) {
    onRefresh(null);
  }

  @Override
  public void addFail(String fail) {
    ToastUtils.showToast(activity, fail);
  }

  @Override
  public void preferSuccess(String success) {
    onRefresh(null);
  }

  @Override
  public void preferFail(String fail) {
    ToastUtils.showToast(activity, fail);
  }

  @Override
  public void showProgress() {
    showProgressDialog("");
  }

  @Override
  public void disimissProgress() {
    closeProgressDialog();
  }
}
