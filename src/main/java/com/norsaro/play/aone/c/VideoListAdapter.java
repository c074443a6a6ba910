/*
 * Binds DataModel items to item_article rows: a Glide-loaded image, the title, and a viewer line
 * in the time field.
 */
package com.norsaro.play.aone.c;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norsaro.play.aone.entity.DataModel;
import com.norsaro.play.aone.util.NetUtils;

import temeng.ckqoi.camera.R;

public class VideoListAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

     public VideoListAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // R.mipmap.ic_empty is the placeholder, the same as in ArticleAdapter.
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
        // The count is a fresh NetUtils.randomInt(500, 5000) on every bind, so the same item shows
        // a different number each time it is rebound, for example after scrolling back.
        helper.setText(R.id.time, "观看: " + NetUtils.randomInt(500, 5000) + "人");
    }
}
