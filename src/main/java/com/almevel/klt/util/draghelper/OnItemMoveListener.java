package com.almevel.klt.util.draghelper;

/**
 * 拖动排序时由 ItemDragHelperCallback 回调给 adapter
 */
public interface OnItemMoveListener {

    void onItemMove(int fromPosition, int toPosition);
}
