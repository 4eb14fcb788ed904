/*
 * Grid spacing for RecyclerView items under a GridLayoutManager or StaggeredGridLayoutManager.
 * getItemOffsets opens gaps between columns and below rows, and onDrawOver paints the divider over
 * those gaps. Both use isBottomItem, so the last row gets no bottom gap or line unless includeEdge
 * is set.
 */
package com.galvator.mbsf.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    public Drawable divider;
    /**
     * Height of the gap below each row and of the horizontal divider drawn in it.
     */
    public int spacing;
    /**
     * Total gap between neighbouring columns, and the width of the vertical divider.
     */
    public int horizontalSpacing;
    /**
     * Inset trimmed from both ends of each vertical divider.
     */
    public int verticalSpacing;
    public boolean includeEdge;

    public GridItemDecoration(@Px int spacing, @Px int horizontalSpacing, @Px int verticalSpacing, @ColorInt int color, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        divider = new ColorDrawable(color);
    }

    /** The same, drawing the given divider instead (null: a plain line of color). */
    public GridItemDecoration(@Px int spacing, @Px int horizontalSpacing, @Px int verticalSpacing, @ColorInt int color, boolean includeEdge, Drawable divider) {
        this(spacing, horizontalSpacing, verticalSpacing, color, includeEdge);
        if (divider != null) {
            this.divider = divider;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount2(parent);
        int allCount = parent.getAdapter().getItemCount();
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Returns without setting offsets when the view has no layout position, such as -1.
        if (itemPosition < 0) {
            return;
        }
        // Each item gives up h * (span - 1) / span of width, split so neighbours add up to h. With
        // span 3 and h 30, column 0 gets left 0 and right 20, column 1 gets left 10 and right 10,
        // and column 2 gets left 20 and right 0, so each gap is 20 + 10 = 30.
        int column = itemPosition % spanCount;
        outRect.set(column * horizontalSpacing / spanCount,
                0, horizontalSpacing - (column + 1) * horizontalSpacing / spanCount,
                //最后一行不留底部间距，除非includeEdge
                isBottomItem(parent, itemPosition, spanCount, allCount) && !includeEdge ? 0 : spacing
        );
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        //底部
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // The last row is judged by layout position among all adapter items, as in
            // getItemOffsets.
            int position = ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
            if (isBottomItem(parent, position, getSpanCount2(parent), parent.getAdapter().getItemCount()) && !includeEdge) {
                continue;
            }
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The horizontal strip spans the child plus its side margins and sits directly under
            // its bottom margin, spacing tall.
            int leftExpandSize = child.getLeft() - layoutParams.leftMargin;

            int rightExpandSize = child.getRight() + layoutParams.rightMargin;

            int topExpandSize = child.getBottom() + layoutParams.bottomMargin;
            int bottomExpandSize = topExpandSize + spacing;
            divider.setBounds(leftExpandSize, topExpandSize, rightExpandSize, bottomExpandSize);
            divider.draw(c);
        }
        childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            //右侧竖线，每行最后一列不画
            int spanCount = getSpanCount2(parent);
            // Columns here come from the adapter position: with span 3, positions 2, 5 and 8 end a
            // row and get no vertical line.
            int position = parent.getChildViewHolder(child).getAdapterPosition();
            if ((position + 1) % spanCount != 0) {
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                int topExpandSize = child.getTop() - layoutParams.topMargin;


                int bottomExpandSize = child.getBottom() + layoutParams.bottomMargin + spacing;


                int leftExpandSize = child.getRight() + layoutParams.rightMargin;
                // The strip fills the column gap beside the child; for the last child in view
                // order it is given zero width, so nothing shows.
                int rightExpandSize = leftExpandSize + horizontalSpacing;
                if (i == childCount - 1) {
                    rightExpandSize -= horizontalSpacing;
                }
                // verticalSpacing shortens the line at top and bottom, and the bottom end includes
                // the row gap below.
                divider.setBounds(leftExpandSize, topExpandSize + verticalSpacing, rightExpandSize, bottomExpandSize - verticalSpacing);
                divider.draw(c);

            }
        }
    }

    /**
     * 是否是最后一行
     */
    public final boolean isInLastRow(int currentPosition, int spanCount, int allCount) {
        //相同数时
        if (allCount % spanCount == 0) {
            // With 9 items and span 3 the last row is positions 6 to 8; with 10 items the
            // remainder is 1, so only position 9 counts.
            if (currentPosition >= allCount - spanCount) {
                return true;
            }
            //不同时
        } else {
            if (currentPosition >= (allCount - allCount % spanCount)) {
                return true;
            }
        }
        return false;
    }

    public final int getSpanCount2(RecyclerView parent) {
        // A result of -1 means the layout manager is neither grid type.
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * 是否是最底部的一个
     */
    public final boolean isBottomItem(RecyclerView parent, int position, int spanCount, int allCount) {
        int orientation = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return isInLastRow(position, spanCount, allCount);
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                return isInLastRow(position, spanCount, allCount);
            } else {
                // In a horizontal staggered grid the spans are rows, so every span-th position,
                // such as 2, 5 and 8 with span 3, is taken as bottom.
                if ((position + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        // Any other layout manager never counts as bottom.
        return false;
    }
}
