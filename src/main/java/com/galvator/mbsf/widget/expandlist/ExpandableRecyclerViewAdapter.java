/*
 * Maps a list of groups, each with child items, onto RecyclerView rows. A group row is always
 * present, and its children follow it only while the group is in the expanded set. unflatten and
 * flatPositionOf walk the groups in order, counting one row per group plus its child count when
 * expanded, so each lookup is linear in the number of groups. getItemCount, getItemViewType,
 * onBindViewHolder and toggleGroup all depend on that walk, and subclasses supply holder creation
 * and binding.
 */
package com.galvator.mbsf.widget.expandlist;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 可展开的 RecyclerView 适配器：每组一行标题，展开后其后跟着该组的子项。
 * 列表位置（flat position）按当前展开状态计算；默认所有组都收起。
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types from getItemViewType; onCreateViewHolder treats any value other than TYPE_GROUP
     * as a child.
     */
    public static final int TYPE_CHILD = 1;
    public static final int TYPE_GROUP = 2;

    /**
     * Membership in expanded follows ExpandableGroup's equals and hashCode, so equal groups share
     * one expanded state.
     */
    private List<? extends ExpandableGroup> groups;
    // 已展开的组
    private final Set<ExpandableGroup> expanded = new HashSet<>();

    /**
     * Keeps the caller's list reference as is, so later edits to that list change the rows and the
     * caller must notify the adapter.
     */
    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        this.groups = groups;
    }

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    /**
     * Takes a new copy of the groups, all collapsed. The caller redraws.
     */
    public void setData(List<? extends ExpandableGroup> data) {
        // Copying keeps later edits to data from reaching the adapter; clearing expanded drops
        // states of groups that may no longer be shown.
        this.groups = new ArrayList<>(data);
        expanded.clear();
    }

    /**
     * Group index and child index (-1 for the group row itself) of a flat position.
     */
    private int[] unflatten(int flatPos) {
        // Example: group A expanded with 2 children, then B collapsed: 0 gives {0,-1}, 1 and 2
        // give {0,0} and {0,1}, 3 gives {1,-1}, and 4 runs past the last row and throws.
        int pos = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (pos == flatPos) return new int[]{i, -1};
            pos++;
            if (expanded.contains(groups.get(i))) {
                int count = groups.get(i).getItems().size();
                // Earlier positions have already returned, so only the upper bound needs checking;
                // an expanded group with no items adds no rows.
                if (flatPos < pos + count) return new int[]{i, flatPos - pos};
                pos += count;
            }
        }
        throw new IndexOutOfBoundsException("flat position " + flatPos);
    }

    /**
     * Row of a group's header row. With A expanded with 2 children, B's row is 3; group 0 is
     * always row 0.
     */
    private int flatPositionOf(int groupIndex) {
        int pos = 0;
        for (int i = 0; i < groupIndex; i++) {
            pos++;
            if (expanded.contains(groups.get(i))) pos += groups.get(i).getItems().size();
        }
        return pos;
    }

    /**
     * Throws for a position past the last row, as unflatten does.
     */
    public boolean isGroupPosition(int flatPos) {
        return unflatten(flatPos)[1] == -1;
    }

    /**
     * Opens a closed group or closes an open one; its child rows are inserted or removed below
     * the group row. Returns whether the group is now expanded.
     */
    public boolean toggleGroup(ExpandableGroup group) {
        int index = groups.indexOf(group);
        // An unknown group changes nothing and reports not expanded.
        if (index < 0) return false;
        // Only earlier groups are counted, so reading this before the set changes gives the same
        // row.
        int groupPos = flatPositionOf(index);
        int count = group.getItems().size();
        // add returns false when the group is already present, which marks the closing case; it is
        // then removed.
        boolean open = expanded.add(group);
        if (!open) expanded.remove(group);
        // The group row is redrawn too, so its holder shows the new state.
        notifyItemChanged(groupPos);
        if (open) {
            // Example: a group on row 0 with 2 children inserts rows 1 and 2; an empty group sends
            // no range.
            if (count > 0) notifyItemRangeInserted(groupPos + 1, count);
        } else {
            if (count > 0) notifyItemRangeRemoved(groupPos + 1, count);
        }
        return open;
    }

    @Override
    public int getItemCount() {
        // One row per group, plus the children of each expanded group.
        int count = groups.size();
        for (int i = 0; i < groups.size(); i++) {
            if (expanded.contains(groups.get(i))) count += groups.get(i).getItems().size();
        }
        return count;
    }

    @Override
    public int getItemViewType(int flatPos) {
        return isGroupPosition(flatPos) ? TYPE_GROUP : TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_GROUP) {
            return onCreateGroupViewHolder(parent, viewType);
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPos) {
        // Resolves the flat position to a group and a child index, with -1 meaning the group row.
        int[] pos = unflatten(flatPos);
        ExpandableGroup group = groups.get(pos[0]);
        if (pos[1] == -1) {
            // The cast holds because onCreateViewHolder built a group holder for TYPE_GROUP rows.
            GVH groupHolder = (GVH) holder;
            onBindGroupViewHolder(groupHolder, flatPos, group);
            // Runs after the subclass binding so a recycled holder always shows this group's
            // current state.
            if (expanded.contains(group)) {
                groupHolder.expand();
            } else {
                groupHolder.collapse();
            }
        } else {
            onBindChildViewHolder((CVH) holder, flatPos, group, pos[1]);
        }
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);
}
