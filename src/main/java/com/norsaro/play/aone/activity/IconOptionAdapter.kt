/*
 * Shows each drawable resource id in iv_image; ImageTPActivity maps the click positions to the
 * add, watermark and text actions.
 */
package com.norsaro.play.aone.activity

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import temeng.ckqoi.camera.R

class IconOptionAdapter(dataList: ArrayList<Int>, layoutRes: Int, data: MutableList<Int>?) : BaseQuickAdapter<Int, BaseViewHolder>(layoutRes, data) {
    override fun convert(helper: BaseViewHolder, item: Int) {
        bindIcon(helper, item)
    }

    protected open fun bindIcon(helper: BaseViewHolder, icon: Int) {
        helper.setImageResource(R.id.iv_image, icon)
    }
}
