/*
 * Fills bannerView and topBar of ShowInterActivity from the inflated layout, throwing if either id
 * is missing or the view has another type.
 */
package com.norsaro.play.aone.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temeng.ckqoi.camera.R;

public class ShowInterActivity_ViewBinding implements Unbinder {
    public ShowInterActivity_ViewBinding(ShowInterActivity target, View source) {
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
