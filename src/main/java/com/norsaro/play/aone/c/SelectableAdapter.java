/*
 * Base for single-choice lists: subclasses read selectedPosition in convert, and selectPosition
 * moves the choice and rebinds the two affected rows.
 */
package com.norsaro.play.aone.c;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SelectableAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    /**
     * Starts at 0, so the first row counts as selected before any call. Writing this field
     * directly skips the row refresh.
     */
    public int selectedPosition;

    public SelectableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Returns false for the current position or for one past the end. With 5 items and 0 selected,
     * 3 rebinds rows 0 and 3 and returns true, while 5 returns false.
     */
    public boolean selectPosition(int selectPosition) {
        if (selectedPosition == selectPosition) {
            return false;
        }
        if (selectPosition > getItemCount() - 1) {
            return false;
        }
        int oldPosition = selectedPosition;
        selectedPosition = selectPosition;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
        return true;
    }
}
