/*
 * Grid adapter built on BaseQuickAdapter whose items are drawable resource ids; convert puts each
 * id into the iv_hair_style image of item_hair_style.
 */
package com.fc.fcai.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import temeng.ckqoi.camera.R;

/**
 * 发型图片网格：每项是一张 mipmap/drawable 资源。
 */
public class HairStyleAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public HairStyleAdapter() {
        super(R.layout.item_hair_style);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv_hair_style, item);
    }
}
