/*
 * Shows the colors from FileUtils.getColorList as rounded swatches, each outlined in its own
 * color. Only the row matching SelectableAdapter's selectedPosition is filled.
 */
package com.norsaro.play.aone.c;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norsaro.play.aone.util.FileUtils;

import temeng.ckqoi.camera.R;

public class ColorAdapter extends SelectableAdapter<Integer, BaseViewHolder> {

    public ColorAdapter() {
        super(R.layout.item_color, FileUtils.getColorList());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        View v = helper.getView(R.id.iv_item);
        // The item view's background must be a GradientDrawable, otherwise this cast throws. It is
        // mutated so each swatch keeps its own colors instead of the resource's shared state.
        GradientDrawable gradientDrawable = (GradientDrawable) v.getBackground().mutate();
        gradientDrawable.setStroke(SizeUtils.dp2px(1f), item);
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(15f));
        // The position is looked up from the color value rather than from the holder, so this
        // depends on getItemPosition finding this item in the data.
        if (getItemPosition(item) == selectedPosition) {
            gradientDrawable.setColor(item);
        }else {
            // Unselected rows are cleared to transparent explicitly, because a recycled holder may
            // still carry a filled background.
            gradientDrawable.setColor(Color.TRANSPARENT);
        }
    }
}
