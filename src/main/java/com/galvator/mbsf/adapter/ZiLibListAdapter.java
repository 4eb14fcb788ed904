/*
 * Binds font library cards in a RecyclerView from the public list, which callers fill and then
 * notify themselves. Each holder attaches its click and long-click listeners once, when it is
 * created. onBindViewHolder lays out the CommonItemView card from the bean every time a position
 * is shown.
 */
package com.galvator.mbsf.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.listener.ZiLibItemClickListener;
import app.adapter.listener.ZiLibItemLongClickListener;
import app.util.ColumnUtils;
import app.util.ScreenUtils;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.widget.CommonItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * 字库列表（我的字库）：每项显示字库的几个字、名称和作者；点击、长按交给 mCallBack。
 */
public class ZiLibListAdapter extends RecyclerView.Adapter<ZiLibListAdapter.ItemViewHolder> {

  public interface CallBack {
    void onItemClick(ZilibBean bean);

    void onItemLongClick(View view, ZilibBean bean, int position);
  }

  public final Context context;
  public List<ZilibBean> list = new ArrayList<>();
  public CallBack mCallBack;
  /**
   * Column width in pixels, computed once when the adapter is built; every card uses it for both
   * sides of its square top and for the width of its text area.
   */
  private final int width = ScreenUtils.dpToPx(ColumnUtils.columnWidth);

  public ZiLibListAdapter(Context context, CallBack callBack) {
    this.context = context;
    this.mCallBack = callBack;
  }

  public static class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ZiLibListAdapter this$0;
    public final CommonItemView itemView;

    public ItemViewHolder(ZiLibListAdapter adapter, View view) {
      super(view);
      this.this$0 = adapter;
      this.itemView = view.findViewById(R.id.mCommonItemView);
      // Set once per holder rather than per bind; the listeners get the holder, not a position or
      // a bean.
      view.setOnClickListener(new ZiLibItemClickListener(this));
      view.setOnLongClickListener(new ZiLibItemLongClickListener(this));
    }
  }

  @NonNull
  @Override
  public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new ItemViewHolder(this, LayoutInflater.from(context).inflate(R.layout.item_zilib, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
    ZilibBean item = list.get(position);
    CommonItemView view = holder.itemView;
    view.setRowColumnCount(4);
    view.setTopSize(width, width);
    // The text area is 36 dp tall on large screens and 29 dp otherwise.
    view.setBottomSize(width, ScreenUtils.dpToPx(MainApplication.instance.isLargeScreen ? 36 : 29));
    view.bindGrid(item.get_thumbs(), width);
    view.setTitle(item.get_title(), 0);
    view.setAuthor(TextUtils.isEmpty(item.get_author()) ? "" : item.get_author(), 0);
    // setVipVisible gets true only when free is 0.
    view.setVipVisible(item.free == 0);
  }

  @Override
  public int getItemCount() {
    return list.size();
  }
}
