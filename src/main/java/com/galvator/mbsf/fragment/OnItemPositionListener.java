package com.galvator.mbsf.fragment;

/**
 * Drag life-cycle of a list item (DragSwipeCallback calls it on the list's adapter; the adapters
 * hand it on to their host, which e.g. stops the pager from sliding while an item is dragged).
 */
public interface OnItemPositionListener {

    /** 开始拖拽 */
    void onStart();

    /** 拖拽结束 */
    void onFinish();

    /**
     * 拖拽松手：item 从 fromPosition 最终移到了 toPosition。
     */
    void onUpdate(int fromPosition, int toPosition);

    /** item 被滑出列表 */
    void onItemMoved(int position);

    /** 拖拽中两个 item 交换位置 */
    void onItemSwap(int fromPosition, int toPosition);
}
