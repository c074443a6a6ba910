/*
 * Shows the watermark images from FileUtils.getWatermarkList, one per item_watermark row.
 */
package com.norsaro.play.aone.c;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norsaro.play.aone.util.FileUtils;

import temeng.ckqoi.camera.R;

public class WatermarkAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public WatermarkAdapter() {
        super(R.layout.item_watermark, FileUtils.getWatermarkList());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // Each Integer item is used as a drawable resource id for iv_item.
        helper.setImageResource(R.id.iv_item, item);
    }
}
