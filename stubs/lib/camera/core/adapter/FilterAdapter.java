/*
 * Stand-in for the camera library (not served): the row of filters; each item shows a swatch
 * seen through the filter and its name. Views built in code.
 */
package lib.camera.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lib.camera.core.engine.filter.bean.FilterItem;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.Holder> {

    public interface OnFilterSelectListener {
        void onFilterSelected(FilterItem filterItem);
    }

    private final Context context;
    private final List<FilterItem> filters;
    private OnFilterSelectListener listener;
    private int selectedPosition = 0;

    public FilterAdapter(Context context, List<FilterItem> filters) {
        this.context = context;
        this.filters = filters;
    }

    public void setOnFilterSelectListener(OnFilterSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = Math.round(6 * density);
        item.setPadding(pad, pad, pad, pad);
        View swatch = new View(context);
        int size = Math.round(48 * density);
        item.addView(swatch, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setTextSize(12);
        name.setGravity(Gravity.CENTER);
        item.addView(name);
        return new Holder(item, swatch, name);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FilterItem filter = filters.get(position);
        // 样片：同一渐变经过该滤镜
        GradientDrawable sample = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{0xFF4FC3F7, 0xFF81C784});
        sample.setColorFilter(new ColorMatrixColorFilter(filter.getColorMatrix()));
        holder.swatch.setBackground(sample);
        holder.name.setText(filter.getName());
        holder.name.setTextColor(position == selectedPosition ? Color.parseColor("#FF3FA6") : Color.WHITE);
        holder.itemView.setOnClickListener(v -> {
            int previous = selectedPosition;
            selectedPosition = holder.getBindingAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
            if (listener != null) {
                listener.onFilterSelected(filters.get(selectedPosition));
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final View swatch;
        final TextView name;

        Holder(View itemView, View swatch, TextView name) {
            super(itemView);
            this.swatch = swatch;
            this.name = name;
        }
    }
}
