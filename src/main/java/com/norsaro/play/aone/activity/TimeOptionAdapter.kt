/*
 * Writes each auto-play label into tv_title and marks the row selected when it matches
 * selectedPosition, which highlights the chosen option.
 */
package com.norsaro.play.aone.activity

import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norsaro.play.aone.c.SelectableAdapter
import temeng.ckqoi.camera.R

class TimeOptionAdapter(dataList: ArrayList<String>, layoutRes: Int, data: MutableList<String>?) : SelectableAdapter<String, BaseViewHolder>(layoutRes, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val textView = helper.getView<TextView>(R.id.tv_title)

        textView.text = item
        textView.isSelected = selectedPosition == helper.adapterPosition
    }
}
