/*
 * Lays the given images out side by side in a scrolling row; getSplicingView returns the row
 * (its full width).
 */
package com.norsaro.play.aone.fragment;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quexin.pickmedialib.MediaModel;

import java.util.List;

import temeng.ckqoi.camera.R;

public class HorizontalFragment extends VerticalFragment {

    public HorizontalFragment(List<MediaModel> modelList) {
        super(modelList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_horizontal;
    }

    /**
     * Full height, width following the picture's ratio.
     */
    @Override
    protected LinearLayout.LayoutParams imageParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
