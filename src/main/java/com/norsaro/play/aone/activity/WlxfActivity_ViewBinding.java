package com.norsaro.play.aone.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temeng.ckqoi.camera.R;

/**
 * Binds WlxfActivity's fields and its tv click. The tv view is found once, cast for the field, and
 * then given a debouncing listener that forwards to target.onClick. Both the field and the handler
 * must be present, which the description string records.
 */
public class WlxfActivity_ViewBinding implements Unbinder {
    /**
     * Holds the same view that received the click listener.
     */
    private View tvView;

    public WlxfActivity_ViewBinding(WlxfActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        // The lookup is separate from the cast so the one found view can both fill the field and
        // carry the listener.
        View view = Utils.findRequiredView(source, R.id.tv, "field 'tv' and method 'onClick'");
        target.tv = Utils.castView(view, R.id.tv, "field 'tv'", TextView.class);
        tvView = view;
        // DebouncingOnClickListener drops rapid repeat taps, which keeps the repairing toggle from
        // flipping twice on one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
