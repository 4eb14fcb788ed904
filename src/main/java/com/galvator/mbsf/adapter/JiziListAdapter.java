/*
 * Shows jizi entries and folders in one RecyclerView, with an edit mode for checking several rows.
 * Rows live in list and checked beans live in set. getItemViewType picks the folder or entry
 * layout from each bean's isFolder. On every bind, onBindViewHolder reads isEdit and set to show
 * either the check box or the edit icon, and to choose the row's click listener. setNewData and
 * setEdit(false) empty set and hand it to callBack, so the selection restarts with new data or on
 * leaving edit mode.
 */
package com.galvator.mbsf.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.listener.JiziCheckClickListener;
import app.adapter.listener.JiziFoldClickListener;
import app.adapter.listener.JiziOpenClickListener;
import app.adapter.listener.JiziSelectClickListener;
import app.adapter.listener.JiziTitleClickListener;
import app.adapter.listener.JiziTitleEditClickListener;

import com.galvator.mbsf.R;
import com.galvator.mbsf.bean.JiziBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 我的集字列表：文件夹行（ViewHolder2）与集字行（ViewHolder）。编辑模式下行首显示勾选框，
 * 勾选的放在 set 里，每次变化调用 callBack.onSelectChange。
 */
public class JiziListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns one of these values; onCreateViewHolder inflates the folder layout
     * only for TYPE_FOLDER and the entry layout for any other value.
     */
    private static final int TYPE_JIZI = 0;
    private static final int TYPE_FOLDER = 1;

    public final List<JiziBean> list = new ArrayList<>();
    /**
     * Holds the beans checked in edit mode, found by HashSet lookup, so checking depends on
     * JiziBean's equals and hashCode. callBack receives this same instance, not a copy.
     */
    public final Set<JiziBean> set = new HashSet<>();
    public CallBack callBack;
    public Activity activity;
    public Fragment fragment;
    /** 正在列出所有文件夹（标题下拉的第 3 项）。 */
    public boolean isLJParent;
    public boolean isEdit;

    public interface CallBack {
        void onSelectChange(Set<JiziBean> set);
    }

    public JiziListAdapter(Activity activity, Fragment fragment, CallBack callBack) {
        this.activity = activity;
        this.fragment = fragment;
        this.callBack = callBack;
    }

    public int getCount() {
        return list.size();
    }

    public Set<JiziBean> getSet() {
        return set;
    }

    /**
     * Both collections are emptied before addData runs its notifyDataSetChanged, so no row is
     * drawn with a check left over from the old data; the callback then reports the empty set.
     */
    public void setNewData(List<JiziBean> data) {
        list.clear();
        set.clear();
        addData(data);
        callBack.onSelectChange(set);
    }

    public void addData(List<JiziBean> data) {
        if (data != null) {
            list.addAll(data);
        }
        // Runs even when data is null, so the call still redraws the list; unlike setNewData, it
        // does not touch set or callBack.
        notifyDataSetChanged();
    }

    /** 进入/退出编辑模式；退出时清空勾选。 */
    public void setEdit(boolean edit) {
        isEdit = edit;
        // Entering edit mode keeps any existing checks; only leaving it clears them and reports
        // the empty set.
        if (!edit) {
            set.clear();
            callBack.onSelectChange(set);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).isFolder() ? TYPE_FOLDER : TYPE_JIZI;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOLDER) {
            return new ViewHolder2(this, inflater.inflate(R.layout.item_jizi_folder, parent, false));
        }
        return new ViewHolder(this, inflater.inflate(R.layout.item_jizi_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        JiziBean bean = list.get(position);
        int check = set.contains(bean) ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_normal;
        if (holder instanceof ViewHolder2) {
            ViewHolder2 h = (ViewHolder2) holder;
            h.tv_title.setText(bean.get_title());
            h.iv_check.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            h.iv_check.setBackgroundResource(check);
            // The edit icon and the check box are never visible together: edit mode shows the box
            // and normal mode shows the icon.
            h.iv_edit.setVisibility(isEdit ? View.GONE : View.VISIBLE);
            h.iv_edit.setOnClickListener(new JiziTitleEditClickListener(h));
            // The click listener is replaced on every bind because holders are recycled and isEdit
            // can change; both branches set one, so a row never keeps a listener from another mode
            // or bean.
            h.itemView.setOnClickListener(isEdit ? new JiziCheckClickListener(h, bean) : new JiziFoldClickListener(h));
        } else {
            ViewHolder h = (ViewHolder) holder;
            h.tv_title.setText(bean.get_title());
            h.cb.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            h.cb.setBackgroundResource(check);
            h.iv_edit.setVisibility(isEdit ? View.GONE : View.VISIBLE);
            h.iv_edit.setOnClickListener(new JiziTitleClickListener(h));
            h.itemView.setOnClickListener(isEdit ? new JiziSelectClickListener(h) : new JiziOpenClickListener(h));
        }
    }

    /** 集字行 */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Back-reference to the owning adapter, so listeners built from the holder can reach its
         * list, set and flags.
         */
        public final JiziListAdapter this$0;
        public ImageView cb;
        public TextView tv_title;
        public ImageView iv_edit;

        public ViewHolder(JiziListAdapter adapter, View itemView) {
            super(itemView);
            this$0 = adapter;
            cb = itemView.findViewById(R.id.cb);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_edit = itemView.findViewById(R.id.iv_edit);
        }
    }

    /** 文件夹行 */
    public static class ViewHolder2 extends RecyclerView.ViewHolder {
        public final JiziListAdapter this$0;
        public ImageView iv_check;
        public TextView tv_title;
        public ImageView iv_edit;

        public ViewHolder2(JiziListAdapter adapter, View itemView) {
            super(itemView);
            this$0 = adapter;
            iv_check = itemView.findViewById(R.id.iv_check);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_edit = itemView.findViewById(R.id.iv_edit);
        }
    }
}
