package com.galvator.mbsf.fragment;

import android.app.Activity;
import android.view.HapticFeedbackConstants;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Long-press drag (and swipe) of list items, told to the adapter through OnItemPositionListener:
 * onStart when a drag begins, onItemSwap at every step, onUpdate(start, end) and onFinish when the
 * item is let go, onItemMoved when an item is swiped out.
 */
public class DragSwipeCallback extends ItemTouchHelper.Callback {

    private final OnItemPositionListener mListener;
    private final Activity mActivity;
    // Adapter positions of the dragged item when it was picked up and where it is now, -1 if none.
    private int mStart = -1;
    private int mEnd = -1;

    public DragSwipeCallback(OnItemPositionListener listener, Activity activity) {
        mListener = listener;
        mActivity = activity;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = recyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) return false;
        mListener.onItemSwap(from, to);
        mEnd = to;
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        mListener.onItemMoved(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            mStart = mEnd = viewHolder.getAdapterPosition();
            mActivity.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            mListener.onStart();
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Only a drag that moved the item reports its new place.
        if (mStart != -1 && mEnd != -1 && mStart != mEnd) {
            mListener.onUpdate(mStart, mEnd);
        }
        mStart = mEnd = -1;
        mListener.onFinish();
    }

}
