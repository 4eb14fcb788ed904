/*
 * Drives an expandable list of author groups whose children are single authors, and tracks two
 * kinds of selection: a whole group, marked by the bean's selected flag and remembered in
 * lastGroupBean, or one author name held in itemNameSelect. Group clicks reach handleGroupClicked
 * through the listeners set in onBindGroupViewHolder; it toggles the clicked group, clears the one
 * remembered before it, and reports the title plus a comma-joined author list through the
 * Callback. A child click clears any group selection, stores the name and reports it. Binding
 * reads both kinds of selection to pick colours, icons and arrow visibility, so each state change
 * is followed by notifyDataSetChanged.
 */
package com.galvator.mbsf.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.listener.AuthorChildLongClickListener;
import app.adapter.listener.AuthorGroupClickListener;
import app.adapter.listener.AuthorGroupClickListener2;

import com.galvator.mbsf.R;
import com.galvator.mbsf.bean.AuthorGroupBean;
import com.galvator.mbsf.bean.ZiAuthorBean;
import com.galvator.mbsf.widget.expandlist.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public class ZiListAuthorAdapter2 extends ExpandableRecyclerViewAdapter<ZiListAuthorAdapter2.GroupVH, ZiListAuthorAdapter2.ChildVH> {
    private final Callback mCallback;
    /**
     * Name of the single highlighted author; a child is highlighted when its non-empty name equals
     * this value.
     */
    private String itemNameSelect = "";
    /**
     * Together with isZhuanKe, decides in handleGroupClicked whether a group may be selected at
     * all.
     */
    private boolean isDynasty = false;
    private boolean isZhuanKe = false;
    /**
     * Last position passed to setChildChecked; -1 means no earlier position needs refreshing.
     */
    private int mChildPosition = -1;
    /**
     * The list instance given to the constructor, cleared and refilled by setData.
     */
    private final List<ExpandableGroup> groups;
    /**
     * Group most recently selected by handleGroupClicked or setGroupSelected; it may stay set
     * after deselection, so hasGroupSelected also checks its selected flag.
     */
    public AuthorGroupBean lastGroupBean;

    public interface Callback {

        /**
         * authorList holds the group's author names joined by commas, or is empty when the click
         * deselected the group.
         */
        void onGroupItemClick(String title, String authorList);

        void onChildItemClick(String name);

        void onChildItemLongClick(View view, ZiAuthorBean childBean);
    }

    public ZiListAuthorAdapter2(List<ExpandableGroup> groups, Callback callback) {
        super(groups);
        this.groups = groups;
        this.mCallback = callback;
    }

    /**
     * Joins the names of the first group whose flag is set, e.g. authors A, B and C give "A,B,C";
     * returns "" when no group is selected. The cast assumes every group is an AuthorGroupBean.
     */
    public String getAuthors() {
        for (AuthorGroupBean authorGroupBean : (List<AuthorGroupBean>) (List) getGroups()) {
            if (authorGroupBean.selected) {
                StringBuilder stringBuilder = new StringBuilder();
                List<ZiAuthorBean> items = authorGroupBean.getItems();
                for (int i = 0; i < items.size(); i++) {
                    stringBuilder.append(items.get(i).get_name());
                    if (i < items.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
                return stringBuilder.toString();
            }
        }
        return "";
    }

    /**
     * Returns the remembered group's title only while that group is still selected.
     */
    public String getGroupTitle() {
        return hasGroupSelected() ? lastGroupBean.getTitle() : "";
    }

    @Override
    public int getItemViewType(int flatPosition) {
        if (isGroupPosition(flatPosition)) {
            return 2;
        }
        return 1;
    }


    @Override
    public void setData(List<? extends ExpandableGroup> data) {
        super.setData(data);
        this.groups.clear();
        this.groups.addAll(data);
        notifyDataSetChanged();
    }

    public void setDynasty(boolean dynasty) {
        isDynasty = dynasty;
    }

    /**
     * True only for a non-empty title other than "书法家" that matches the currently selected group.
     */
    public boolean isGroupTitle(String title) {
        return !TextUtils.isEmpty(title) && !"书法家".equals(title)
                && hasGroupSelected() && title.equals(lastGroupBean.getTitle());
    }

    public boolean hasGroupTitle(String title) {
        for (AuthorGroupBean authorGroupBean : (List<AuthorGroupBean>) (List) getGroups()) {
            if (authorGroupBean.getTitle().equals(title)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Flags are read with && before ||, so selection is ignored whenever isZhuanKe is set, and
     * otherwise only a group titled "收藏" passes unless isDynasty is set.
     */
    public void handleGroupClicked(ExpandableGroup group) {
        if (group == null) {
            return;
        }
        AuthorGroupBean groupBean = AuthorGroupBean.authorGroupBean(group);
        if (!isDynasty && !"收藏".equals(group.getTitle()) || isZhuanKe) {
            return;
        }

        //是否切换了组
        if ((lastGroupBean == null || lastGroupBean.getTitle().equals(groupBean.getTitle()))) {
            // First click, or the same title clicked again: the group's flag simply toggles.
            groupBean.selected = !groupBean.selected;
            notifyDataSetChanged();
        } else {
            // A different group: the old one is cleared first so only one group shows as selected.
            // Groups are compared by title, so two beans with the same title count as one.
            lastGroupBean.selected = false;
            groupBean.selected = !groupBean.selected;
            notifyDataSetChanged();
        }
        // On deselection no names are added, so the callback receives "".
        StringBuilder stringBuilder = new StringBuilder();
        if (groupBean.selected) {
            List<ZiAuthorBean> items = groupBean.getItems();
            for (int i = 0; i < items.size(); i++) {
                stringBuilder.append(items.get(i).get_name());
                if (i < items.size() - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        // Remembered even when just deselected; hasGroupSelected then returns false because of the
        // flag.
        lastGroupBean = groupBean;
        if (mCallback != null)
            mCallback.onGroupItemClick(group.getTitle(), stringBuilder.toString());
    }

    public final boolean hasGroupSelected() {
        return lastGroupBean != null && lastGroupBean.selected;
    }


    /**
     * Clears the flag but keeps lastGroupBean, so a later group click still compares against it.
     */
    public void resetGroupSelected() {
        if (hasGroupSelected()) {
            lastGroupBean.selected = false;
            notifyDataSetChanged();
        }
    }

    public void setItemNameSelect(String itemNameSelect) {
        this.itemNameSelect = itemNameSelect;
        notifyDataSetChanged();
    }

    public String getItemNameSelect() {
        return itemNameSelect;
    }

    /**
     * Header row; expand and collapse only turn the arrow between 90 and 0 degrees.
     */
    public class GroupVH extends GroupViewHolder {

        public Context context;
        public TextView titleText;
        public ImageView arrowImage;
        public ImageView checkIcon;
        public View arrowArea;


        public GroupVH(View itemView) {
            super(itemView);
            context = itemView.getContext();
            titleText = itemView.findViewById(R.id.tv_reading_title);
            //箭头
            arrowImage = itemView.findViewById(R.id.iv_reading_arrow);
            checkIcon = itemView.findViewById(R.id.iv_list_author_group_check);
            arrowArea = itemView.findViewById(R.id.list_layout_arrow);
        }

        @Override
        public void collapse() {
            arrowImage.setRotation(0);
        }

        @Override
        public void expand() {
            arrowImage.setRotation(90);
        }
    }

    public class ChildVH extends ChildViewHolder {
        public Context context;
        public ImageView iconImage;
        public TextView nameText;
        public TextView numText;

        public ChildVH(View itemView) {
            super(itemView);
            context = itemView.getContext();
            nameText = itemView.findViewById(R.id.tv_author);
            numText = itemView.findViewById(R.id.tv_reading_num);

            iconImage = itemView.findViewById(R.id.iv_list_author_child_check);
        }
    }

    @Override
    public GroupVH onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every group row uses the same layout.
        return new GroupVH(LayoutInflater.from(parent.getContext()).inflate(2131492968, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(GroupVH holder, int flatPosition, ExpandableGroup group) {
        // Requires every group to be an AuthorGroupBean.
        AuthorGroupBean groupBean = (AuthorGroupBean) group;
        String title = group.getTitle();
        holder.titleText.setText(title);
        // A selected group shows its check icon and hides the arrow area, which also hides the
        // arrow's own click listener.
        if (groupBean.selected) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.arrowArea.setVisibility(View.GONE);
            holder.titleText.setTextColor(holder.context.getResources().getColor(2131099943));
            holder.itemView.setBackgroundColor(holder.context.getResources().getColor(2131099713));
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.arrowArea.setVisibility(View.VISIBLE);
            holder.titleText.setTextColor(holder.context.getResources().getColor(2131099684));
            holder.itemView.setBackgroundColor(holder.context.getResources().getColor(2131099778));
        }
        //点击事件
        holder.itemView.setOnClickListener(new AuthorGroupClickListener2(this, group));
        // Row and arrow area get separate listeners, each holding this adapter and the group.
        holder.arrowArea.setOnClickListener(new AuthorGroupClickListener(this, group));
    }

    @Override
    public ChildVH onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ChildVH(LayoutInflater.from(parent.getContext()).inflate(2131492967, parent, false));
    }

    @Override
    public void onBindChildViewHolder(ChildVH holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // An empty group binds nothing, so a recycled holder keeps its earlier text and listeners.
        if (group.getItems().size() == 0) {
            return;
        }
        AuthorGroupBean groupBean = (AuthorGroupBean) group;
        ZiAuthorBean childBean = (ZiAuthorBean) group.getItems().get(childIndex);
        if (childBean != null) {
            holder.nameText.setText(childBean.get_name());
            // A count of zero or less shows as blank text.
            holder.numText.setText(childBean.get_num() > 0 ? String.valueOf(childBean.get_num()) : "");
            // favourites are shown in bold
            holder.nameText.setTypeface(Typeface.defaultFromStyle(childBean.isFav() ? Typeface.BOLD : Typeface.NORMAL));
            // && binds first: a row is highlighted when its name matches itemNameSelect or when
            // its whole group is selected.
            if (!TextUtils.isEmpty(childBean.get_name()) && childBean.get_name().equals(itemNameSelect)
                    || groupBean.selected) {
                holder.nameText.setTextColor(holder.context.getResources().getColor(2131099713));
                holder.itemView.setBackgroundColor(holder.context.getResources().getColor(2131099943));
                holder.iconImage.setImageResource(2131230869);
                // The icon marks only a single picked author; it stays hidden when the whole group
                // is highlighted.
                holder.iconImage.setVisibility(groupBean.selected ? View.GONE : View.VISIBLE);
            } else {
                holder.nameText.setTextColor(holder.context.getResources().getColor(2131099684));
                holder.iconImage.setVisibility(View.GONE);
                holder.itemView.setBackgroundColor(holder.context.getResources().getColor(2131099936));
            }
        }
        holder.itemView.setOnClickListener(view -> {
            // Clearing the group first keeps the two selection modes apart: picking an author ends
            // any group selection.
            resetGroupSelected();
            itemNameSelect = childBean.get_name();
            notifyDataSetChanged();
            if (mCallback != null)
                mCallback.onChildItemClick(itemNameSelect);
        });

        holder.itemView.setOnLongClickListener(new AuthorChildLongClickListener(this, holder, childBean));
    }

    /**
     * Forwards the long press only while no group is selected, yet always returns true so the
     * event is consumed.
     */
    public boolean handleChildLongClick(ChildVH holder, ZiAuthorBean childBean, View view) {
        if (!hasGroupSelected()) {
            if (mCallback != null)
                mCallback.onChildItemLongClick(holder.itemView, childBean);
        }
        return true;
    }

    /**
     * Rebinds the new and the previous position; on the first call the old value is -1, so only
     * the new row refreshes.
     */
    public void setChildChecked(int position) {
        int oldPosition = mChildPosition;
        mChildPosition = position;
        notifyItemChanged(position);
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition);
        }
    }

    public void setZhuanKe(boolean zhuanKe) {
        isZhuanKe = zhuanKe;
    }

    /**
     * Selects by title without toggling and without calling the callback. Groups already selected
     * are skipped, and with duplicate titles the last match becomes lastGroupBean.
     */
    public void setGroupSelected(String title) {
        for (AuthorGroupBean authorGroupBean : (List<AuthorGroupBean>) (List) getGroups()) {
            if (authorGroupBean.getTitle().equals(title) && !authorGroupBean.selected) {
                if (lastGroupBean != null && !lastGroupBean.getTitle().equals(title)) {
                    lastGroupBean.selected = false;
                }
                authorGroupBean.selected = true;
                lastGroupBean = authorGroupBean;
                notifyDataSetChanged();
            }
        }
    }
}
