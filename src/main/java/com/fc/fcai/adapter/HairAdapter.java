/*
 * Shows a list of drawable resource ids as image items, tints the item at selectedPosition with a
 * pink background, and reports taps by adapter position to one listener. The icon list is kept by
 * reference, so changes the caller makes appear after a notify. setSelectedPosition only stores
 * the index, so the caller must also notify for the highlight to move.
 */
package com.fc.fcai.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import temeng.ckqoi.camera.R;

/**
 * 发型图标列表：显示传入的图标（列表由调用方修改后 notifyDataSetChanged），
 * 选中项加底色，点击时回调位置。
 */
public class HairAdapter extends RecyclerView.Adapter<HairAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final List<Integer> icons;
    /**
     * Starts at 0, so the first item is highlighted until the caller picks another; an index
     * outside the list highlights nothing.
     */
    private int selectedPosition = 0;
    private OnItemClickListener listener;

    public HairAdapter(List<Integer> icons) {
        this.icons = icons;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hair, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.ivHair.setImageResource(icons.get(position));
        holder.ivHair.setBackgroundColor(position == selectedPosition ? Color.parseColor("#FF3FA6") : Color.TRANSPARENT);
        // The position is read when the tap happens, not captured at bind time, so after items
        // move the listener gets the current index; NO_POSITION, seen while an item is being
        // removed, is ignored.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onItemClick(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHair;

        ViewHolder(View itemView) {
            super(itemView);
            ivHair = itemView.findViewById(R.id.iv_hair);
        }
    }
}
