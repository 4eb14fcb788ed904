/*
 * Holds its own copy of the font library rows and binds each one to a CommonItemView card, with an
 * optional check box per card. setNewData replaces the rows with a full refresh. addData appends
 * and reports only the inserted range, which suits paged loading. Selection is kept as library ids
 * in selectedIds and read on each bind, so a check follows the library rather than its position.
 */
package com.galvator.mbsf.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.listener.ZiLibNewItemClickListener;
import app.adapter.listener.ZilibFavoriteClickListener;
import app.util.ColumnUtils;
import app.util.ScreenUtils;

import com.galvator.mbsf.MainApplication;
import com.galvator.mbsf.R;
import com.galvator.mbsf.bean.ZilibBean;
import com.galvator.mbsf.widget.CommonItemView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Font libraries as cards (thumbnail grid, author, title, vip badge). In select mode each card
 * gets a check box that toggles its id in selectedIds.
 */
public class ZiLibListNewAdapter extends RecyclerView.Adapter<ZiLibListNewAdapter.ItemViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * setNewData and addData leave this set untouched, so ids stay checked across reloads until a
     * caller clears them.
     */
    public final Set<String> selectedIds = new HashSet<>();
    public Runnable onSelectionChanged;
    public OnItemClickListener onItemClickListener;
    public boolean selectMode;
    private final List<ZilibBean> mData = new ArrayList<>();

    public List<ZilibBean> getData() {
        return mData;
    }

    public ZilibBean getItem(int position) {
        return mData.get(position);
    }

    public void setNewData(List<ZilibBean> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<ZilibBean> data) {
        if (data == null) return;
        int start = mData.size();
        mData.addAll(data);
        // Example: with 20 rows and 10 new ones, start is 20 and rows 20 to 29 are announced as
        // inserted.
        notifyItemRangeInserted(start, data.size());
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemViewHolder holder = new ItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zilib, parent, false));
        // Attached once at creation; the listener gets the holder rather than a bound position.
        holder.itemView.setOnClickListener(new ZiLibNewItemClickListener(holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        ZilibBean item = mData.get(position);
        int width = ScreenUtils.dpToPx(ColumnUtils.columnWidth);
        CommonItemView view = holder.commonItemView;
        view.setRowColumnCount(4);
        // The text area is 36 dp tall when the large text flag is set and 29 dp otherwise.
        view.setBottomSize(width, ScreenUtils.dpToPx(MainApplication.appState.isLargeText ? 36 : 29));
        view.bindGrid(item.get_thumbs(), width);
        view.setTopSize(width, width);
        // Authors keep at most their first 3 characters.
        String author = TextUtils.isEmpty(item.get_author()) ? "" : item.get_author();
        // Example: "ABCDE" shows as "ABC", while a null or empty author shows as an empty string.
        view.setAuthor(author.length() > 3 ? author.substring(0, 3) : author, 0);
        view.setVipVisible(item.free == 0);
        view.setTitle(item.get_title(), 0);
        // The check box shows only in selectMode and is checked when this library's id is in
        // selectedIds; a new listener for this bean is made on each bind.
        view.setCheckable(selectMode, selectedIds.contains(item.get_id()), new ZilibFavoriteClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ZiLibListNewAdapter this$0;
        public final CommonItemView commonItemView;

        public ItemViewHolder(ZiLibListNewAdapter adapter, View itemView) {
            super(itemView);
            this$0 = adapter;
            commonItemView = itemView.findViewById(R.id.mCommonItemView);
        }
    }
}
