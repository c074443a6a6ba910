/*
 * Binds DataModel items into item_data rows with the same image-and-title binding as
 * DataGridAdapter; only the layout differs.
 */
package com.norsaro.play.aone.c;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norsaro.play.aone.entity.DataModel;

import temeng.ckqoi.camera.R;

public class DataListAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

     public DataListAdapter() {
        super(R.layout.item_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        // Each bind starts a new Glide request for the row's img view, with R.mipmap.ic_launcher
        // as its placeholder.
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_launcher)
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
    }
}
