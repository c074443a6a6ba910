/*
 * Binds ArticleModel items to item_article2 rows. Each item's img is loaded through Glide into the
 * img view and its title goes into the title text.
 */
package com.norsaro.play.aone.c;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norsaro.play.aone.entity.ArticleModel;

import java.util.List;

import temeng.ckqoi.camera.R;

public class ArticleAdapter extends BaseQuickAdapter<ArticleModel, BaseViewHolder> {

     /**
      * The given list is handed straight to BaseQuickAdapter as the adapter's data.
      */
     public ArticleAdapter(List<ArticleModel> data) {
        super(R.layout.item_article2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleModel item) {
        // R.mipmap.ic_empty is given to the request as its placeholder before the request is
        // pointed at the row's img view.
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.title);
    }
}
