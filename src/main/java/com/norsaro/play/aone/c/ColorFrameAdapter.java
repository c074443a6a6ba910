/*
 * Lists color swatches and marks the chosen one by enlarging it. The choice is held as a color
 * value, not a position, and getItemPosition maps it back to a row.
 */
package com.norsaro.play.aone.c;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import temeng.ckqoi.camera.R;

public class ColorFrameAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Opaque black by default, so a black entry in the list is shown enlarged before any
     * selection.
     */
    private int selectedColor = Color.BLACK;

    public ColorFrameAdapter(List<Integer> data) {
        super(R.layout.item_frame_color, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        View v = helper.getView(R.id.v_item);
        v.setBackgroundColor(item);
        // The cast requires the swatch view to sit inside a FrameLayout in item_frame_color.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
        // selectedColor is an int, so comparing it with the Integer item compares values. The
        // chosen color gets QMUIDisplayHelper.dp2px with 28 and every other swatch gets 24.
        layoutParams.width = layoutParams.height = QMUIDisplayHelper.dp2px(getContext(), selectedColor == item ? 28 : 24);
        v.setLayoutParams(layoutParams);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Takes a position but stores that item's color. For example, with [red, black, blue] and
     * black chosen, position 2 rebinds rows 1 and 2 and makes blue the choice.
     */
    public void setSelectedColor(int position) {
        // The old row is found from the stored color before that color is overwritten; afterwards
        // it could no longer be located.
        int oldPosition = getItemPosition(selectedColor);
        selectedColor = getItem(position);
        notifyItemChanged(oldPosition);
        notifyItemChanged(position);
    }
}
