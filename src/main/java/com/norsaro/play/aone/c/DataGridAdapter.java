/*
 * Binds DataModel items into item_data2 cells, the grid counterpart of DataListAdapter: the image
 * is loaded through Glide and the title goes into the title text.
 */
package com.norsaro.play.aone.c;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norsaro.play.aone.entity.DataModel;

import temeng.ckqoi.camera.R;

public class DataGridAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

     public DataGridAdapter() {
        super(R.layout.item_data2);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // R.mipmap.ic_launcher is the placeholder here, while the article and video adapters pass
        // R.mipmap.ic_empty.
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_launcher)
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
    }
}
