/*
 * Lists zitie entries with a cover, a name and an author · subtitle line, and supports an edit
 * mode where rows are checked by position. data and selectedPositions are shared by all binds.
 * onBindViewHolder picks the row's click listener from isEdit and from whether listener is set.
 * Because checks are stored as positions, setNewData and setEdit both clear them. addData appends
 * after the existing rows, so earlier positions stay valid.
 */
package com.galvator.mbsf.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvator.mbsf.R;
import com.galvator.mbsf.bean.ZitieBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.adapter.listener.ZitieCheckClickListener;
import app.adapter.listener.ZitieItemClickListener;

/**
 * 字帖列表：封面、名称、书家·字体。编辑模式（isEdit）下每行显示勾选框，点击行切换选中，选中的位置在 selectedPositions。
 */
public class ZitieListAdapter extends RecyclerView.Adapter<ZitieListAdapter.ViewHolder> {

    public interface Callback {
        void onSelectChange(Collection<Integer> selected);
    }

    public interface OnItemClickListener {
        void onItemClick(ZitieBean bean, int position);
    }

    public final List<ZitieBean> data = new ArrayList<>();
    /**
     * TreeSet keeps checked positions in ascending order, so a caller iterating them gets rows
     * from top to bottom.
     */
    public final Set<Integer> selectedPositions = new TreeSet<>();
    public Callback callback;
    public OnItemClickListener listener;
    public boolean isEdit;

    public void setNewData(List<ZitieBean> list) {
        data.clear();
        selectedPositions.clear();
        addData(list);
    }

    public void addData(List<ZitieBean> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Checks are cleared on entering edit mode as well as on leaving it; callback is not called
     * here.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
        selectedPositions.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zitie_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ZitieBean bean = data.get(position);
        holder.tv_name.setText(bean.get_name());
        // Example: author A and subtitle B show as "A · B".
        holder.tv_subtitle.setText(bean.get_author() + " · " + bean.get_subtitle());
        // Glide ties the load to this row's view, so a recycled row's earlier load is replaced by
        // the new cover.
        Glide.with(holder.itemView).load(bean.get_cover_url()).into(holder.iv_cover);
        holder.cb.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        holder.cb.setBackgroundResource(selectedPositions.contains(position) ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_normal);
        // In edit mode, a click goes to the check listener with this position; otherwise the item
        // listener is attached only when listener has been set.
        if (isEdit) {
            holder.itemView.setOnClickListener(new ZitieCheckClickListener(this, position, holder));
        } else if (listener != null) {
            holder.itemView.setOnClickListener(new ZitieItemClickListener(this, bean, position));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iv_cover;
        public final TextView tv_name;
        public final TextView tv_subtitle;
        public final ImageView cb;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_subtitle = itemView.findViewById(R.id.tv_subtitle);
            cb = itemView.findViewById(R.id.cb);
        }
    }
}
