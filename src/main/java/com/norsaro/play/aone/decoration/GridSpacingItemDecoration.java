/*
 * Gives each grid item horizontal gaps so columns are evenly spaced, and adds topSpacing above
 * every item outside the first row.
 */
package com.norsaro.play.aone.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的GridLayoutManager间隔设置
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int topSpacing;
    private int spacing;

    public GridSpacingItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Neighbouring insets sum to spacing and the outer edges get none. For example, spanCount
        // 3 and spacing 30 give column 0 left 0 and right 20, column 1 left 10 and right 10, and
        // column 2 left 20 and right 0. A spanCount of 0 divides by zero.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            // 第一行以外的条目加上顶部间距
            outRect.top = topSpacing;
        }
    }
}
