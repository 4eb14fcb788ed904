/*
 * Turns a RecyclerView's vertical scroll deltas into onHide and onShow calls that subclasses
 * implement, and tracks whether the controls are shown. Distance is added up only in the direction
 * that would flip that state. Once it passes 20 pixels either way, the state switches and the
 * counter resets. Whenever the first visible item is position 0, hidden controls are shown again.
 */
package com.galvator.mbsf.utils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This scroll implementation is used to implement a "hiding scroll listener"
 * when using {@link androidx.recyclerview.widget.RecyclerView}.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private int scrollDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The cast assumes a LinearLayoutManager; any other layout manager makes this throw
        // ClassCastException.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (firstVisibleItem == 0) {
            if (!controlsVisible) {
                onShow();
                controlsVisible = true;
            }
        } else {
            if (scrollDistance > 20 && controlsVisible) {
                onHide();
                controlsVisible = false;
                scrollDistance = 0;
            } else if (scrollDistance < -20 && !controlsVisible) {
                onShow();
                controlsVisible = true;
                scrollDistance = 0;
            }
        }

        // The check above runs before this sum is updated. Example: with controls visible, three
        // events with dy 8 give 24, so the next event past the first item hides them.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrollDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
